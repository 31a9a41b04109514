/*
 * Returns a callback that offers one fixed constraint set to the channel without suspending,
 * ignoring failures.
 */
package uk.co.zensania.cellar.presentation.ui.components.util

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

fun sendBarrelButtonsConstraintSet(channel: Channel<ConstraintSet>, constraintSet: ConstraintSet): () -> Unit =
    { channel.trySend(constraintSet) }
