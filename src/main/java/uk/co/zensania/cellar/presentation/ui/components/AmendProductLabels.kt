/*
 * Two button captions for the amend-product screen. Both draw the shared update string at 28sp,
 * larger than the 22sp used by the add-stock labels.
 */
package uk.co.zensania.cellar.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import uk.co.zensania.cellar.R

internal val updateLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.but_update), fontSize = 28.sp)
}

internal val updateLabelSecond: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.but_update), fontSize = 28.sp)
}
