/*
 * Shows a grid of coloured pump buttons and, after a confirming question, reports which pump a
 * barrel goes on next. PickNext gets a WhatsNextViewModel through Hilt and passes it, with the
 * barrel id and the detailUp callback, to WhatsNextPickRows, which draws one of two fixed layouts
 * depending on the shared pickedLoc. Each OnHereButton counts its taps and, once tapped, composes
 * PutBarrelOnNext, which shows a QuestionMessage. Two of the answers send a PickHereEvent with the
 * barrel, pump colour, pump number and a clean or flush string, then call detailUp; the third only
 * hides the question.
 */
package uk.co.zensania.cellar.presentation.ui.components

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.key
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.presentation.ui.components.util.QuestionMessage
import uk.co.zensania.cellar.presentation.ui.events.WhatsNextStateEvent
import uk.co.zensania.cellar.presentation.ui.theme.brownButton
import uk.co.zensania.cellar.presentation.ui.theme.cyan100
import uk.co.zensania.cellar.presentation.ui.theme.greenButton
import uk.co.zensania.cellar.presentation.ui.theme.redButton
import uk.co.zensania.cellar.presentation.ui.viewmodels.WhatsNextViewModel
import uk.co.zensania.cellar.utils.getAppContext
import uk.co.zensania.cellar.utils.pickedLoc

/**
 * Entry point for the screen: wraps the grid in a surface-coloured Box so the page behind the
 * buttons follows the theme, and hands one view model to every button.
 */
@Composable
fun PickNext(
    barrelId: Int,
    detailUp: () -> Unit
) {
    // hiltViewModel returns the instance kept by the nearest ViewModelStoreOwner, so
    // recompositions reuse the same view model and every pick is sent to one place.
    val model: WhatsNextViewModel = hiltViewModel()

    Box(modifier = Modifier.background(color = MaterialTheme.colorScheme.surface)) {
        WhatsNextPickRows(barrelId, model, detailUp)
    }
}

