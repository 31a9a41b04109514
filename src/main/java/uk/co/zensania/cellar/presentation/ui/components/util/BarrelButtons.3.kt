package uk.co.zensania.cellar.presentation.ui.components.util

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import java.time.LocalDate
import java.time.ZoneId
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.presentation.ui.constraints.barrelDetailsConstraints
import uk.co.zensania.cellar.presentation.ui.viewmodels.BarrelViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NoDialogButton(
    barrelId: Int,
    text: String,
    contentText: String,
    tag: String,
    enabled: Boolean,
    barrelViewModel: BarrelViewModel,
    pos: Int,
    toastTextId: String,
    rackId: Int,
    textId: String
) {
    var openNoDialog by remember { mutableStateOf(false) }

    // The dialog stays open while the flag is true; onDismiss is the only path shown that clears
    // it. The flag uses remember, not rememberSaveable, so an open dialog is lost on configuration
    // change.
    if (openNoDialog) {
        barrelViewModel.noDialog(
            tag = tag,
            contentText = contentText,
            pos = pos,
            textID = textId,
            onDismiss = { openNoDialog = false },
            toastText = toastTextId
        )
    }

    // The tag doubles as the layout id in the constraint set
    TooltipButtonBox(
        tooltipText = text,
        enabled = enabled,
        clickFunction = { openNoDialog = true },
        layoutId = tag
    )
}

@Composable
fun OffButton(
    barrelId: Int,
    text: String,
    tag: String,
    enabled: Boolean,
    barrelViewModel: BarrelViewModel,
    toastTextId: String,
    pos: Int,
    rackId: Int,
    textId: String
) {
    var openOffDialog by remember { mutableStateOf(false) }

    if (openOffDialog) {
        // Reuses the same dialog as NoDialogButton, with the button label also used as the dialog
        // content text.
        barrelViewModel.noDialog(
            tag = tag,
            contentText = text,
            pos = pos,
            textID = textId,
            onDismiss = { openOffDialog = false },
            toastText = toastTextId
        )
    }

    TooltipButtonBox(
        tooltipText = text,
        enabled = enabled,
        clickFunction = { openOffDialog = true },
        layoutId = tag
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateButton(
    barrelId: Int,
    pos: Int,
    text: String,
    tag: String,
    enabled: Boolean,
    barrelViewModel: BarrelViewModel,
    textId: String
) {
    var openDatePicker by remember { mutableStateOf(false) }
    if (openDatePicker) {
        // Preselects the target barrel's sell-by date at local midnight. If the target barrel
        // exists but has no sell-by date, the chain yields null and the picker opens with nothing
        // selected. Today is used only when there is no target barrel.
        val initialDate = if (barrelViewModel.tempData?.targetBarrel != null) {
            barrelViewModel.tempData!!.targetBarrel?.sellByDate?.atStartOfDay(
                ZoneId.systemDefault()
            )?.toInstant()?.toEpochMilli()
        } else {
            LocalDate.now().atStartOfDay(
                ZoneId.systemDefault()
            )?.toInstant()?.toEpochMilli()
        }
        // Remembered inside the open branch, so the state is dropped when the dialog closes and
        // rebuilt from the current initialDate on the next open.
        val datePickerState = rememberDatePickerState(
            initialSelectedDateMillis = initialDate
        )

        DatePickerDialog(
            onDismissRequest = {
                openDatePicker = false
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        openDatePicker = false
                        datePickerState.selectedDateMillis?.let {
                            // Converts picker millis to a day count: millis to seconds, then
                            // floor-divided by 86,400 seconds per day. For example
                            // 1,700,000,000,000 ms gives 1,700,000,000 s and day 19,675, since
                            // 19,675.92 floors down.
                            LocalDate.ofEpochDay(
                                (it / 1000).floorDiv((60 * 60 * 24))
                            )
                        }?.let {
                            // The button tag is passed as the action name, so the view model
                            // receives "sellBy" from the legend.
                            barrelViewModel.setBarrelData(
                                action = tag,
                                sellByDate = it
                            )
                        }
                    }
                ) {
                    Text(text = stringResource(R.string.but_confirm_ok))
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        openDatePicker = false
                    }
                ) {
                    Text(text = stringResource(R.string.diag_cancel))
                }
            }
        ) {
            DatePicker(
                state = datePickerState
            )
        }
    }
    TooltipButtonBox(
        tooltipText = text,
        enabled = enabled,
        clickFunction = {
            openDatePicker = true
        },
        layoutId = tag
    )
}

