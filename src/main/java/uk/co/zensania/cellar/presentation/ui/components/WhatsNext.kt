/*
 * Shows which products are queued next on each pump, one tab per pump, and lets the user confirm
 * or remove the next barrel. WhatsNext keeps the selected tab and composes one of three
 * near-identical pump panels. Each panel reads its product list from WhatsNextViewModel and lays
 * it out in a horizontal row. Each panel also sends a GetCurrentEvent when it enters composition,
 * so the view model can load that pump's data. GoneOnButton and CheckOnNext turn a tap on a
 * product card into a GoingOnEvent carrying the chosen answer. NextCurrent, CleanRow and FlushRow
 * are fixed-width styled tiles for those lists.
 */
package uk.co.zensania.cellar.presentation.ui.components

import androidx.compose.runtime.key
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.domain.model.WhatsNext
import uk.co.zensania.cellar.presentation.ui.components.util.QuestionMessage
import uk.co.zensania.cellar.presentation.ui.components.util.simpleHorizontalScrollbar
import uk.co.zensania.cellar.presentation.ui.components.util.simpleVerticalScrollbar
import uk.co.zensania.cellar.presentation.ui.events.WhatsNextStateEvent
import uk.co.zensania.cellar.presentation.ui.theme.brownButton
import uk.co.zensania.cellar.presentation.ui.theme.currentlyOn
import uk.co.zensania.cellar.presentation.ui.theme.cyan100
import uk.co.zensania.cellar.presentation.ui.theme.greenButton
import uk.co.zensania.cellar.presentation.ui.theme.redButton
import uk.co.zensania.cellar.presentation.ui.viewmodels.WhatsNextViewModel
import uk.co.zensania.cellar.utils.appContext
import uk.co.zensania.cellar.utils.pickedLoc

/**
 * Top-level screen that holds the selected tab index and swaps the pump panel under the tab row to
 * match it.
 */
@Composable
fun WhatsNext() {
    // This is an index into tabs, not a pump name. It starts on the first tab, RED, and survives
    // recomposition.
    var tabState by remember {
        mutableIntStateOf(0)
    }

    // The DOVE location has no brown pump
    val tabs = if (pickedLoc == "DOVE") {
        listOf("RED", "GREEN")
    } else {
        listOf("RED", "GREEN", "BROWN")
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.size(80.dp))
        TabRow(
            selectedTabIndex = tabState
        ) {
            // The colour comes from the title, so tab order does not affect it; any title other
            // than RED or GREEN, here only BROWN, falls to the brown colour.
            tabs.forEachIndexed { index, title ->
                val tabColour = when (title) {
                    "RED" -> redButton
                    "GREEN" -> greenButton
                    else -> brownButton
                }
                Tab(
                    selected = tabState == index,
                    onClick = {
                        tabState = index
                    }
                ) {
                    // Writes the tab title in its pump colour
                    Text(
                        title,
                        color = tabColour,
                        fontSize = 30.sp
                    )
                }
            }
        }

        // Indices 0, 1 and 2 map to the red, green and brown panels in the same order as tabs. At
        // DOVE only two tabs exist, so clicks can only set 0 or 1 and the brown branch is not
        // reached; any other value composes nothing.
        when (tabState) {
            0 -> WhatsNextRed()
            1 -> WhatsNextGreen()
            2 -> WhatsNextBrown()
        }
    }
}

/**
 * Red pump panel: a centred heading over a horizontally scrolling row of the products the view
 * model holds for the red pump.
 */
