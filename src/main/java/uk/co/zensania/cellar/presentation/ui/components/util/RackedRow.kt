/*
 * Draws a vertical, scrollable list of rack rows, each with a centred heading above a horizontally
 * scrolling strip of barrel cards. RackedRows walks the racks it is given and sends the view model
 * a RackRequiredEvent for each one. It then joins the rack's area, isWhere and isRow into a key
 * and matches that key against string resources to choose which of the view model's per-row lists
 * to show. RackPositionRow turns each Rack in that list into a card coloured by the barrel's state
 * and the rack's display name. Only cards that hold a barrel respond to clicks, and a click is
 * passed to the barrelDetails callback.
 */
package uk.co.zensania.cellar.presentation.ui.components.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.domain.model.Rack
import uk.co.zensania.cellar.presentation.ui.events.BarrelStateEvent
import uk.co.zensania.cellar.presentation.ui.viewmodels.BarrelViewModel
import uk.co.zensania.cellar.utils.BarrelState
import uk.co.zensania.cellar.utils.appContext
import uk.co.zensania.cellar.utils.barrelState
import uk.co.zensania.cellar.utils.rackColour

/**
 * Each entry in rackedRows only names a row through its area, isWhere and isRow. The barrels shown
 * under it come from one of the view model's fixed row lists, chosen by the when below. fromWhere
 * and barrelDetails are not used here; they are passed unchanged to every RackPositionRow.
 */
