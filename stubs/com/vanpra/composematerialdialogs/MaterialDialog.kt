/*
 * Stand-in for com.vanpra.composematerialdialogs (the version the app calls is not served): the
 * dialog, its state and its buttons, as the app's date dialogs call them. Written from those
 * callers; the picking itself is material3's DatePicker (datetime/date/DatePicker.kt), which hands
 * the date the user picks to the caller's callback: on the positive button where the dialog has
 * one, else at once.
 */
package com.vanpra.composematerialdialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

class MaterialDialogState(initialValue: Boolean = false) {
    var showing by mutableStateOf(initialValue)

    fun show() {
        showing = true
    }

    fun hide() {
        showing = false
    }
}

@Composable
fun rememberMaterialDialogState(initialValue: Boolean = false): MaterialDialogState =
    remember { MaterialDialogState(initialValue) }

class MaterialDialogScope(val dialogState: MaterialDialogState) {
    /** Set while the buttons are composed; a pick then waits for the positive button. */
    internal var hasPositiveButton = false
    internal var onPositive: () -> Unit = {}
}

class MaterialDialogButtons(private val scope: MaterialDialogScope) {
    @Composable
    fun positiveButton(text: String, onClick: () -> Unit = {}) {
        scope.hasPositiveButton = true
        closingButton(text) {
            scope.onPositive()
            onClick()
        }
    }

    @Composable
    fun negativeButton(text: String, onClick: () -> Unit = {}) = closingButton(text, onClick)

    /** Either button runs its action, then closes the dialog. */
    @Composable
    private fun closingButton(text: String, onClick: () -> Unit) {
        TextButton(onClick = {
            onClick()
            scope.dialogState.hide()
        }) { Text(text) }
    }
}

/** Shows [content] with its [buttons] in a dialog while [dialogState] is showing. */
@Composable
fun MaterialDialog(
    dialogState: MaterialDialogState = rememberMaterialDialogState(),
    buttons: @Composable MaterialDialogButtons.() -> Unit = {},
    content: @Composable MaterialDialogScope.() -> Unit
) {
    // The app calls show() during composition, after this reads the state: the side effect
    // catches that change once the composition is applied. Reading the state here as well lets
    // hide() close the dialog.
    var visible by remember(dialogState) { mutableStateOf(dialogState.showing) }
    SideEffect { visible = dialogState.showing }
    if (!visible || !dialogState.showing) return
    Dialog(
        onDismissRequest = { dialogState.hide() },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Surface {
            Column(Modifier.padding(8.dp)) {
                val scope = remember(dialogState) { MaterialDialogScope(dialogState) }
                scope.content()
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    MaterialDialogButtons(scope).buttons()
                }
            }
        }
    }
}
