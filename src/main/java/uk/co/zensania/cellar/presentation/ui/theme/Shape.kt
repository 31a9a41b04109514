/*
 * Defines a Wear Compose Shapes set whose small, medium and large shapes round their corners by 4,
 * 6 and 8 dp.
 */
package uk.co.zensania.cellar.presentation.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.wear.compose.material.Shapes

val AppShapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(6.dp),
    large = RoundedCornerShape(8.dp)
)