@Composable
fun RackedRows(
    rackedRows: List<Rack>,
    fromWhere: String,
    viewModel: BarrelViewModel,
    barrelDetails: (barrelId: Int, from: String, prodId: Int) -> Unit
) {
    // This state is remembered across recompositions and is shared by the scrollbar modifier and
    // the LazyColumn. Because both read the same scroll position, the scrollbar stays in step with
    // the list.
    val listState = rememberLazyListState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(4.dp)
    ) {
        // This leaves a fixed 80dp gap above the list, inside the Column's 4dp padding.
        Spacer(modifier = Modifier.size(80.dp))
        LazyColumn(
            modifier = Modifier.simpleVerticalScrollbar(listState),
            state = listState
        ) {
            // The index is ignored, and items are keyed by position only. The block runs each time
            // an item is composed, such as on first display, on recomposition, or when it scrolls
            // back into view, so the event below is sent again each time.
            itemsIndexed(items = rackedRows) { _, item ->
                // this is used to work out where to get the rows barrel data from
                viewModel.onTriggeredEvent(BarrelStateEvent.RackRequiredEvent(item.area, item.isWhere, item.isRow))
                // This builds the visible heading by joining the three parts with spaces. For
                // example, area "X", isWhere "Y" and isRow "Z" give the heading "X Y Z".
                val rowName = "${item.area} ${item.isWhere} ${item.isRow}"
                // This builds the lookup key from the same three parts with no separators. The
                // same "X", "Y" and "Z" give the key "XYZ", which must equal one of the string
                // resources below exactly for anything to show.
                val rackItem = "${item.area}${item.isWhere}${item.isRow}"
                // The branches are checked top to bottom against resource strings read from
                // appContext, and the first equal one wins. A key that matches none falls into the
                // empty else branch, so that row renders nothing at all, not even its heading.
                when (rackItem) {
                    // Every branch reads the current value of one view model list and passes it on
                    // with the same heading, origin and callback. Pairing a resource with the
                    // wrong list would show another row's barrels under this heading.
                    appContext.getString(R.string.wr_cellar_left_top) -> {
                        RackPositionRow(
                            rackedRow = viewModel.cellarLT.value,
                            rowName = rowName,
                            fromWhere = fromWhere,
                            barrelDetails = barrelDetails
                        )
                    }
                    appContext.getString(R.string.wr_cellar_left_mid) -> {
                        RackPositionRow(
                            rackedRow = viewModel.cellarLM.value,
                            rowName = rowName,
                            fromWhere = fromWhere,
                            barrelDetails = barrelDetails
                        )
                    }
                    appContext.getString(R.string.wr_cellar_left_bot) -> {
                        RackPositionRow(
                            rackedRow = viewModel.cellarLB.value,
                            rowName = rowName,
                            fromWhere = fromWhere,
                            barrelDetails = barrelDetails
                        )
                    }
                    appContext.getString(R.string.wr_cellar_blank_top) -> {
                        RackPositionRow(
                            rackedRow = viewModel.cellarT.value,
                            rowName = rowName,
                            fromWhere = fromWhere,
                            barrelDetails = barrelDetails
                        )
                    }
                    appContext.getString(R.string.wr_cellar_blank_mid) -> {
                        RackPositionRow(
                            rackedRow = viewModel.cellarM.value,
                            rowName = rowName,
                            fromWhere = fromWhere,
                            barrelDetails = barrelDetails
                        )
                    }
                    appContext.getString(R.string.wr_cellar_blank_bot) -> {
                        RackPositionRow(
                            rackedRow = viewModel.cellarB.value,
                            rowName = rowName,
                            fromWhere = fromWhere,
                            barrelDetails = barrelDetails
                        )
                    }
                    appContext.getString(R.string.wr_cellar_center_top) -> {
                        RackPositionRow(
                            rackedRow = viewModel.cellarCT.value,
                            rowName = rowName,
                            fromWhere = fromWhere,
                            barrelDetails = barrelDetails
                        )
                    }
                    appContext.getString(R.string.wr_cellar_center_mid) -> {
                        RackPositionRow(
                            rackedRow = viewModel.cellarCM.value,
                            rowName = rowName,
                            fromWhere = fromWhere,
                            barrelDetails = barrelDetails
                        )
                    }
                    appContext.getString(R.string.wr_cellar_center_bot) -> {
                        RackPositionRow(
                            rackedRow = viewModel.cellarCB.value,
                            rowName = rowName,
                            fromWhere = fromWhere,
                            barrelDetails = barrelDetails
                        )
                    }
                    appContext.getString(R.string.wr_cellar_right_top) -> {
                        RackPositionRow(
                            rackedRow = viewModel.cellarRT.value,
                            rowName = rowName,
                            fromWhere = fromWhere,
                            barrelDetails = barrelDetails
                        )
                    }
                    appContext.getString(R.string.wr_cellar_right_mid) -> {
                        RackPositionRow(
                            rackedRow = viewModel.cellarRM.value,
                            rowName = rowName,
                            fromWhere = fromWhere,
                            barrelDetails = barrelDetails
                        )
                    }
                    appContext.getString(R.string.wr_cellar_right_bot) -> {
                        RackPositionRow(
                            rackedRow = viewModel.cellarRB.value,
                            rowName = rowName,
                            fromWhere = fromWhere,
                            barrelDetails = barrelDetails
                        )
                    }
                    // The tap room branches work the same way as the cellar ones. Each resource
                    // key maps to its own tapRoom list in the view model.
                    appContext.getString(R.string.wr_tap_stereo_top) -> {
                        RackPositionRow(
                            rackedRow = viewModel.tapRoomST.value,
                            rowName = rowName,
                            fromWhere = fromWhere,
                            barrelDetails = barrelDetails
                        )
                    }
                    appContext.getString(R.string.wr_tap_stereo_mid) -> {
                        RackPositionRow(
                            rackedRow = viewModel.tapRoomSM.value,
                            rowName = rowName,
                            fromWhere = fromWhere,
                            barrelDetails = barrelDetails
                        )
                    }
                    appContext.getString(R.string.wr_tap_stereo_bot) -> {
                        RackPositionRow(
                            rackedRow = viewModel.tapRoomSB.value,
                            rowName = rowName,
                            fromWhere = fromWhere,
                            barrelDetails = barrelDetails
                        )
                    }
                    appContext.getString(R.string.wr_tap_fire_top) -> {
                        RackPositionRow(
                            rackedRow = viewModel.tapRoomFT.value,
                            rowName = rowName,
                            fromWhere = fromWhere,
                            barrelDetails = barrelDetails
                        )
                    }
                    appContext.getString(R.string.wr_tap_fire_mid) -> {
                        RackPositionRow(
                            rackedRow = viewModel.tapRoomFM.value,
                            rowName = rowName,
                            fromWhere = fromWhere,
                            barrelDetails = barrelDetails
                        )
                    }
                    appContext.getString(R.string.wr_tap_fire_bot) -> {
                        RackPositionRow(
                            rackedRow = viewModel.tapRoomFB.value,
                            rowName = rowName,
                            fromWhere = fromWhere,
                            barrelDetails = barrelDetails
                        )
                    }
                    appContext.getString(R.string.wr_tap_window_top) -> {
                        RackPositionRow(
                            rackedRow = viewModel.tapRoomWT.value,
                            rowName = rowName,
                            fromWhere = fromWhere,
                            barrelDetails = barrelDetails
                        )
                    }
                    appContext.getString(R.string.wr_tap_window_mid) -> {
                        RackPositionRow(
                            rackedRow = viewModel.tapRoomWM.value,
                            rowName = rowName,
                            fromWhere = fromWhere,
                            barrelDetails = barrelDetails
                        )
                    }
                    appContext.getString(R.string.wr_tap_window_bot) -> {
                        RackPositionRow(
                            rackedRow = viewModel.tapRoomWB.value,
                            rowName = rowName,
                            fromWhere = fromWhere,
                            barrelDetails = barrelDetails
                        )
                    }
                    // Although these keys come from wr_tap_ resources, they read the view model's
                    // tent lists, not the tapRoom ones.
                    appContext.getString(R.string.wr_tap_tent_top) -> {
                        RackPositionRow(
                            rackedRow = viewModel.tentTT.value,
                            rowName = rowName,
                            fromWhere = fromWhere,
                            barrelDetails = barrelDetails
                        )
                    }
                    appContext.getString(R.string.wr_tap_tent_mid) -> {
                        RackPositionRow(
                            rackedRow = viewModel.tentTM.value,
                            rowName = rowName,
                            fromWhere = fromWhere,
                            barrelDetails = barrelDetails
                        )
                    }
                    appContext.getString(R.string.wr_tap_tent_bot) -> {
                        RackPositionRow(
                            rackedRow = viewModel.tentTB.value,
                            rowName = rowName,
                            fromWhere = fromWhere,
                            barrelDetails = barrelDetails
                        )
                    }
                    else -> {}
                }
            }
        }
    }
}