@Composable
fun WhatsNextRed() {

    // hiltViewModel returns the instance scoped to the nearest ViewModelStoreOwner, so the three
    // panels share one view model while they share that owner.
    val viewModel = hiltViewModel<WhatsNextViewModel>()
    val reqWhere = stringResource(R.string.whats_next_req_where)
    val scrollState = rememberLazyListState()
    // The list is read during composition, so the row shows the list as it stands when this panel
    // recomposes; an empty list gives an empty row.
    val redProds = viewModel.whereNextRed.value

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.pump_red),
                color = redButton,
                fontSize = 30.sp
            )
        }

        // The scrollbar modifier is given the row's own scroll state, so the bar follows this
        // row's scroll position.
        LazyRow(
            state = scrollState,
            modifier = Modifier
                .simpleHorizontalScrollbar(state = scrollState)
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            // Each item gets the whole list plus its index. The builder call returns a function
            // that is invoked with this item scope and the index, so the element passed by
            // itemsIndexed is not used here.
            itemsIndexed(items = redProds) { index, _ ->
                WhatsNextRedItemContent(redProds, viewModel)(this, index)
            }
        }
    }
    // Requests the current products for the red pump when the tab is shown, not on each
    // recomposition. The pump is identified by the same localised string shown as the heading.
    LaunchedEffect(reqWhere) {
        viewModel.onTriggeredEvent(
            WhatsNextStateEvent.GetCurrentEvent(
                reqWhere,
                appContext.getString(R.string.pump_red),
                null
            )
        )
    }
}

/**
 * Works like WhatsNextRed, but uses the green list, heading string and colour.
 */
@Composable
fun WhatsNextGreen() {

    val viewModel = hiltViewModel<WhatsNextViewModel>()
    val reqWhere = stringResource(R.string.whats_next_req_where)
    val scrollState = rememberLazyListState()
    val greenProds = viewModel.whereNextGreen.value

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.pump_green),
                color = greenButton,
                fontSize = 30.sp
            )
        }

        LazyRow(
            state = scrollState,
            modifier = Modifier
                .simpleHorizontalScrollbar(state = scrollState)
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            itemsIndexed(items = greenProds) { index, _ ->
                WhatsNextGreenItemContent(greenProds, viewModel)(this, index)
            }
        }
    }
    // This is keyed on the request string like the red panel. Switching tabs removes the panel
    // from composition, so coming back to this tab sends the request again.
    LaunchedEffect(reqWhere) {
        viewModel.onTriggeredEvent(
            WhatsNextStateEvent.GetCurrentEvent(
                reqWhere,
                appContext.getString(R.string.pump_green),
                null
            )
        )
    }
}

/**
 * Brown counterpart of WhatsNextRed; a tab leads here only when the location is not DOVE.
 */
@Composable
fun WhatsNextBrown() {

    val viewModel = hiltViewModel<WhatsNextViewModel>()
    val reqWhere = stringResource(R.string.whats_next_req_where)
    val scrollState = rememberLazyListState()
    val brownProds = viewModel.whereNextBrown.value

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.pump_brown),
                color = brownButton,
                fontSize = 30.sp
            )
        }
        LazyRow(
            state = scrollState,
            modifier = Modifier
                .simpleHorizontalScrollbar(state = scrollState)
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            itemsIndexed(items = brownProds) { index, _ ->
                WhatsNextBrownItemContent(brownProds, viewModel)(this, index)
            }
        }
    }
    // The pump argument is the localised brown pump name, read through the application context
    // from the same resource as the heading above.
    LaunchedEffect(reqWhere) {
        viewModel.onTriggeredEvent(
            WhatsNextStateEvent.GetCurrentEvent(
                reqWhere,
                appContext.getString(R.string.pump_brown),
                null
            )
        )
    }
}

/**
 * Vertical counterpart of the pump rows: lists the given products top to bottom and centred, with
 * its own scroll state and scrollbar. Unlike the pump panels, it takes the list and view model
 * from its caller instead of fetching them.
 */
@Composable
fun PumpWhatsNext(
    viewModel: WhatsNextViewModel,
    products: List<WhatsNext>
) {
    val scrollState = rememberLazyListState()

    LazyColumn(
        state = scrollState,
        modifier = Modifier
            .simpleVerticalScrollbar(state = scrollState)
            .fillMaxWidth()
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        itemsIndexed(items = products) { index, _ ->
            PumpWhatsNextItemContent(products, viewModel)(this, index)
        }
    }
}

/**
 * Fixed 160 dp tile in the currentlyOn colour. With a null name the card is still drawn, just
 * empty, so the tile keeps its place in a row.
 */