// Lays out the pump buttons in rows and columns; the picked location decides which set of rows is shown.
@Composable
fun WhatsNextPickRows(
    barrelId: Int,
    viewModel: WhatsNextViewModel,
    detailUp: () -> Unit,
)
{

    // Inside this Column each fillMaxHeight fraction applies to the height still unused by the
    // children above it, not to the whole screen, which is why the row fractions grow further down
    // the page.
    Column ( modifier = Modifier.fillMaxSize() )
    {

        // Plain string comparison against pickedLoc: "DOVE" gets four rows of three buttons (red 1
        // to 6, then green 1 to 6); any other value gets the six-row layout with red, green and
        // brown pumps.
        if (pickedLoc == "DOVE") {

            // A taller top gap than the other branch's 24 dp, pushing the two-colour grid further
            // down.
            Spacer(modifier = Modifier
                .size( 84.dp))

            // Worked example with 800 dp of height: the 84 dp spacer leaves 716, this row takes
            // 0.23 of it (about 165), the next row 0.31 of the following 527 (about 163), the
            // third 0.48 of 340 (about 163), so the first three rows come out near equal and the
            // last row takes the remaining 153 or so.
            Row ( modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.23F)
            ) {
                // Widths work the same way along the Row: 0.34 of a 360 dp width is about 122, the
                // next column takes 0.51 of the remaining 238 (about 121), and the last
                // fillMaxWidth column gets the rest, about 117, giving roughly equal thirds.
                Column ( modifier = Modifier
                    .fillMaxWidth(0.34f),
                    horizontalAlignment =  Alignment.Start
                ) {
                    // The label shown and the pump number are separate arguments; only the number
                    // and the colour string, not the label, go into the event sent on
                    // confirmation.
                    OnHereButton(
                        barrelId,
                        stringResource(R.string.pump_label_red1),
                        1,
                        stringResource(R.string.pump_red),
                        redButton,
                        viewModel,
                        detailUp
                    )
                }
                Column ( modifier = Modifier
                    .fillMaxWidth(0.51f),
                    horizontalAlignment =  Alignment.CenterHorizontally
                ) {
                    OnHereButton(
                        barrelId,
                        stringResource(R.string.pump_label_red2),
                        2,
                        stringResource(R.string.pump_red),
                        redButton,
                        viewModel,
                        detailUp
                    )
                }
                Column ( modifier = Modifier
                    .fillMaxWidth(),
                    horizontalAlignment =  Alignment.End
                ) {
                    OnHereButton(
                        barrelId,
                        stringResource(R.string.pump_label_red3),
                        3,
                        stringResource(R.string.pump_red),
                        redButton,
                        viewModel,
                        detailUp
                    )
                }
            }

            Spacer(modifier = Modifier
                .size( 24.dp))

            Row ( modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.31F)
            ) {
                Column ( modifier = Modifier
                    .fillMaxWidth(0.34f),
                    horizontalAlignment =  Alignment.Start
                ) {
                    OnHereButton(
                        barrelId,
                        stringResource(R.string.pump_label_red4),
                        4,
                        stringResource(R.string.pump_red),
                        redButton,
                        viewModel,
                        detailUp
                    )
                }
                Column ( modifier = Modifier
                    .fillMaxWidth(0.51f),
                    horizontalAlignment =  Alignment.CenterHorizontally
                ) {
                    OnHereButton(
                        barrelId,
                        stringResource(R.string.pump_label_red5),
                        5,
                        stringResource(R.string.pump_red),
                        redButton,
                        viewModel,
                        detailUp
                    )
                }
                Column ( modifier = Modifier
                    .fillMaxWidth(),
                    horizontalAlignment =  Alignment.End
                ) {
                    OnHereButton(
                        barrelId,
                        stringResource(R.string.pump_label_red6),
                        6,
                        stringResource(R.string.pump_red),
                        redButton,
                        viewModel,
                        detailUp
                    )
                }
            }

            Spacer(modifier = Modifier
                .size( 24.dp))


            // Green pumps reuse the numbers 1 to 6, so a pump is told apart only by the pair of
            // colour string and number.
            Row ( modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.48F)
            ) {
                Column ( modifier = Modifier
                    .fillMaxWidth(0.34f),
                    horizontalAlignment =  Alignment.Start
                ) {
                    OnHereButton(
                        barrelId,
                        stringResource(R.string.pump_label_green1),
                        1,
                        stringResource(R.string.pump_green),
                        greenButton,
                        viewModel,
                        detailUp
                    )
                }
                Column ( modifier = Modifier
                    .fillMaxWidth(0.51f),
                    horizontalAlignment =  Alignment.CenterHorizontally
                ) {
                    OnHereButton(
                        barrelId,
                        stringResource(R.string.pump_label_green2),
                        2,
                        stringResource(R.string.pump_green),
                        greenButton,
                        viewModel,
                        detailUp
                    )
                }
                Column ( modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                    horizontalAlignment =  Alignment.End
                ) {
                    OnHereButton(
                        barrelId,
                        stringResource(R.string.pump_label_green3),
                        3,
                        stringResource(R.string.pump_green),
                        greenButton,
                        viewModel,
                        detailUp
                    )
                }
            }

            Spacer(modifier = Modifier
                .size( 24.dp))


            // The last row takes all the height left after the third row and its spacer.
            Row ( modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
            ) {
                Column ( modifier = Modifier
                    .fillMaxWidth(0.34f),
                    horizontalAlignment =  Alignment.Start
                ) {
                    OnHereButton(
                        barrelId,
                        stringResource(R.string.pump_label_green4),
                        4,
                        stringResource(R.string.pump_green),
                        greenButton,
                        viewModel,
                        detailUp
                    )
                }
                Column ( modifier = Modifier
                    .fillMaxWidth(0.51f),
                    horizontalAlignment =  Alignment.CenterHorizontally
                ) {
                    OnHereButton(
                        barrelId,
                        stringResource(R.string.pump_label_green5),
                        5,
                        stringResource(R.string.pump_green),
                        greenButton,
                        viewModel,
                        detailUp
                    )
                }
                Column ( modifier = Modifier
                    .fillMaxWidth(),
                    horizontalAlignment =  Alignment.End
                ) {
                    OnHereButton(
                        barrelId,
                        stringResource(R.string.pump_label_green6),
                        6,
                        stringResource(R.string.pump_green),
                        greenButton,
                        viewModel,
                        detailUp
                    )
                }
            }
            Spacer(modifier = Modifier
                .size( 24.dp))
        }
        else {
            // Other locations start with a 24 dp gap, leaving more room for six rows.
            Spacer(modifier = Modifier
                .size( 24.dp))

            // Example with 800 dp: the fractions 0.15, 0.18, 0.21, 0.28, 0.4 and 0.75 applied in
            // turn to what is left (minus each 24 dp spacer) give about 116, 114, 104, 103, 97 and
            // 91 dp, leaving about 30 dp below the last row.
            Row ( modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.15F)
            ) {
                // Two-column rows: the first column takes half the width and the second, at
                // fraction 1.0, everything left, so each pump button gets half the row.
                Column ( modifier = Modifier
                    .fillMaxWidth(0.5f),
                    horizontalAlignment =  Alignment.Start
                ) {
                    OnHereButton(
                        barrelId,
                        stringResource(R.string.pump_label_red1),
                        1,
                        stringResource(R.string.pump_red),
                        redButton,
                        viewModel,
                        detailUp
                    )
                }
                Column ( modifier = Modifier
                    .fillMaxWidth(1.0f),
                    horizontalAlignment =  Alignment.CenterHorizontally
                ) {
                    OnHereButton(
                        barrelId,
                        stringResource(R.string.pump_label_red2),
                        2,
                        stringResource(R.string.pump_red),
                        redButton,
                        viewModel,
                        detailUp
                    )
                }
            }

            Spacer(modifier = Modifier
                .size( 24.dp))

            Row ( modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.18F)
            ) {
                Column ( modifier = Modifier
                    .fillMaxWidth(0.5f),
                    horizontalAlignment =  Alignment.Start
                ) {
                    OnHereButton(
                        barrelId,
                        stringResource(R.string.pump_label_red3),
                        3,
                        stringResource(R.string.pump_red),
                        redButton,
                        viewModel,
                        detailUp
                    )
                }
                Column ( modifier = Modifier
                    .fillMaxWidth(1.0f),
                    horizontalAlignment =  Alignment.Start
                ) {
                    OnHereButton(
                        barrelId,
                        stringResource(R.string.pump_label_red4),
                        4,
                        stringResource(R.string.pump_red),
                        redButton,
                        viewModel,
                        detailUp
                    )
                }
            }

            Spacer(modifier = Modifier
                .size( 24.dp))


            Row ( modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.21F)
            ) {
                Column ( modifier = Modifier
                    .fillMaxWidth(0.5f),
                    horizontalAlignment =  Alignment.Start
                ) {
                    OnHereButton(
                        barrelId,
                        stringResource(R.string.pump_label_green1),
                        1,
                        stringResource(R.string.pump_green),
                        greenButton,
                        viewModel,
                        detailUp
                    )
                }
                Column ( modifier = Modifier
                    .fillMaxWidth(1.0f),
                    horizontalAlignment =  Alignment.CenterHorizontally
                ) {
                    OnHereButton(
                        barrelId,
                        stringResource(R.string.pump_label_green2),
                        2,
                        stringResource(R.string.pump_green),
                        greenButton,
                        viewModel,
                        detailUp
                    )
                }
            }

            Spacer(modifier = Modifier
                .size( 24.dp))


            Row ( modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.28F)
            ) {
                Column ( modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .fillMaxHeight(),
                    horizontalAlignment =  Alignment.Start
                ) {
                    OnHereButton(
                        barrelId,
                        stringResource(R.string.pump_label_green3),
                        3,
                        stringResource(R.string.pump_green),
                        greenButton,
                        viewModel,
                        detailUp
                    )
                }
                Column ( modifier = Modifier
                    .fillMaxWidth(1.0f),
                    horizontalAlignment =  Alignment.Start
                ) {
                    OnHereButton(
                        barrelId,
                        stringResource(R.string.pump_label_green4),
                        4,
                        stringResource(R.string.pump_green),
                        greenButton,
                        viewModel,
                        detailUp
                    )
                }
            }

            Spacer(modifier = Modifier
                .size( 24.dp))


            // Brown pumps go back to three columns with the same 0.34, 0.51 and remainder split as
            // the three-column rows, giving six brown pumps in two rows.
            Row ( modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.4F)
            ) {
                Column ( modifier = Modifier
                    .fillMaxWidth(0.34f),
                    horizontalAlignment =  Alignment.Start
                ) {
                    OnHereButton(
                        barrelId,
                        stringResource(R.string.pump_label_brown1),
                        1,
                        stringResource(R.string.pump_brown),
                        brownButton,
                        viewModel,
                        detailUp
                    )
                }
                Column ( modifier = Modifier
                    .fillMaxWidth(0.51f),
                    horizontalAlignment =  Alignment.CenterHorizontally
                ) {
                    OnHereButton(
                        barrelId,
                        stringResource(R.string.pump_label_brown2),
                        2,
                        stringResource(R.string.pump_brown),
                        brownButton,
                        viewModel,
                        detailUp
                    )
                }
                Column ( modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                    horizontalAlignment =  Alignment.End
                ) {
                    OnHereButton(
                        barrelId,
                        stringResource(R.string.pump_label_brown3),
                        3,
                        stringResource(R.string.pump_brown),
                        brownButton,
                        viewModel,
                        detailUp
                    )
                }
            }

            Spacer(modifier = Modifier
                .size( 24.dp))


            // 0.75 of the remaining height rather than all of it, so a strip stays empty below the
            // brown buttons.
            Row ( modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.75F)
            ) {
                Column ( modifier = Modifier
                    .fillMaxWidth(0.34f),
                    horizontalAlignment =  Alignment.Start
                ) {
                    OnHereButton(
                        barrelId,
                        stringResource(R.string.pump_label_brown4),
                        4,
                        stringResource(R.string.pump_brown),
                        brownButton,
                        viewModel,
                        detailUp
                    )
                }
                Column ( modifier = Modifier
                    .fillMaxWidth(0.51f),
                    horizontalAlignment =  Alignment.CenterHorizontally
                ) {
                    OnHereButton(
                        barrelId,
                        stringResource(R.string.pump_label_brown5),
                        5,
                        stringResource(R.string.pump_brown),
                        brownButton,
                        viewModel,
                        detailUp
                    )
                }
                Column ( modifier = Modifier
                    .fillMaxWidth(),
                    horizontalAlignment =  Alignment.End
                ) {
                    OnHereButton(
                        barrelId,
                        stringResource(R.string.pump_label_brown6),
                        6,
                        stringResource(R.string.pump_brown),
                        brownButton,
                        viewModel,
                        detailUp
                    )
                }
            }
        }

    }

}

