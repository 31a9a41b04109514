/*
 * Animates between two ConstraintSet slots as sets arrive on a channel: each set goes into the
 * slot not currently shown, progress animates toward that slot, and then the shared direction flag
 * flips. With direction 1 the start slot is shown, so the set goes to end and progress runs to 1.
 * With 0 it goes to start and progress runs to 0.
 */
package uk.co.zensania.cellar.presentation.ui.components.util

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

suspend fun animateKegLegendConstraints(channel: Channel<ConstraintSet>, direction: MutableIntState, progress: Animatable<Float, AnimationVector1D>, animateChangesSpec: AnimationSpec<Float>, finishedAnimationListener: (() -> Unit)?, startConstraint: MutableState<ConstraintSet>, endConstraint: MutableState<ConstraintSet>) {
      for (newConstraintSet in channel) {
        var selectedConstraint: ConstraintSet = newConstraintSet
        // Prefer a newer set already waiting in the channel
        channel.tryReceive().getOrNull()?.let { selectedConstraint = it }
        val currentConstraint: ConstraintSet =
          if (direction.intValue == 1) startConstraint.value else endConstraint.value
        // A set equal to the shown one causes no animation and no listener call.
        if (selectedConstraint != currentConstraint) {
          if (direction.intValue == 1) endConstraint.value = selectedConstraint
          else startConstraint.value = selectedConstraint
          progress.animateTo(
            targetValue = direction.intValue.toFloat(),
            animationSpec = animateChangesSpec
          )
          // Flipping makes the next set load into the slot just left.
          direction.intValue = if (direction.intValue == 1) 0 else 1
          finishedAnimationListener?.invoke()
        }
      }
    }