@Composable
fun NextCurrent(name: String?) {
    Card(
        shape = RoundedCornerShape(20.dp),
        modifier = Modifier
            .width(160.dp)
            .padding(4.dp)
            .clickable {  },
        colors = CardDefaults.cardColors(containerColor = currentlyOn),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
        if (name != null) {
            Text(
                text = name,
                modifier = Modifier.padding(8.dp),
                fontSize = 22.sp,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center,
                softWrap = true
            )
        }
    }
}

/**
 * Fixed-width tile whose body is supplied by cleanCardContent.
 */
@Composable
fun CleanRow() {
    // Cut corners and the red container colour set it apart from the rounded product cards.
    Card(
        shape = CutCornerShape(15.dp),
        modifier = Modifier
            .width(160.dp)
            .padding(4.dp)
            .clickable {  },
        colors = CardDefaults.cardColors(containerColor = redButton),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
        content = cleanCardContent
    )
}

@Composable
fun FlushRow() {
    // The green counterpart of CleanRow.
    Card(
        shape = CutCornerShape(15.dp),
        modifier = Modifier
            .width(160.dp)
            .padding(4.dp)
            .clickable {  },
        colors = CardDefaults.cardColors(containerColor = greenButton),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
        content = flushCardContent
    )
}

/**
 * Product card that opens the going-on confirmation for one barrel; barrelId, prodId, bank and
 * pump are passed unchanged to CheckOnNext.
 */
@Composable
fun GoneOnButton(
    barrelId: Int,
    prodId: Int,
    name: String?,
    viewModel: WhatsNextViewModel,
    bank: String,
    pump: Int
) {

    // This is a counter rather than a boolean. It only grows, so each tap yields a fresh key.
    var showQuestion by remember { mutableIntStateOf(0) }

    // The confirmation is part of this button's composition. CheckOnNext keeps its own visibility
    // flag from then on; each tap composes it afresh.
    if (showQuestion > 0) {
        // Each new count is a new key, so CheckOnNext is composed afresh and its remembered flag
        // starts true again. Example: the first tap moves 0 to 1 and shows the question; answering
        // hides it while the count stays 1. A second tap makes 2, the key changes and the question
        // shows again; without the key the inner flag would stay false.
        key(showQuestion) { CheckOnNext(barrelId, prodId, viewModel, bank, pump) }
    }

    Card(
        shape = RoundedCornerShape(30.dp),
        modifier = Modifier
            .padding(4.dp)
            .width(160.dp)
            .clickable {
                // Closing the question is handled inside CheckOnNext.
                showQuestion++
            },
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primary),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
        if (name != null) {
            Text(
                text = name,
                modifier = Modifier.padding(8.dp),
                fontSize = 22.sp,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center,
                softWrap = true
            )
        }
    }
}

/**
 * Asks about the next barrel through QuestionMessage. Either answer becomes a GoingOnEvent with
 * the same ids, bank and pump, differing only in its status string.
 */
@Composable
fun CheckOnNext(
    barrelId: Int,
    prodId: Int,
    viewModel: WhatsNextViewModel,
    bank: String,
    pump: Int
) {
    // This starts true so the question appears as soon as it is composed. Each callback flips it
    // to false, which hides the message until GoneOnButton composes this again.
    var showQuestion by remember { mutableStateOf(true) }

    // The negative answer removes the barrel from the queue; the positive one says it went on.
    if (showQuestion) QuestionMessage(
        message = stringResource(R.string.next_click),
        inColour = cyan100,
        positiveText = stringResource(R.string.going_in),
        negativeText = stringResource(R.string.remove_next),
        onDismiss = { showQuestion = !showQuestion },
        onNegativeClick = {
            showQuestion = !showQuestion
            viewModel.onTriggeredEvent(
                WhatsNextStateEvent.GoingOnEvent(
                    barrelId,
                    prodId,
                    appContext.getString(R.string.remove_next),
                    bank,
                    pump
                )
            )
        },
        onPositiveClick = {
            showQuestion = !showQuestion
            viewModel.onTriggeredEvent(
                WhatsNextStateEvent.GoingOnEvent(
                    barrelId,
                    prodId,
                    appContext.getString(R.string.went_on),
                    bank,
                    pump
                )
            )
        }
    )
}