/**
 * Draws one pump button and owns the question it opens; the counter is local to this button, so
 * each button's question is independent of every other.
 */
@Composable
fun OnHereButton(barrelId: Int, displayText: String, pumpNo: Int, pumpColour: String,
                 buttonColour: Color, viewModel: WhatsNextViewModel, detailUp: () -> Unit) {
    // Each tap counts up and composes the question afresh; PutBarrelOnNext's own flag decides
    // whether it stays visible.
    val showDialog = remember { mutableIntStateOf(0) }
    // Zero means never tapped, so nothing extra is composed. key makes each new count a fresh
    // PutBarrelOnNext with fresh remembered state: tap once, count 1, the question shows;
    // answering sets its flag false and hides it; tap again, count 2, a new instance starts with
    // the flag true and the question shows again.
    if(showDialog.intValue > 0){
        key(showDialog.intValue) { PutBarrelOnNext(barrelId, pumpNo, pumpColour, viewModel, detailUp) }
    }
    // Background comes before padding, so the surface colour fills the whole cell and shows in the
    // 8 dp ring around the button; the 100 dp corner radius is scaled down to fit the button, so
    // it ends up with fully rounded ends.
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
            showDialog.intValue++
        },
    ) {
        Text(text = displayText, fontSize = 24.sp)
    }
}

