package uk.co.zensania.cellar.presentation.ui.components.util

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * Returns the placement block that places measurables using the placeables already measured.
 */
fun barrelButtonsConstraintLayout4Lambda1(
    measurer: Measurer2,
    measurables: List<Measurable>,
    placeableMap: Map<Measurable, Placeable>
): (Placeable.PlacementScope) -> Unit = { measurer.performLayout(it, measurables, placeableMap) }