@Composable
fun NavigateButton(
    barrelId: Int,
    pos: Int,
    text: String,
    contentText: String,
    navigateTo: String,
    enabled: Boolean,
    action: (Int, String, Int) -> Unit,
    navigate: (Int) -> Unit
) {
    var openDialog by remember { mutableStateOf(false) }
    // The flag is consumed during composition: action and navigate run on the first recomposition
    // after the click, and the flag is cleared in the same pass.
    if (openDialog) {
        action(barrelId, navigateTo, pos)
        navigate(barrelId)
        openDialog = false
    }
    // The enabled flag is inverted here, so callers that pass false get a clickable button. In the
    // legend only the two navigate buttons end up active.
    TooltipButtonBox(
        tooltipText = text,
        enabled = !enabled,
        clickFunction = {
            openDialog = true
        },
        layoutId = navigateTo
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TooltipButtonBox(
    tooltipText: String,
    enabled: Boolean,
    clickFunction: () -> Unit,
    layoutId: String
) {
    // The tooltip repeats the button label and is anchored above the button, offset by -16 dp.
    TooltipBox(
        positionProvider = TooltipDefaults.rememberTooltipPositionProvider(
            TooltipAnchorPosition.Above,
            -16.dp
        ), tooltip = {
            PlainTooltip { Text(tooltipText) }
        }, state = rememberTooltipState()
    ) {
        // The layout id must match an id in the constraint set, otherwise ConstraintLayout has
        // nothing to position this button by.
        FilledTonalButton(
            onClick = clickFunction,
            enabled = enabled,
            modifier = Modifier
                .layoutId(layoutId)
                .padding(2.dp)
                .fillMaxWidth(),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.surfaceTint,
                contentColor = MaterialTheme.colorScheme.onPrimary
            )
        ) {
            Text(
                text = tooltipText,
                modifier = Modifier.padding(4.dp),
                textAlign = TextAlign.Center,
                color = MaterialTheme.colorScheme.onPrimary
            )
        }

    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DisplayText(displayText: String, layoutId: String) {
    TooltipBox(
        positionProvider = TooltipDefaults.rememberTooltipPositionProvider(
            TooltipAnchorPosition.Above, -16.dp
        ),
        tooltip = { PlainTooltip { Text(displayText) } },
        state = rememberTooltipState()
    ) {
        Text(
            modifier = Modifier
                .padding(4.dp)
                .layoutId(layoutId),
            text = displayText,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleSmall
        )
    }

}

/**
 * Takes the string identifier for the layout and the rack and go on next actions
 * and renders the buttons for the barrel details display
 */
@SuppressLint("ReturnFromAwaitPointerEventScope")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BarrelButtonsLegend(
    screenLayout: String,
    rackBarrel: (Int, String, Int) -> Unit,
    onNext: (Int) -> Unit
) {
    // The constraint set depends on screenLayout, so every layout id used below must exist in each
    // layout variant.
    val constraintSet =
        barrelDetailsConstraints(screenLayout)
    // Obtained through Hilt, so buttons in this legend share one view model instance with the
    // other composables under the same owner.
    val barrelViewModel = hiltViewModel<BarrelViewModel>()

    ConstraintLayout(
        constraintSet,
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Every legend entry uses barrel 0 and position 0. The navigate callbacks receive those
        // zeros unchanged.
        NavigateButton(
            barrelId = 0,
            pos = 0,
            text = stringResource(R.string.but_racked),
            contentText = stringResource(R.string.but_racked),
            navigateTo = "racked",
            enabled = false,
            action = rackBarrel,
            navigate = onNext
        )
        NoDialogButton(
            barrelId = 0,
            text = stringResource(id = R.string.but_spiled),
            contentText = stringResource(id = R.string.but_spiled),
            tag = "spiled",
            enabled = false,
            barrelViewModel = barrelViewModel,
            pos = 0,
            toastTextId = stringResource(id = R.string.but_went_on),
            rackId = 0,
            textId = "",
        )

        NoDialogButton(
            barrelId = 0,
            text = stringResource(id = R.string.but_tapped),
            contentText = stringResource(id = R.string.but_tapped),
            tag = "tapped",
            enabled = false,
            barrelViewModel = barrelViewModel,
            pos = 0,
            toastTextId = stringResource(id = R.string.but_went_on),
            rackId = 0,
            textId = ""
        )
        NoDialogButton(
            barrelId = 0,
            text = stringResource(id = R.string.but_went_on),
            contentText = stringResource(id = R.string.but_went_on),
            tag = "wentOn",
            enabled = false,
            barrelViewModel = barrelViewModel,
            pos = 0,
            toastTextId = stringResource(id = R.string.but_went_on),
            rackId = 0,
            textId = ""
        )
        DateButton(
            barrelId = 0,
            pos = 0,
            text = stringResource(R.string.but_bbf_date),
            tag = "sellBy",
            enabled = false,
            barrelViewModel = barrelViewModel,
            textId = ""
        )
        NavigateButton(
            barrelId = 0,
            pos = 0,
            text = stringResource(R.string.but_on_next),
            contentText = stringResource(R.string.but_on_next),
            navigateTo = "onNext",
            enabled = false,
            action = rackBarrel,
            navigate = onNext
        )
        OffButton(
            barrelId = 0,
            text = stringResource(R.string.but_off),
            tag = "off",
            enabled = false,
            barrelViewModel = barrelViewModel,
            toastTextId = stringResource(R.string.but_went_on),
            pos = 0,
            rackId = 0,
            textId = ""
        )
        NoDialogButton(
            barrelId = 0,
            text = stringResource(R.string.but_un_rack),
            contentText = stringResource(R.string.but_un_rack),
            tag = "unRack",
            enabled = false,
            barrelViewModel = barrelViewModel,
            pos = 0,
            toastTextId = stringResource(R.string.but_went_on),
            rackId = 0,
            textId = ""
        )

        // The "pos" slot receives an empty text so the constraint set still has a composable bound
        // to that id.
        DisplayText(
            displayText = "",
            layoutId = "pos"
        )
    }

}
