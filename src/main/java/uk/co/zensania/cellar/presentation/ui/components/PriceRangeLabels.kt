/*
 * Captions for a price entry: a receiver-less 16sp label for an input slot, and a 14sp update
 * caption that must be placed inside a button's RowScope.
 */
package uk.co.zensania.cellar.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import uk.co.zensania.cellar.R

internal val priceLabel: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.price), fontSize = 16.sp)
}

internal val priceUpdateButtonLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.but_update), fontSize = 14.sp)
}
