/*
 * Callback that offers its fixed ConstraintSet to the channel without suspending; the value is
 * dropped if the channel refuses it.
 */
package uk.co.zensania.cellar.presentation.ui.components.util

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

class KegButtonsSendConstraintSet(
    private val channel: Channel<ConstraintSet>,
    private val constraintSet: ConstraintSet,
): () -> Unit {
    override fun invoke() {
        channel.trySend(constraintSet)
    }

}
