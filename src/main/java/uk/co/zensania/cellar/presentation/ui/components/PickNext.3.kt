package uk.co.zensania.cellar.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.presentation.ui.components.util.QuestionMessage
import uk.co.zensania.cellar.presentation.ui.events.WhatsNextStateEvent
import uk.co.zensania.cellar.presentation.ui.theme.cyan100
import uk.co.zensania.cellar.presentation.ui.viewmodels.WhatsNextViewModel
import uk.co.zensania.cellar.utils.getAppContext

@Composable
fun OnHereButton(barrelId: Int, displayText: String, pumpNo: Int, pumpColour: String,
                 buttonColour: Color, viewModel: WhatsNextViewModel, detailUp: () -> Unit) {
    // Opening is one-way: nothing here sets this back to false, so once shown, PutBarrelOnNext's
    // own flag decides whether the question stays visible.
    val showDialog = remember { mutableStateOf(false) }
    if(showDialog.value){
        PutBarrelOnNext(barrelId, pumpNo, pumpColour, viewModel, detailUp)
    }
    Button(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
            .padding(8.dp),
        shape = RoundedCornerShape(size = 100.dp),
        //Buttons have their own colourScheme so this is needed.
        colors = ButtonDefaults.buttonColors(
            containerColor = buttonColour
        ),
        onClick = {
            showDialog.value = true
        },
    ) {
        Text(text = displayText, fontSize = 24.sp)
    }
}

@Composable
fun PutBarrelOnNext(
    barrelId: Int,
    pumpNo: Int,
    pumpColour: String,
    viewModel: WhatsNextViewModel,
    detailUp: () -> Unit
) {

    val isPumpChangeEnabled = remember { mutableStateOf(true) }
    // Any of the three choices flips this flag to false, and the early return then drops the
    // question from the screen on the next recomposition.
    if(!isPumpChangeEnabled.value) return
    val message = stringResource(R.string.next_message)
    val closeLabel = stringResource(R.string.flush)
    val closeAndCleanLabel = stringResource(R.string.clean)
    // Captures only state, so no keys are needed.
    val onPumpCLose = remember { {isPumpChangeEnabled.value = !isPumpChangeEnabled.value} }
    // Keyed on every captured value so a recomposed button never sends a previous barrel or pump.
    val onPumpCloseAndClean = remember(viewModel, barrelId, pumpColour, pumpNo, detailUp) { {
        isPumpChangeEnabled.value = !isPumpChangeEnabled.value
        viewModel.onTriggeredEvent(
            WhatsNextStateEvent.PickHereEvent(
                barrelId, pumpColour, pumpNo,
                getAppContext().getString(R.string.clean)
            )
        )
        // Runs only after the event is sent.
        detailUp()
    } }
    val onPumpFlushAndClose = remember(viewModel, barrelId, pumpColour, pumpNo, detailUp) {{
        isPumpChangeEnabled.value = !isPumpChangeEnabled.value
        viewModel.onTriggeredEvent(
            WhatsNextStateEvent.PickHereEvent(
                barrelId, pumpColour, pumpNo,
                getAppContext().getString(R.string.flush)
            )
        )
        detailUp()
    }}
    QuestionMessage(message,
        cyan100,
        closeLabel,
        closeAndCleanLabel,
        onPumpCLose,
        onPumpCloseAndClean,
        onPumpFlushAndClose
    )
}
