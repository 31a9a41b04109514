package uk.co.zensania.cellar.presentation.ui.components.util

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.presentation.ui.events.BarrelStateEvent
import uk.co.zensania.cellar.presentation.ui.viewmodels.BarrelViewModel

@Composable
fun NavigateButton(barrelId: Int, prodId: Int, displayText: String, buttonName: String,
                   layoutId: String, enabled: Boolean, rackBarrel: (barrelId: Int, barrelState: String, prodId: Int) -> Unit, onNext: (Int) -> Unit) {
    // Once the button is pressed, RackOptions is composed along with the button. Nothing here sets
    // the flag back to false.
    val navigate = remember{ mutableStateOf(false) }

    val buttonColors = ButtonDefaults.buttonColors (
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onPrimary)

    if (navigate.value){
        RackOptions(barrelId = barrelId, prodId = prodId, rackBarrel = rackBarrel, onNext = onNext, buttonName = buttonName)
    }

    Button(
        onClick = { navigate.value = true },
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
fun OffButton(barrelId: Int, displayText: String, layoutId: String, enabled: Boolean, viewModel: BarrelViewModel, wentOn: String, prodId: Int,
        barrelType: Int, whereFrom: String
){
    val offMsg = remember{ mutableStateOf(false) }
    // Plain local, back to 0.0 on every recomposition. Only the dialog's choice sets it.
    var ullageAmount:Double = 0.0

    val buttonColors = ButtonDefaults.buttonColors (containerColor = MaterialTheme.colorScheme.primary, contentColor = MaterialTheme.colorScheme.onPrimary)
    if (offMsg.value){
        // The "went on" label is matched against the localized resource text, so both must come
        // from the same string resource.
        if (wentOn != stringResource(R.string.but_went_on)){
            // Barrel type 5 skips the ullage dialog and is reported off with 0.0.
            if (barrelType != 5){
                val radioOptions = stringArrayResource(R.array.ullage_array)
                val dialogMsg = stringResource(R.string.ullage_amount)
                val buttonOK = R.string.ok
                val buttonCancel = R.string.cancel

                RadioButtonDialog(radioOptions, dialogMsg, 0, buttonOK, buttonCancel, onDismiss = { offMsg.value = !offMsg.value }, onDownload = { offMsg.value = !offMsg.value },

                    onChange = { amount: String ->
                        offMsg.value =! offMsg.value
                        ullageAmount = amount.toDouble()
                        viewModel.onTriggeredEvent(BarrelStateEvent.OffUllageEvent(barrelId = barrelId, ullageAmount = ullageAmount, whereFrom = whereFrom, prodId = prodId))
                    }
                )
            }
            else{
                // Flipping the flag back before sending means the event goes out once per press,
                // not on every recomposition.
                offMsg.value =! offMsg.value
                viewModel.onTriggeredEvent(BarrelStateEvent.OffUllageEvent(barrelId = barrelId, ullageAmount = ullageAmount, whereFrom = whereFrom, prodId = prodId))
            }
        }
        else {
            // Sell-by reset is sent before the off event, with ullage left at 0.0.
            offMsg.value =! offMsg.value
            viewModel.onTriggeredEvent(BarrelStateEvent.ResetSellByOnEvent(
                barrelType = barrelType
            ))
            viewModel.onTriggeredEvent(BarrelStateEvent.OffUllageEvent(barrelId = barrelId, ullageAmount = ullageAmount, whereFrom = whereFrom, prodId = prodId))
        }
    }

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
    Text(
        text = displayText,
        modifier = Modifier
            .layoutId(layoutId)
            .padding(end = 8.dp, top = 8.dp, bottom = 8.dp),
        fontSize = 20.sp,
        fontWeight = FontWeight.ExtraBold,
        textAlign = TextAlign.Center)
}
