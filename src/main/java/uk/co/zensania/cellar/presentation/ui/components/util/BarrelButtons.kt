/*
 * Provides the button panels for barrel and keg detail rows and the disabled legends that label
 * their columns. BarrelButtons and KegButtons fill a ConstraintLayout whose children are placed by
 * layoutId. Each label is taken from a saved value or a placeholder string, and a later step is
 * enabled only once the earlier step holds a value. NoDialogButton sends a BarrelButtonClickEvent
 * straight to the shared BarrelViewModel. DateButton and NavigateButton count clicks in remembered
 * state and compose BarrelSellByDateOptions or RackOptions under a fresh key, while OffButton may
 * ask for an ullage amount before sending OffUllageEvent.
 */
package uk.co.zensania.cellar.presentation.ui.components.util

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.key
import android.annotation.SuppressLint
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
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
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.hilt.navigation.compose.hiltViewModel
import com.vanpra.composematerialdialogs.MaterialDialog
import com.vanpra.composematerialdialogs.MaterialDialogButtons
import com.vanpra.composematerialdialogs.datetime.date.datepicker
import com.vanpra.composematerialdialogs.rememberMaterialDialogState
import java.time.LocalDate
import java.time.ZoneId
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.presentation.ui.constraints.barrelDetailsConstraints
import uk.co.zensania.cellar.presentation.ui.constraints.kegDetailsConstraints
import uk.co.zensania.cellar.presentation.ui.events.BarrelStateEvent
import uk.co.zensania.cellar.presentation.ui.viewmodels.BarrelViewModel
import uk.co.zensania.cellar.utils.BarrelParameters
import uk.co.zensania.cellar.utils.KegParameters
import uk.co.zensania.cellar.utils.appContext
import uk.co.zensania.cellar.utils.getAppContext
import uk.co.zensania.cellar.utils.getPickedLoc
import uk.co.zensania.cellar.utils.setRackedFrom

