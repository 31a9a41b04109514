/*
 * Reads ConstraintSet values from the channel until it closes and animates a shared progress value
 * between two constraint slots, so each transition starts from the layout on screen. The caller
 * owns the direction, the progress and both slots. For each change, the loop writes the new set
 * into the hidden slot, animates toward it, flips direction and then calls the listener.
 */
package uk.co.zensania.cellar.presentation.ui.components.util

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

internal suspend fun animateBarrelLegendConstraints(
    channel: Channel<ConstraintSet>,
    direction: MutableIntState,
    progress: Animatable<Float, AnimationVector1D>,
    animateChangesSpec: AnimationSpec<Float>,
    finishedAnimationListener: (() -> Unit)?,
    startConstraint: MutableState<ConstraintSet>,
    endConstraint: MutableState<ConstraintSet>,
) {
    for (received in channel) {
        var constraintSet = received
        // If multiple constraint changes where emitted, we obtain the last one
        // and will animate directly to that one.
        channel.tryReceive().getOrNull()?.let { value -> constraintSet = value }

        // Only start new transition if the constraint changes
        if (constraintSet != if (direction.intValue == 1) startConstraint.value else endConstraint.value
        ) {
            // With direction 1 and progress at 0, start is on screen. The new set goes into end,
            // progress runs from 0 to 1 and direction becomes 0, so the next change fills start.
            if (direction.intValue == 1) {
                endConstraint.value = constraintSet
            } else {
                startConstraint.value = constraintSet
            }
            progress.animateTo(direction.intValue.toFloat(), animateChangesSpec)
            direction.intValue = if (direction.intValue == 1) 0 else 1
            finishedAnimationListener?.invoke()
        }
    }
}
