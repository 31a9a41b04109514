/*
 * Shows the cleaning schedule as a list of cards, each pairing a tap's pump text with a timing
 * dropdown. CleaningSchedule gets both view models from Hilt and requests the schedule while the
 * list is empty. ScheduleScreen shows a header row and then one ScheduleRow per entry. A row sends
 * UpdateScheduleEvent when a different timing is picked. Releasing a press on the pump text opens
 * FizzListDialog, and a positive click sends UpdateSchedulePumpEvent with that tap's id.
 * FizzListRow is a tappable card that hands a stock name to its onSelect callback.
 */
package uk.co.zensania.cellar.presentation.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.domain.model.Cleaning
import uk.co.zensania.cellar.domain.model.StockList
import uk.co.zensania.cellar.presentation.ui.components.util.FizzListDialog
import uk.co.zensania.cellar.presentation.ui.components.util.NothingHere
import uk.co.zensania.cellar.presentation.ui.components.util.selectDropdown
import uk.co.zensania.cellar.presentation.ui.components.util.simpleVerticalScrollbar
import uk.co.zensania.cellar.presentation.ui.events.CleaningStateEvent
import uk.co.zensania.cellar.presentation.ui.events.StockStateEvent
import uk.co.zensania.cellar.presentation.ui.viewmodels.CleaningViewModel
import uk.co.zensania.cellar.presentation.ui.viewmodels.StockViewModel

/**
 * Compose Screen to handle Cleaning Schedule
 * tap a line to pick its entry from the fizz list
 */

@Composable
fun CleaningSchedule() {
    val cleaningViewModel: CleaningViewModel = hiltViewModel()
    val stockViewModel: StockViewModel = hiltViewModel()
    val schedule = cleaningViewModel.cleaningList.value
    // GetScheduleEvent is sent directly from composition, not from an effect, so it is sent again
    // on every recomposition while the list stays empty.
    if (schedule.isNotEmpty()) {
        ScheduleScreen(schedule, cleaningViewModel, stockViewModel)
    } else {
        NothingHere()
        cleaningViewModel.onTriggeredEvent(CleaningStateEvent.GetScheduleEvent)
    }
}

@Composable
fun ScheduleScreen(schedule: List<Cleaning>, cleaning: CleaningViewModel, stock: StockViewModel) {
    val state = rememberLazyListState()
    Spacer(modifier = Modifier.size(80.dp))
    LazyColumn(modifier = Modifier.simpleVerticalScrollbar(state), state = state) {
        item {
            Row(modifier = Modifier.fillMaxWidth()) {
                // The first column takes 55% of the row's width. The second column's
                // fillMaxWidth(1.0f) then fills whatever width the Row has left.
                Column(modifier = Modifier.fillMaxWidth(0.55f)) {
                    Text(
                        text = stringResource(R.string.to_be_cleaned),
                        fontWeight = FontWeight.Bold,
                        fontSize = 20.sp
                    )
                }
                Column(modifier = Modifier.fillMaxWidth(1.0f)) {
                    Text(
                        text = stringResource(R.string.schedule_type),
                        fontWeight = FontWeight.Bold,
                        fontSize = 20.sp
                    )
                }
            }
        }

        // The index is ignored, so each row gets only its Cleaning entry and the two view models.
        itemsIndexed(schedule) { _, tap ->
            ScheduleRow(tap, cleaning, stock)
        }
    }
}

@Composable
fun ScheduleRow(tap: Cleaning, cleaningViewModel: CleaningViewModel, stockViewModel: StockViewModel) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp),
        shape = RoundedCornerShape(12.dp), // Rounded corners
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp) // Shadow for a subtle card effect
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.fillMaxWidth(0.6f)) {
                CleaningTap(
                    tapId = tap.id,
                    tap.tapName,
                    cleaningViewModel,
                    stockViewModel
                )
            }

            Column(modifier = Modifier.fillMaxWidth(1.0f)) {
                // The remembered value is overwritten on every composition with whatever
                // selectDropdown returns. It therefore reflects the dropdown's current choice, not
                // a value kept between choices.
                var scheduleState by remember { mutableStateOf("") }

                scheduleState =
                    selectDropdown(
                        tap.whenToDo,
                        suggestions = stringArrayResource(R.array.cleaningTime),
                        dropDownTitle = stringResource(R.string.schedule_type),
                        displaySize = 1.0f
                    )
                // A choice that matches tap.whenToDo sends nothing. Because this check runs during
                // composition, a differing choice re-sends UpdateScheduleEvent on each
                // recomposition until the entry's whenToDo changes to match.
                if (scheduleState != tap.whenToDo) {
                    cleaningViewModel.onTriggeredEvent(
                        CleaningStateEvent.UpdateScheduleEvent(
                            tap = tap.id,
                            name = scheduleState
                        )
                    )
                }
            }
        }
    }
}

@Composable
fun CleaningTap(
    tapId: Int,
    displayText: String,
    cleaningViewModel: CleaningViewModel,
    stockViewModel: StockViewModel
) {
    var showDialog by remember { mutableStateOf(false) }

    // Each CleaningTap sends GetFizzListEvent whenever it composes, so a schedule with many rows
    // requests the fizz list once per row on every pass.
    stockViewModel.onTriggeredEvent(StockStateEvent.GetFizzListEvent)

    if (showDialog) {
        // Both callbacks flip showDialog, which is true whenever the dialog is showing, so either
        // one closes it. The positive path also sends the value it received, together with this
        // row's tapId.
        FizzListDialog(
            tapId,
            stockViewModel,
            onDismiss = {
                showDialog = !showDialog
            },
            onPositiveClick = {
                showDialog = !showDialog
                cleaningViewModel.onTriggeredEvent(CleaningStateEvent.UpdateSchedulePumpEvent(tapId, it))
            }
        )
    }

    val source = remember { MutableInteractionSource() }
    // The source is remembered, so this key stays the same and one collector runs for the lifetime
    // of this CleaningTap.
    LaunchedEffect(key1 = source) {
        source.interactions.collect {
            // Only a completed press opens the dialog. A press that is cancelled, such as by
            // scrolling away, arrives as a different interaction type and is ignored.
            if (it is PressInteraction.Release) {
                showDialog = true
            }
        }
    }

    // onValueChange discards input, so the field always shows displayText and serves only as a
    // press target.
    TextField(value = displayText, onValueChange = {}, interactionSource = source)
}

@Composable
fun FizzListRow(
    stock: StockList,
    onSelect: (String) -> Unit
) {

    // clickable comes before padding, so the padded margin inside the card also responds to taps.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onSelect(stock.name) }
            .padding(8.dp),
        shape = RoundedCornerShape(20.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Text(text = stock.name, fontSize = 22.sp)
    }
}