// Lays out the barrel buttons in a constraint layout and chooses the text for each button
// from the barrel details or from the string resources.
@Composable
fun BarrelButtons(
    barrelDetails: BarrelParameters,
    barrelType: Int,
    screenLayout: String,
    rackBarrel: (Int, String, Int) -> Unit,
    onNext: (Int) -> Unit,
) {
    // build the layout constraints for the screen layout
    val content = barrelDetailsConstraints(screenLayout)
    // get the view model
    val viewModel = hiltViewModel<BarrelViewModel>()

    // set up constraint layout
    // create the buttons with texts
    ConstraintLayout(content, modifier = Modifier.fillMaxSize()) {
        // get the saved button texts if there are any
        val spiled = if (!barrelDetails.spiled.isNullOrEmpty()) {
            barrelDetails.spiled
        } else {
            // A null or empty saved value falls back to the placeholder label, so no label is ever
            // empty. The enable checks further down rely on this, because a label equal to its
            // placeholder is read as a step not yet recorded.
            stringResource(R.string.but_spiled)
        }

        val tapped = if (!barrelDetails.tapped.isNullOrEmpty()) {
            barrelDetails.tapped
        } else {
            stringResource(R.string.but_tapped)
        }

        val racked = if (!barrelDetails.racked.isNullOrEmpty()) {
            barrelDetails.racked
        } else {
            stringResource(R.string.but_racked)
        }

        val wentOn = if (!barrelDetails.wentOn.isNullOrEmpty()) {
            barrelDetails.wentOn
        } else {
            stringResource(R.string.but_went_on)
        }

        // bbfDate is only the fallback text for DateButton, which shows the view model's
        // sellByDate instead whenever that differs from the base_date resource.
        val bbfDate = if (!barrelDetails.BBFDate.isNullOrEmpty()) {
            barrelDetails.BBFDate
        } else {
            stringResource(R.string.but_bbf_date)
        }

        // need to test if the buttons have been activated
        val rackedEnabled = (racked != stringResource(R.string.but_racked))
        // Each step unlocks the next: spiled needs racked, tapped needs spiled, and went on needs
        // tapped. For example, with racked saved and spiled empty, the spiled button is enabled
        // while tapped and went on stay disabled. A saved value that happens to equal the
        // placeholder text counts as unset.
        val spiledEnabled = (spiled != stringResource(R.string.but_spiled))
        val tappedEnabled = (tapped != stringResource(R.string.but_tapped))

        // buttonName is the placeholder text rather than the shown label, because RackOptions
        // chooses its branch by comparing buttonName with the racked and on-next resource strings,
        // while the shown label may be a saved value.
        NavigateButton(
            barrelDetails.barrelId,
            barrelDetails.prodId,
            racked,
            stringResource(R.string.but_racked),
            "racked",
            true,
            rackBarrel,
            onNext
        )
        // Every NoDialogButton and OffButton receives the current wentOn label. OffButton branches
        // on it, while NoDialogButton only forwards it in its click event.
        NoDialogButton(
            barrelDetails.barrelId,
            spiled,
            stringResource(R.string.but_spiled),
            "spiled",
            rackedEnabled,
            viewModel,
            barrelDetails.prodId,
            wentOn,
            barrelType,
            barrelDetails.whereFrom
        )
        NoDialogButton(
            barrelDetails.barrelId,
            tapped,
            stringResource(R.string.but_tapped),
            "tapped",
            spiledEnabled,
            viewModel,
            barrelDetails.prodId,
            wentOn,
            barrelType,
            barrelDetails.whereFrom
        )
        NoDialogButton(
            barrelDetails.barrelId,
            wentOn,
            stringResource(R.string.but_went_on),
            "wentOn",
            tappedEnabled,
            viewModel,
            barrelDetails.prodId,
            wentOn,
            barrelType,
            barrelDetails.whereFrom
        )
        // Always enabled, so a best before date can be set at any step; the picker it opens sends
        // SellbyDateEvent for this barrel.
        DateButton(
            barrelDetails.barrelId,
            barrelDetails.prodId,
            bbfDate,
            "sellBy",
            true,
            viewModel,
            barrelDetails.whereFrom
        )
        // Label and buttonName are the same on-next text, so RackOptions takes its on-next branch
        // and calls onNext with this barrel id.
        NavigateButton(
            barrelDetails.barrelId,
            barrelDetails.prodId,
            stringResource(R.string.but_on_next),
            stringResource(R.string.but_on_next),
            "onNext",
            true,
            rackBarrel, onNext
        )

        // Always enabled; whether it first asks for an ullage amount depends on wentOn and
        // barrelType.
        OffButton(
            barrelDetails.barrelId,
            stringResource(R.string.but_off),
            "off",
            true,
            viewModel,
            wentOn,
            barrelDetails.prodId,
            barrelType,
            barrelDetails.whereFrom
        )
        // Un-rack is sent as a plain click event, named by the un-rack resource text.
        NoDialogButton(
            barrelDetails.barrelId,
            stringResource(R.string.but_un_rack),
            stringResource(R.string.but_un_rack),
            "unRack",
            true,
            viewModel,
            barrelDetails.prodId,
            wentOn,
            barrelType,
            barrelDetails.whereFrom
        )

        // The barrel position is shown as plain text in the "pos" slot of the constraint set.
        DisplayText(
            barrelDetails.position,
            "pos"
        )
    }
}

/**
 * The buttons shown for a keg: "Went On", the best before date and "Off".
 *
 * @param barrelDetails: The basic fixed details of the keg
 * @param barrelType: The type of barrel, passed on to the buttons
 * @param screenLayout: Layout variant used to pick the constraints
 */
