package uk.co.zensania.cellar.presentation.ui.components.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import com.vanpra.composematerialdialogs.MaterialDialog
import com.vanpra.composematerialdialogs.rememberMaterialDialogState
import com.vanpra.composematerialdialogs.datetime.date.datepicker
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.presentation.ui.events.BarrelStateEvent
import uk.co.zensania.cellar.presentation.ui.viewmodels.BarrelViewModel
import uk.co.zensania.cellar.utils.getAppContext
import uk.co.zensania.cellar.utils.getPickedLoc
import uk.co.zensania.cellar.utils.setRackedFrom

@Composable
fun RackOptions(
    barrelId: Int,
    prodId: Int,
    rackBarrel: (Int, String, Int) -> Unit,
    onNext: (Int) -> Unit,
    buttonName: String
) {
    var openDialog by remember { mutableStateOf(true) }
    // buttonName is matched against localized string resources, so callers must pass the text of
    // those same resources.
    if (buttonName == stringResource(id = R.string.but_racked)) {
        // Pick the racking places of the selected location for the radio button options
        val barrelRackOptions: Array<String> =
            if (getPickedLoc() == "DOVE") {
                stringArrayResource(id = R.array.rackPlaceDOVE)
            } else {
                stringArrayResource(id = R.array.rackPlaceGLADSTONE)
            }
        // Move to Choose Storage
        if (openDialog) {
            openDialog = !openDialog
            RadioButtonDialog(
                options = barrelRackOptions,
                title = stringResource(id = R.string.racking_message),
                selectedOption = 0,
                buttonOk = R.string.ok, //Ok Button Text
                buttonCancel = R.string.cancel, //Cancel Button Text
                onDismissRequest = {
                    openDialog = !openDialog
                },
                onClickCancelButton = {
                    openDialog = !openDialog
                },
                onClickOkButton = { radioButtonText ->
                    openDialog = !openDialog
                    setRackedFrom(getAppContext().resources.getString(R.string.onsite))
                    if (radioButtonText == getAppContext().getString(R.string.ba_cellar)) {
                        // rackBarrel gets the resource string of the matched place; a choice
                        // matching none of the three places sends nothing.
                        rackBarrel(
                            barrelId,
                            getAppContext().getString(R.string.ba_cellar),
                            prodId
                        )
                    } else if (radioButtonText == getAppContext().getString(R.string.ba_taproom)) {
                        rackBarrel(
                            barrelId,
                            getAppContext().getString(R.string.ba_taproom),
                            prodId
                        )
                    } else if (radioButtonText == getAppContext().getString(R.string.ba_tent)) {
                        rackBarrel(
                            barrelId,
                            getAppContext().getString(R.string.ba_tent),
                            prodId
                        )
                    }
                }
            )
        }
    } else if (buttonName == stringResource(id = R.string.but_on_next)) {
        if (openDialog) {
            // The flag is cleared before onNext runs, so a recomposition of this same instance
            // does not call onNext a second time.
            openDialog = !openDialog
            onNext(barrelId)
        }
    }
}

@Composable
fun BarrelSellByDateOptions(
    barrelId: Int,
    prodId: Int,
    viewModel: BarrelViewModel,
    whereFrom: String
) {
    // These are plain locals, reset on every recomposition; they are only read inside the
    // callback.
    var yearChosen: String? = null
    var monthChosen: String? = null
    var dayChosen: String? = null
    val showDatePicker = remember {mutableStateOf(true)}
    if (showDatePicker.value) {
        val datePickerState = rememberMaterialDialogState()
        // No dialog buttons are given, so the date is sent from the datepicker callback.
        MaterialDialog(
            dialogState = datePickerState,
            buttons = {}
        ) {
            datepicker {
                yearChosen = it.year.toString()
                monthChosen = it.monthValue.toString()
                dayChosen = it.dayOfMonth.toString()
                // Hiding the picker stops the block below from calling show() again on the next
                // recomposition.
                showDatePicker.value = !showDatePicker.value
                // Month and day are padded to two digits, so month 3 and day 7 give yyyy/03/07.
                monthChosen = monthChosen!!.padStart(2,'0')
                dayChosen = dayChosen!!.padStart(2,'0')
                val dateChosen = "$yearChosen/$monthChosen/$dayChosen"
                viewModel.onTriggeredEvent(
                    BarrelStateEvent.SellbyDateEvent(
                        barrelId = barrelId,
                        sellbyDate = dateChosen,
                        menuClicked = whereFrom,
                        barrelProdId = prodId
                    )
                )
            }
        }
        datePickerState.show()
    }
}
