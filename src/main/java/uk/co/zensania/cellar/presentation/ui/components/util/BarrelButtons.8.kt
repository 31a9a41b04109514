package uk.co.zensania.cellar.presentation.ui.components.util

import androidx.compose.runtime.Composable
import com.vanpra.composematerialdialogs.MaterialDialogButtons

/**
 * Order is positive then negative; the labels are fixed English text and are not read from string
 * resources.
 */
val barrelDialogButtons = @Composable { buttons: MaterialDialogButtons ->
    buttons.positiveButton("Ok")
    buttons.negativeButton("Cancel")
}
