/*
 * Consumes constraint sets from a channel and morphs the layout by animating one shared progress
 * value between two slots; direction records which slot is shown and flips after each animation.
 */
package uk.co.zensania.cellar.presentation.ui.components.util

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

suspend fun animateBarrelButtonsConstraints(
    channel: Channel<ConstraintSet>,
    direction: MutableIntState,
    progress: Animatable<Float, AnimationVector1D>,
    animateChangesSpec: AnimationSpec<Float>,
    finishedAnimationListener: (() -> Unit)?,
    startConstraint: MutableState<ConstraintSet>,
    endConstraint: MutableState<ConstraintSet>
) {
    for (constraint in channel) {
        // Allow at most one in-flight transition; buffer at most one pending transition
        val newConstraints = channel.tryReceive().getOrNull() ?: constraint
        // Direction 1 means progress rests at 0 showing startConstraint; direction 0 means it
        // rests at 1 showing endConstraint.
        val currentConstraint =
            if (direction.intValue == 1) startConstraint else endConstraint
        // A set equal to the one already shown is skipped, with no animation and no listener call.
        if (newConstraints != currentConstraint.value) {
            if (direction.intValue == 1)
                endConstraint.value = newConstraints
            else
                startConstraint.value = newConstraints
            // Example: direction 1 showing A, B arrives; endConstraint becomes B, progress
            // animates from 0 to 1, then direction flips to 0.
            progress.animateTo(direction.intValue.toFloat(), animateChangesSpec)
            direction.intValue = if (direction.intValue == 1) 0 else 1
            finishedAnimationListener?.invoke()
        }
    }
}