@Composable
fun KegButtons(
    barrelDetails: KegParameters,
    barrelType: Int,
    screenLayout: String
) {
    // Construct and prepare to populate the layout recipe
    val kegButtonsConstraints: ConstraintSet =
        kegDetailsConstraints(screenLayout)

    // Prepare ViewModel
    val barrelViewModel =
        hiltViewModel<BarrelViewModel>()

    // Populate the layout with its Composables
    ConstraintLayout(
        kegButtonsConstraints,
        modifier = Modifier.fillMaxSize()
    ) {
        // Field 1: Went On
        var wentOnFromAct = barrelDetails.wentOn
        // A null or empty saved value is replaced by the placeholder, so the toString calls below
        // never see null.
        if (wentOnFromAct.isNullOrEmpty()) {
            wentOnFromAct = stringResource(R.string.but_went_on)
        }

        // Field 2: Best before date
        var sellByFromAct = barrelDetails.BBFDate
        // The same fallback applies to the best before date, whose placeholder is also the test
        // for the enable check below.
        if (sellByFromAct.isNullOrEmpty()) {
            sellByFromAct = stringResource(R.string.but_bbf_date)
        }

        // The keg's went-on button is enabled only after a best before date is set, that is, once
        // the label no longer equals the placeholder.
        val shouldDisplay = !(sellByFromAct == stringResource(R.string.but_bbf_date))

        // buttonName is the went-on resource text, not the possibly saved label, so the view model
        // receives a fixed name for this column.
        NoDialogButton(
            barrelId = barrelDetails.barrelId,
            displayText = wentOnFromAct.toString(),
            buttonName = stringResource(R.string.but_went_on),
            layoutId = "wentOn",
            enabled = shouldDisplay,
            viewModel = barrelViewModel,
            prodId = barrelDetails.prodId,
            wentOn = wentOnFromAct.toString(),
            prodGroup = barrelType,
            whereFrom = barrelDetails.whereFrom
        )

        // Button 2: Best before date
        DateButton(
            barrelId = barrelDetails.barrelId,
            prodId = barrelDetails.prodId,
            displayText = sellByFromAct.toString(),
            layoutId = "sellBy",
            enabled = true,
            viewModel = barrelViewModel,
            whereFrom = barrelDetails.whereFrom
        )

        // Button 3: Off
        OffButton(
            barrelId = barrelDetails.barrelId,
            displayText = stringResource(R.string.but_off),
            layoutId = "off",
            enabled = true,
            viewModel = barrelViewModel,
            wentOn = wentOnFromAct.toString(),
            prodId = barrelDetails.prodId,
            barrelType = barrelType,
            whereFrom = barrelDetails.whereFrom
        )

    } // Closes ConstraintLayout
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
    // Uses the same barrelDetailsConstraints as BarrelButtons, so the legend's cells line up with
    // the button columns of each row.
    val constraintSet =
        barrelDetailsConstraints(screenLayout)
    // hiltViewModel returns the BarrelViewModel of the current ViewModelStoreOwner, so the legend
    // shares the instance used by the rows in that owner.
    val barrelViewModel = hiltViewModel<BarrelViewModel>()

    ConstraintLayout(
        constraintSet,
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Every legend entry uses barrel 0 and product 0 and is disabled, so the legend only
        // labels the columns.
        NavigateButton(
            0,
            0,
            stringResource(R.string.but_racked),
            stringResource(R.string.but_racked),
            "racked",
            false,
            rackBarrel,
            onNext
        )
        // The wentOn argument is the placeholder text throughout the legend; with enabled false,
        // no click event is ever sent.
        NoDialogButton(
            0,
            stringResource(id = R.string.but_spiled),
            stringResource(id = R.string.but_spiled),
            "spiled",
            false,
            barrelViewModel,
            0,
            stringResource(id = R.string.but_went_on),
            0,
            ""
        )
        NoDialogButton(
            0,
            stringResource(id = R.string.but_tapped),
            stringResource(id = R.string.but_tapped),
            "tapped",
            false,
            barrelViewModel,
            0,
            stringResource(id = R.string.but_went_on),
            0,
            ""
        )
        NoDialogButton(
            0,
            stringResource(id = R.string.but_went_on),
            stringResource(id = R.string.but_went_on),
            "wentOn",
            false,
            barrelViewModel,
            0,
            stringResource(id = R.string.but_went_on),
            0,
            ""
        )
        // A disabled DateButton still reads the view model's sellByDate, so this legend cell shows
        // that date instead of the placeholder whenever it differs from base_date.
        DateButton(
            0,
            0,
            stringResource(R.string.but_bbf_date),
            "sellBy",
            false,
            barrelViewModel,
            ""
        )
        NavigateButton(
            0,
            0,
            stringResource(R.string.but_on_next),
            stringResource(R.string.but_on_next),
            "onNext",
            false,
            rackBarrel,
            onNext
        )
        // With wentOn equal to the placeholder, OffButton would take its reset path, but enabled
        // false keeps offMsg from ever becoming true here.
        OffButton(
            0,
            stringResource(R.string.but_off),
            "off",
            false,
            barrelViewModel,
            stringResource(R.string.but_went_on),
            0,
            0,
            ""
        )
        NoDialogButton(
            0,
            stringResource(R.string.but_un_rack),
            stringResource(R.string.but_un_rack),
            "unRack",
            false,
            barrelViewModel,
            0,
            stringResource(R.string.but_went_on),
            0,
            ""
        )

        // An empty text still fills the "pos" slot named in the constraint set.
        DisplayText(
            displayText = "",
            layoutId = "pos"
        )
    }

}

