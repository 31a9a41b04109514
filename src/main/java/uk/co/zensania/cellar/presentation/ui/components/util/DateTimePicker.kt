package uk.co.zensania.cellar.presentation.ui.components.util

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * onPrimary assumes the label sits on a primary-coloured button. On other backgrounds the contrast
 * is not guaranteed.
 */
val cancelButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "Cancel",
        color = MaterialTheme.colorScheme.onPrimary,
        style = MaterialTheme.typography.displayMedium
    )
}

/**
 * The style differs from cancelButtonLabel, so the two labels render at different sizes when shown
 * together.
 */
val okDateTimeButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "OK",
        color = MaterialTheme.colorScheme.onPrimary,
        style = MaterialTheme.typography.bodyMedium
    )
}
