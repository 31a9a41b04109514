package uk.co.zensania.cellar.presentation.ui.components.util

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import uk.co.zensania.cellar.R

/**
 * The RowScope receiver lets these be passed directly as a Button's content lambda. stringResource
 * needs composition, so the text is read at draw time.
 */
val okButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.ok),
        fontSize = 22.sp
    )
}

val exitButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.exit_button),
        fontSize = 22.sp
    )
}