/**
 * Legend of the buttons used in the specific barrel information. These
 * buttons give access to edit the date information in the barrel and
 * to make the barrel unavailable when taken off.
 * @param screenLayout describes whether the dispense is in landscape or portrait
 * mode, so that the correct constraints are applied.
 *
 */
@Composable
fun KegButtonsLegend(screenLayout: String) {
	// Same legend pattern for kegs: three disabled buttons with ids 0, placed by
	// kegDetailsConstraints under the layout ids KegButtons uses.
	val model: BarrelViewModel = hiltViewModel()

	ConstraintLayout(
		constraintSet = kegDetailsConstraints(screenLayout),
		modifier = Modifier.fillMaxSize()
	) {
		NoDialogButton(
			0,
			stringResource(id = R.string.but_went_on),
			stringResource(id = R.string.but_went_on),
			"wentOn",
			false,
			model,
			0,
			stringResource(id = R.string.but_went_on),
			0,
			""
		)
		DateButton(
			0,
			0,
			stringResource(id = R.string.but_bbf_date),
			"sellBy",
			false,
			model,
			""
		)
		OffButton(
			0,
			stringResource(id = R.string.but_off),
			"off",
			false,
			model,
			stringResource(id = R.string.but_went_on),
			0,
			0,
			""
		)
	}
}

/**
 * Plain action button: a click sends BarrelButtonClickEvent with buttonName rather than
 * displayText, so the view model sees which column was pressed even when the label shows a saved
 * value. prodGroup goes last in the event's arguments.
 */
@Composable
fun NoDialogButton(
    barrelId: Int,
    displayText: String,
    buttonName: String,
    layoutId: String,
    enabled: Boolean,
    viewModel: BarrelViewModel,
    prodId: Int,
    wentOn: String,
    prodGroup: Int,
    whereFrom: String,
) {

    val defaultColors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onPrimary,
    )

    // The click only sends an event; any change to the shown label has to come back through the
    // caller's parameters.
    Button(
        onClick = {
            viewModel.onTriggeredEvent(
                BarrelStateEvent.BarrelButtonClickEvent(
                    barrelId,
                    buttonName,
                    prodId,
                    wentOn,
                    whereFrom,
                    prodGroup
                )
            )
        },
        modifier = Modifier.layoutId(layoutId),
        enabled = enabled,
        shape = RoundedCornerShape(20.dp),
        colors = defaultColors,
        contentPadding = PaddingValues(8.dp, 8.dp, 8.dp, 8.dp),
    ) {
        Text(
            text = displayText,
            fontSize = 20.sp,
            fontWeight = FontWeight.ExtraBold
        )
    }
}

