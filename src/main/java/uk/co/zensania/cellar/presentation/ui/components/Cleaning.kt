/*
 * Shows each tap's name and last-cleaned text beside a colour-coded update button, with the data
 * coming from a Hilt-provided CleaningViewModel. Cleaning reads the view model's cleaning list.
 * While the list is empty it shows NothingHere and sends GetCleaningEvent; otherwise it passes the
 * list and the same view model to CleaningScreen. CleaningScreen draws a colour legend above a
 * scrolling list of CleaningRow cards. Each row's CleaningButton picks its colour from the row's
 * required text, and pressing it sends UpdateCleaningEvent with that tap's id back to the view
 * model.
 */
package uk.co.zensania.cellar.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.domain.model.Cleaning
import uk.co.zensania.cellar.presentation.ui.components.util.NothingHere
import uk.co.zensania.cellar.presentation.ui.components.util.simpleVerticalScrollbar
import uk.co.zensania.cellar.presentation.ui.events.CleaningStateEvent
import uk.co.zensania.cellar.presentation.ui.theme.maybe
import uk.co.zensania.cellar.presentation.ui.theme.required
import uk.co.zensania.cellar.presentation.ui.theme.safe
import uk.co.zensania.cellar.presentation.ui.viewmodels.CleaningViewModel

@Composable
fun Cleaning() {

    // hiltViewModel returns the same instance across recompositions within its owner, so the list
    // and events below all go to one model.
    val model = hiltViewModel<CleaningViewModel>()

    // An empty list is handled as "nothing loaded yet", so a loaded but genuinely empty list takes
    // the same branch as one not yet fetched.
    if (model.cleaning.value.isNotEmpty()) {
        CleaningScreen(model.cleaning.value, model)
    } else {
        NothingHere()
        // The event is sent from the composition body rather than from an effect, so it goes out
        // again on every recomposition of this branch while the list stays empty.
        model.onTriggeredEvent(CleaningStateEvent.GetCleaningEvent)
    }
}

@Composable
fun CleaningScreen(cleaning: List<Cleaning>, viewModel: CleaningViewModel) {

    // The same list state is given to both the scrollbar modifier and the LazyColumn, so the
    // scrollbar follows the list's scroll position, which is kept across recompositions.
    val state = rememberLazyListState()

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The 90 dp spacer leaves empty space above the legend.
            Spacer(modifier = Modifier.size(90.dp))
        }
        // Colour legend for the cleaning states
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // In a Row, each unweighted child takes its fraction of the width still left. On a 400
            // dp screen the three legend columns get 120 dp (0.3 of 400), 140 dp (0.5 of 280) and
            // the remaining 140 dp.
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.3f)
                    .padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The onClick lambda is empty, so these buttons only show the legend colours and
                // their labels.
                TextButton(
                    onClick = {},
                    shape = MaterialTheme.shapes.small,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = required
                    ),
                    elevation = ButtonDefaults.buttonElevation(
                        defaultElevation = 8.dp
                    )
                ) {
                    redButtonLabel()
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TextButton(
                    onClick = {},
                    shape = MaterialTheme.shapes.small,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = safe
                    ),
                    elevation = ButtonDefaults.buttonElevation(
                        defaultElevation = 8.dp
                    )
                ) {
                    greenButtonLabel()
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TextButton(
                    onClick = {},
                    shape = MaterialTheme.shapes.small,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = maybe
                    ),
                    elevation = ButtonDefaults.buttonElevation(
                        defaultElevation = 8.dp
                    )
                ) {
                    amberButtonLabel()
                }
            }
        }
        LazyColumn(
            modifier = Modifier
                .simpleVerticalScrollbar(state),
            state = state
        ) {
            // Passing null as the key makes items keyed by position, so per-item state follows the
            // index rather than the tap if the list order changes.
            items(cleaning.size, null) { i ->
                CleaningRow(cleaning[i], viewModel)
            }
        }
    }
}

@Composable
fun CleaningRow(tap: Cleaning, viewModel: CleaningViewModel) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        shape = RoundedCornerShape(12.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The same remaining-width rule applies here. On 400 dp, the name gets 200 dp, the
            // last-cleaned text 100 dp (half of the remaining 200) and the button column the last
            // 100 dp.
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .padding(4.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = tap.tapName, fontSize = 16.sp)
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .padding(4.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = tap.lastCleaned, fontSize = 16.sp)
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .padding(4.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The Int that CleaningButton passes to onClick is ignored here; the lambda sends
                // the captured tap.id, which is the same value given as tapId.
                CleaningButton(
                    tapId = tap.id,
                    displayText = tap.required,
                    onClick = {
                        viewModel.onTriggeredEvent(
                            CleaningStateEvent.UpdateCleaningEvent(tap.id)
                        )
                    }
                )
            }
        }
    }
}

@Composable
fun CleaningButton(tapId: Int, displayText: String?, onClick: (Int) -> Unit) {
    // The colour is chosen by comparing the text with localized string resources. Amber text gives
    // maybe, green text gives safe, and anything else, including null or an unmatched string,
    // falls through to required.
    val color: Color = if (displayText == stringResource(id = R.string.amber_button_name)) {
        maybe
    } else if (displayText == stringResource(id = R.string.green_button_name)) {
        safe
    } else {
        required
    }

    // The button hands its own tapId to the callback, so callers can share a single handler across
    // rows.
    Button(
        onClick = { onClick(tapId) },
        shape = MaterialTheme.shapes.small,
        colors = ButtonDefaults.buttonColors(
            containerColor = color
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 8.dp
        )
    ) {
        // The label is always the update string, whatever the state, so the state shows only
        // through the button colour.
        Text(text = stringResource(id = R.string.but_update), fontSize = 16.sp)
    }
}
