package uk.co.zensania.cellar.presentation.ui.components.util

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * Hands placement to the measurer, with this pass's measurables and the map of their placeables.
 */
fun Placeable.PlacementScope.KegButtonsInlinedConstraintLayout4Placement(measurer: Measurer2, measurables: List<Measurable>, placeableMap: MutableMap<Measurable, Placeable>): Unit {
      with(measurer) { performLayout(measurables, placeableMap) }
    }