/**
 * Shows one rack row: a heading, a spacer, then one card per Rack in rackedRow. An empty rackedRow
 * still shows the heading with an empty strip beneath it.
 */
@Composable
fun RackPositionRow(rackedRow: List<Rack>, rowName: String, fromWhere: String, barrelDetails: (barrelId: Int, from: String, prodId: Int) -> Unit) {
    // Each row remembers its own scroll state, which is shared by its scrollbar and its LazyRow.
    // Because each row is its own composable, rows scroll independently of each other.
    val rowState = rememberLazyListState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // fillMaxWidth followed by wrapContentWidth(CenterHorizontally) lets the text measure
            // to its own width. The text is then centred inside the full-width slot, so the
            // heading sits in the middle however long it is.
            Text(
                text = rowName,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .wrapContentWidth(align = Alignment.CenterHorizontally),
                fontSize = 28.sp,
                fontWeight = FontWeight.ExtraBold
            )
        }
        // The Spacer has no content height, so its only size is its padding: 4dp above and 4dp
        // below, an 8dp gap in total before the cards.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp)
        )
        // SpaceAround divides any leftover width evenly around the cards when they don't fill the
        // row. When there are more cards than fit, the row scrolls instead.
        LazyRow(
            modifier = Modifier
                .simpleHorizontalScrollbar(rowState)
                .fillMaxWidth(),
            state = rowState,
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            // Each Rack gives exactly one card, in list order. The index is ignored.
            itemsIndexed(items = rackedRow) { _, rack ->
                val itemDetails = BarrelState(rack.racked, rack.spiled, rack.tapped, rack.wenton)
                // The four flags racked, spiled, tapped and wenton are wrapped in a BarrelState.
                // barrelState then turns them into the value used as the card colour, so cards
                // with the same four flags get the same colour.
                val state = barrelState(itemDetails)
                // The rack colour is only looked up when displayName is present. A null
                // displayName leaves stateColour null, and that null is passed straight to the
                // card.
                val stateColour: Color? = rack.displayName?.let { rackColour(it) }

                // A non-null barrelId is what decides whether the slot is filled and clickable or
                // an empty slot with no click handler.
                if (rack.barrelId != null) {
                    // The click passes the barrel id, the fromWhere origin and the product id to
                    // barrelDetails. The !! means any rack with a barrelId must also have a
                    // non-null prodid; otherwise the click throws a NullPointerException instead
                    // of calling barrelDetails.
                    RackedBarrelCardOn(
                        details = rack,
                        onClick = { barrelDetails(rack.barrelId, fromWhere, rack.prodid!!) },
                        cardColour = state,
                        rackColour = stateColour
                    )
                } else {
                    // For an empty slot, state and stateColour are still computed from this rack's
                    // flags and display name, so an empty slot is coloured the same way as a
                    // filled one. There is no onClick, so tapping it does nothing.
                    RackedBarrelCardOff(
                        details = rack,
                        cardColour = state,
                        rackColour = stateColour
                    )
                }
            }
        }
    }
}
