/*
 * Captions for the cleaning buttons, one each for the red, green and amber states. All are 14sp,
 * so swapping one for another keeps the text size.
 */
package uk.co.zensania.cellar.presentation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import uk.co.zensania.cellar.R

internal val redButtonLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.red_button), fontSize = 14.sp)
}

internal val greenButtonLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.green_button), fontSize = 14.sp)
}

internal val amberButtonLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.amber_button), fontSize = 14.sp)
}

/**
 * A blank caption with the same slot type, for a button that should show no word.
 */
internal val emptyButtonLabel: @Composable RowScope.() -> Unit = {
    Text("", fontSize = 14.sp)
}