/**
 * Shows the sell-by date and opens a date picker on each click. The label comes from the view
 * model's sellByDate unless that still equals base_date.
 */
@Composable
fun DateButton(
    barrelId: Int,
    prodId: Int,
    displayText: String,
    layoutId: String,
    enabled: Boolean,
    viewModel: BarrelViewModel,
    whereFrom: String,
) {
    // Kept across recompositions; each click counts up, so the date options are composed afresh.
    val expanded = remember { mutableIntStateOf(0) }

    val defaultColors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onPrimary,
    )

    // Using the counter as the key gives BarrelSellByDateOptions new remembered state on every
    // click, so its showDatePicker starts true again and the picker reopens even after an earlier
    // pick closed it.
    if (expanded.intValue > 0) {
        key(expanded.intValue) { BarrelSellByDateOptions(barrelId, prodId, viewModel, whereFrom) }
    }

    Button(
        onClick = {
            expanded.intValue++
        },
        modifier = Modifier.layoutId(layoutId),
        enabled = enabled,
        shape = RoundedCornerShape(20.dp),
        colors = defaultColors,
        contentPadding = PaddingValues(8.dp, 8.dp, 8.dp, 8.dp),
    ) {
        // displayText is shown only while the view model still holds the base_date value; any
        // other stored date takes over from the passed-in text.
        if(viewModel.sellByDate.value == stringResource(id = R.string.base_date)){
            Text(
                text = displayText,
                fontSize = 20.sp,
                fontWeight = FontWeight.ExtraBold
            )
        } else {
            // The stored date is year-month-day; show it as day, month, year
            val year = viewModel.sellByDate.value.substring(0, 4)
            // Positions 0–4, 5–7 and 8–10 expect a ten-character string with separators at 4 and
            // 7, as BarrelSellByDateOptions builds it. A shorter string makes substring throw
            // StringIndexOutOfBoundsException.
            val month = viewModel.sellByDate.value.substring(5, 7)
            val day = viewModel.sellByDate.value.substring(8, 10)
            Text(
                text = day.padStart(2, '0') +
                        appContext.getString(R.string.date_divider) +
                        month.padStart(2, '0') +
                        appContext.getString(R.string.date_divider) +
                        year,
                fontSize = 20.sp,
                fontWeight = FontWeight.ExtraBold
            )
        }
    }
}

/**
 * Opens RackOptions on each press. buttonName, not displayText, decides whether RackOptions shows
 * the racking dialog or calls onNext.
 */
@Composable
fun NavigateButton(barrelId: Int, prodId: Int, displayText: String, buttonName: String,
                   layoutId: String, enabled: Boolean, rackBarrel: (barrelId: Int, barrelState: String, prodId: Int) -> Unit, onNext: (Int) -> Unit) {
    // Once the button is pressed, RackOptions is composed along with the button; each press counts
    // up, so that it is composed afresh.
    val navigate = remember{ mutableIntStateOf(0) }

    val buttonColors = ButtonDefaults.buttonColors (
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onPrimary)

    // The key makes RackOptions restart with openDialog true on every press. Without it, a second
    // press would find openDialog false and neither show the dialog nor call onNext again.
    if (navigate.intValue > 0){
        key(navigate.intValue) { RackOptions(barrelId = barrelId, prodId = prodId, rackBarrel = rackBarrel, onNext = onNext, buttonName = buttonName) }
    }

    Button(
        onClick = { navigate.intValue++ },
        modifier = Modifier.layoutId(layoutId),
        enabled = enabled,
        shape = RoundedCornerShape(20.dp),
        colors = buttonColors,
        contentPadding = PaddingValues(8.dp),
    ) {
        Text(
            text = displayText, fontSize = 20.sp,
            fontWeight = FontWeight.ExtraBold
        )
    }
}

/**
 * Takes a barrel off. A click sets offMsg, and the next composition picks one of three paths from
 * wentOn and barrelType, each ending in OffUllageEvent.
 */
