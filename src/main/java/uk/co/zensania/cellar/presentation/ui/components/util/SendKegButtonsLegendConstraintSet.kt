/*
 * Offers a constraint set to the channel without suspending, ignoring whether trySend succeeded.
 */
package uk.co.zensania.cellar.presentation.ui.components.util

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

fun sendKegButtonsLegendConstraintSet(channel: Channel<ConstraintSet>, constraintSet: ConstraintSet) {
      channel.trySend(constraintSet)
    }