/**
 * Shows the confirming question for one pump and turns the answer into a view model event; the
 * visibility flag lives here, so hiding is local to this instance and reopening relies on the key
 * change in OnHereButton.
 */
@Composable
fun PutBarrelOnNext(
    barrelId: Int,
    pumpNo: Int,
    pumpColour: String,
    viewModel: WhatsNextViewModel,
    detailUp: () -> Unit
) {

    // Starts true for every new instance; only the three callbacks below change it.
    val isPumpChangeEnabled = remember { mutableStateOf(true) }
    // Returning before QuestionMessage removes the question from the screen; it stays hidden until
    // the next tap gives OnHereButton a new key.
    if(!isPumpChangeEnabled.value) return
    // Labels are read here because stringResource can only be called during composition.
    val message = stringResource(R.string.next_message)
    val closeLabel = stringResource(R.string.flush)
    val closeAndCleanLabel = stringResource(R.string.clean)
    // No remember keys: the lambda touches only this instance's flag state object, which does not
    // change, so one lambda is kept.
    val onPumpClose = remember { {isPumpChangeEnabled.value = !isPumpChangeEnabled.value} }
    // Keyed on every value the lambda captures, so a change in barrel, pump colour, pump number,
    // view model or callback builds a new lambda rather than sending stale values.
    val onPumpCloseAndClean = remember(viewModel, barrelId, pumpColour, pumpNo, detailUp) { {
        isPumpChangeEnabled.value = !isPumpChangeEnabled.value
        // stringResource cannot be called inside this lambda because it is composable, so the
        // clean text comes from the application context instead; the view model receives the
        // localised word, not a resource id.
        viewModel.onTriggeredEvent(
            WhatsNextStateEvent.PickHereEvent(
                barrelId, pumpColour, pumpNo,
                getAppContext().getString(R.string.clean)
            )
        )
        // Called after the event is sent, so the pick is dispatched before the caller moves away.
        detailUp()
    } }
    // Same as the clean path but sends the flush string; both hide the question first, then
    // report, then call detailUp.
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
    // Argument order matters: the close callback only hides the question, while the other two also
    // send the event; the two labels passed are the flush and clean strings read above.
    QuestionMessage(message,
        cyan100,
        closeLabel,
        closeAndCleanLabel,
        onPumpClose,
        onPumpCloseAndClean,
        onPumpFlushAndClose
    )
}