@Composable
fun OffButton(barrelId: Int, displayText: String, layoutId: String, enabled: Boolean, viewModel: BarrelViewModel, wentOn: String, prodId: Int,
        barrelType: Int, whereFrom: String
){
    // Remembered across recompositions; true means the off flow is in progress, and each path sets
    // it false again.
    val offMsg = remember{ mutableStateOf(false) }
    // A plain local reset to 0.0 on every composition, so only the dialog's OK path sends a
    // non-zero ullage.
    var ullageAmount:Double = 0.0

    val buttonColors = ButtonDefaults.buttonColors (containerColor = MaterialTheme.colorScheme.primary, contentColor = MaterialTheme.colorScheme.onPrimary)
    if (offMsg.value){
        // A wentOn label still equal to the placeholder means the barrel never went on; that case
        // skips the ullage question.
        if (wentOn != stringResource(R.string.but_went_on)){
            // Any barrelType other than 5 asks for ullage; type 5 sends zero ullage straight away.
            if (barrelType != 5){
                val radioOptions = stringArrayResource(R.array.ullage_array)
                val dialogMsg = stringResource(R.string.ullage_amount)
                val buttonOK = R.string.ok
                val buttonCancel = R.string.cancel

                RadioButtonDialog(radioOptions, dialogMsg, 0, buttonOK, buttonCancel, onDismiss = { offMsg.value = !offMsg.value }, onNegativeClick = { offMsg.value = !offMsg.value },

                    onPositiveClick = { amount: String ->
                        offMsg.value =! offMsg.value
                        ullageAmount = amount.toDouble()
                        viewModel.onTriggeredEvent(BarrelStateEvent.OffUllageEvent(barrelId = barrelId, ullage = ullageAmount, fromWhere = whereFrom, prodId = prodId))
                    }
                )
            }
            else{
                // offMsg is cleared in the same composition that sends the event, so the event is
                // sent once per click.
                offMsg.value =! offMsg.value
                viewModel.onTriggeredEvent(BarrelStateEvent.OffUllageEvent(barrelId = barrelId, ullage = ullageAmount, fromWhere = whereFrom, prodId = prodId))
            }
        }
        else {
            // The reset event runs before the off event, with barrelType passed as the product
            // group; ullage is still 0.0 here.
            offMsg.value =! offMsg.value
            viewModel.onTriggeredEvent(BarrelStateEvent.ResetSellByOnEvent(
                prodGroup = barrelType
            ))
            viewModel.onTriggeredEvent(BarrelStateEvent.OffUllageEvent(barrelId = barrelId, ullage = ullageAmount, fromWhere = whereFrom, prodId = prodId))
        }
    }

    // The click only sets offMsg; the events are sent from the composition that follows.
    Button(
        onClick = { offMsg.value = true },
        modifier = Modifier.layoutId(layoutId),
        enabled = enabled,
        shape = RoundedCornerShape(20.dp),
        colors = buttonColors,
        contentPadding = PaddingValues(8.dp),
    ) {
        Text(
            text = displayText, fontSize = 20.sp,
            fontWeight = FontWeight.ExtraBold
        )
    }
}

@Composable
fun DisplayText(displayText: String, layoutId: String){
    // Padding is applied to the end, top and bottom only, so the text sits against the start edge
    // of its slot.
    Text(
        text = displayText,
        modifier = Modifier
            .layoutId(layoutId)
            .padding(end = 8.dp, top = 8.dp, bottom = 8.dp),
        fontSize = 20.sp,
        fontWeight = FontWeight.ExtraBold,
        textAlign = TextAlign.Center)
}

/**
 * Handles a NavigateButton press, chosen by buttonName. The racked text shows a dialog of racking
 * places, and the on-next text calls onNext. Any other name does nothing.
 */
