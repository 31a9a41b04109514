/*
 * Reusable slot lambdas for buttons and a Material dialog. They give the add-stock screen fixed
 * 22sp captions and a standard pair of dialog actions.
 */
package uk.co.zensania.cellar.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.vanpra.composematerialdialogs.MaterialDialogButtons
import uk.co.zensania.cellar.R

internal val addStockUpdateLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.but_update), fontSize = 22.sp)
}

internal val amendProductLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.amend_product), fontSize = 22.sp)
}

/**
 * Adds two buttons with literal captions and no click handlers of their own.
 */
internal val dialogButtons: @Composable MaterialDialogButtons.() -> Unit = {
    positiveButton("Ok")
    negativeButton("Cancel")
}
