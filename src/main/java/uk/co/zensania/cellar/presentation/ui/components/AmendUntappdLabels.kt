/*
 * Search captions for the amend screen. The name label takes no receiver, so it fits any
 * composable slot, while the button label needs a RowScope like other button contents.
 */
package uk.co.zensania.cellar.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import uk.co.zensania.cellar.R

internal val searchProductNameLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.search_product_name), fontSize = 16.sp)
}

internal val searchButtonLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.search), fontSize = 24.sp)
}