@Composable
fun RackOptions(
    barrelId: Int,
    prodId: Int,
    rackBarrel: (Int, String, Int) -> Unit,
    onNext: (Int) -> Unit,
    buttonName: String
) {
    // Starts true on each fresh key from NavigateButton and is set false once the dialog closes or
    // onNext has been called.
    var openDialog by remember { mutableStateOf(true) }
    if (buttonName == stringResource(id = R.string.but_racked)) {
        // Pick the racking places of the selected location for the radio button options
        val barrelRackOptions: Array<String> =
            if (getPickedLoc() == "DOVE") {
                // The option list depends on the picked location: one literal selects the first
                // array, and every other value selects the second.
                stringArrayResource(id = R.array.rackPlaceDOVE)
            } else {
                stringArrayResource(id = R.array.rackPlaceGLADSTONE)
            }
        // Move to Choose Storage
        if (openDialog) {
            // On OK, rackedFrom is set to the onsite text before rackBarrel runs. The chosen text
            // is compared with three place names, and each match calls rackBarrel with that name.
            // An option matching none of them closes the dialog without racking.
            RadioButtonDialog(
                inRadioOptions = barrelRackOptions,
                inMessage = stringResource(id = R.string.racking_message),
                inOption = 0,
                positiveText = R.string.ok, //Ok Button Text
                negativeText = R.string.cancel, //Cancel Button Text
                onDismiss = {
                    openDialog = !openDialog
                },
                onNegativeClick = {
                    openDialog = !openDialog
                },
                onPositiveClick = { radioButtonText ->
                    openDialog = !openDialog
                    setRackedFrom(getAppContext().resources.getString(R.string.onsite))
                    if (radioButtonText == getAppContext().getString(R.string.ba_cellar)) {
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
        // onNext runs during composition; setting openDialog false first stops later
        // recompositions under the same key from calling it again.
        if (openDialog) {
            openDialog = !openDialog
            onNext(barrelId)
        }
    }
}

/**
 * Shows a date picker once and sends the chosen date as SellbyDateEvent in year/month/day form.
 * Each new key from DateButton gives it fresh state.
 */
@Composable
fun BarrelSellByDateOptions(
    barrelId: Int,
    prodId: Int,
    viewModel: BarrelViewModel,
    whereFrom: String
) {
    // Plain locals, not remembered; they only carry values inside the picker callback.
    var yearChosen: String? = null
    var monthChosen: String? = null
    var dayChosen: String? = null
    val showDatePicker = remember {mutableStateOf(true)}
    if (showDatePicker.value) {
        // showDatePicker is set false inside the callback, so after a pick the block is left out
        // and the dialog is no longer composed.
        val datePickerState = rememberMaterialDialogState()
        MaterialDialog(
            dialogState = datePickerState,
            buttons = {}
        ) {
            datepicker {
                yearChosen = it.year.toString()
                monthChosen = it.monthValue.toString()
                dayChosen = it.dayOfMonth.toString()
                showDatePicker.value = !showDatePicker.value
                // Month and day are padded to two digits, for example month 3 becomes "03" and day
                // 7 becomes "07". This keeps the string ten characters long, which the fixed
                // substring positions in DateButton rely on.
                monthChosen = monthChosen!!.padStart(2,'0')
                dayChosen = dayChosen!!.padStart(2,'0')
                val dateChosen = "$yearChosen/$monthChosen/$dayChosen"
                viewModel.onTriggeredEvent(
                    BarrelStateEvent.SellbyDateEvent(
                        barrelId = barrelId,
                        date = dateChosen,
                        fromWhere = whereFrom,
                        prodId = prodId
                    )
                )
            }
        }
        // show() is called on each composition while showDatePicker is true, so the dialog stays
        // open until a date is picked.
        datePickerState.show()
    }
}

/**
 * A composable lambda that adds an "Ok" positive button and a "Cancel" negative button to a
 * MaterialDialog's buttons scope.
 */
val barrelDialogButtons = @Composable { buttons: MaterialDialogButtons ->
    buttons.positiveButton("Ok")
    buttons.negativeButton("Cancel")
}
