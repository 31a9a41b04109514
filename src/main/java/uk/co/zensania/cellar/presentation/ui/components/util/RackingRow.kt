/*
 * Draws the racking screen: a vertical list of rack rows, and inside each row a horizontal list of
 * slot cards. RackingRows goes through the given racks. For each one it sends a RackRequiredEvent
 * to the view model, builds a key from the rack's area, isWhere and isRow, and matches that key
 * against string resources to pick which view model slot list to show. PositionRow shows that list
 * under a heading. It draws one card per slot, choosing between a card with a click handler and
 * one without by whether the slot already has a barrelId.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
 * Shows one PositionRow for each entry in rackedRows whose combined area, isWhere and isRow
 * matches a known row key. prodId, rackBarrelId and toOnSiteDetail are passed unchanged to every
 * row so that a tapped empty slot can be paired with the barrel being placed.
 */
@Composable
fun RackingRows(
    rackedRows: List<Rack>,
    prodId: Int,
    viewModel: BarrelViewModel,
    rackBarrelId: Int,
    toOnSiteDetail: (Int) -> Unit
) {
    // The same state object goes to both the LazyColumn and the simpleVerticalScrollbar modifier,
    // so the scrollbar follows the list's real scroll position.
    val scrollState = rememberLazyListState()
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Leaves a fixed 80 dp gap above the first row, whatever the screen size.
        Spacer(modifier = Modifier.size(80.dp))
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .simpleVerticalScrollbar(scrollState),
            state = scrollState
        ) {
            // The index is ignored. The event below is sent from inside composition, so it is sent
            // again each time this item is composed or recomposed, not just once per rack.
            itemsIndexed(
                items = rackedRows
            ) { _, rack ->
                viewModel.onTriggeredEvent(
                    BarrelStateEvent.RackRequiredEvent(
                        area = rack.area,
                        isWhere = rack.isWhere,
                        isRow = rack.isRow
                    )
                )

                // rowName is the heading shown to the user, with the three parts separated by
                // spaces. rowDesc joins the same parts with no separator and is used only for
                // matching. For example, area "A", isWhere "B" and isRow "C" give a rowName of "A
                // B C" and a rowDesc of "ABC".
                val rowName = "${rack.area} ${rack.isWhere} ${rack.isRow}"
                val rowDesc = "${rack.area}${rack.isWhere}${rack.isRow}"

                // rowDesc is compared with each resource string in order, and the first exact
                // match wins. There is no else branch, so a rack whose key matches no resource
                // produces no output for that item. Each getString call runs again on every
                // recomposition of the item.
                when (rowDesc) {
                    // Each branch differs only in which view model holder it reads. The list it
                    // passes comes from that holder's current value, not from the rack item
                    // itself, so the rack in rackedRows only selects which stored list to show.
                    appContext.getString(R.string.wr_cellar_left_top) -> {
                        PositionRow(
                            viewModel.cellarLT.value,
                            prodId,
                            rowName,
                            viewModel,
                            rackBarrelId,
                            toOnSiteDetail
                        )

                    }

                    // The left-side keys map in top, mid, bottom order to cellarLT, cellarLM and
                    // cellarLB. The center and right keys below follow the same pattern with the C
                    // and R holders.
                    appContext.getString(R.string.wr_cellar_left_mid) -> {
                        PositionRow(
                            viewModel.cellarLM.value,
                            prodId,
                            rowName,
                            viewModel,
                            rackBarrelId,
                            toOnSiteDetail
                        )
                    }

                    appContext.getString(R.string.wr_cellar_left_bot) -> {
                        PositionRow(
                            viewModel.cellarLB.value,
                            prodId,
                            rowName,
                            viewModel,
                            rackBarrelId,
                            toOnSiteDetail
                        )
                    }

                    appContext.getString(R.string.wr_cellar_center_top) -> {
                        PositionRow(
                            viewModel.cellarCT.value,
                            prodId,
                            rowName,
                            viewModel,
                            rackBarrelId,
                            toOnSiteDetail
                        )
                    }

                    appContext.getString(R.string.wr_cellar_center_mid) -> {
                        PositionRow(
                            viewModel.cellarCM.value,
                            prodId,
                            rowName,
                            viewModel,
                            rackBarrelId,
                            toOnSiteDetail
                        )
                    }

                    appContext.getString(R.string.wr_cellar_center_bot) -> {
                        PositionRow(
                            viewModel.cellarCB.value,
                            prodId,
                            rowName,
                            viewModel,
                            rackBarrelId,
                            toOnSiteDetail
                        )
                    }

                    appContext.getString(R.string.wr_cellar_right_top) -> {
                        PositionRow(
                            viewModel.cellarRT.value,
                            prodId,
                            rowName,
                            viewModel,
                            rackBarrelId,
                            toOnSiteDetail
                        )
                    }

                    appContext.getString(R.string.wr_cellar_right_mid) -> {
                        PositionRow(
                            viewModel.cellarRM.value,
                            prodId,
                            rowName,
                            viewModel,
                            rackBarrelId,
                            toOnSiteDetail
                        )
                    }

                    appContext.getString(R.string.wr_cellar_right_bot) -> {
                        PositionRow(
                            viewModel.cellarRB.value,
                            prodId,
                            rowName,
                            viewModel,
                            rackBarrelId,
                            toOnSiteDetail
                        )
                    }

                    // Keys in the wr_tap_stereo group read the tapRoomS* holders. The fire and
                    // window groups that follow read tapRoomF* and tapRoomW* in the same top, mid,
                    // bottom order.
                    appContext.getString(R.string.wr_tap_stereo_top) -> {
                        PositionRow(
                            viewModel.tapRoomST.value,
                            prodId,
                            rowName,
                            viewModel,
                            rackBarrelId,
                            toOnSiteDetail
                        )
                    }

                    appContext.getString(R.string.wr_tap_stereo_mid) -> {
                        PositionRow(
                            viewModel.tapRoomSM.value,
                            prodId,
                            rowName,
                            viewModel,
                            rackBarrelId,
                            toOnSiteDetail
                        )
                    }

                    appContext.getString(R.string.wr_tap_stereo_bot) -> {
                        PositionRow(
                            viewModel.tapRoomSB.value,
                            prodId,
                            rowName,
                            viewModel,
                            rackBarrelId,
                            toOnSiteDetail
                        )
                    }

                    appContext.getString(R.string.wr_tap_fire_top) -> {
                        PositionRow(
                            viewModel.tapRoomFT.value,
                            prodId,
                            rowName,
                            viewModel,
                            rackBarrelId,
                            toOnSiteDetail
                        )
                    }

                    appContext.getString(R.string.wr_tap_fire_mid) -> {
                        PositionRow(
                            viewModel.tapRoomFM.value,
                            prodId,
                            rowName,
                            viewModel,
                            rackBarrelId,
                            toOnSiteDetail
                        )
                    }

                    appContext.getString(R.string.wr_tap_fire_bot) -> {
                        PositionRow(
                            viewModel.tapRoomFB.value,
                            prodId,
                            rowName,
                            viewModel,
                            rackBarrelId,
                            toOnSiteDetail
                        )
                    }

                    appContext.getString(R.string.wr_tap_window_top) -> {
                        PositionRow(
                            viewModel.tapRoomWT.value,
                            prodId,
                            rowName,
                            viewModel,
                            rackBarrelId,
                            toOnSiteDetail
                        )
                    }

                    appContext.getString(R.string.wr_tap_window_mid) -> {
                        PositionRow(
                            viewModel.tapRoomWM.value,
                            prodId,
                            rowName,
                            viewModel,
                            rackBarrelId,
                            toOnSiteDetail
                        )
                    }

                    appContext.getString(R.string.wr_tap_window_bot) -> {
                        PositionRow(
                            viewModel.tapRoomWB.value,
                            prodId,
                            rowName,
                            viewModel,
                            rackBarrelId,
                            toOnSiteDetail
                        )
                    }

                    // These keys are still named wr_tap_tent_*, but they read the tentT* holders
                    // rather than any tapRoom holder.
                    appContext.getString(R.string.wr_tap_tent_top) -> {
                        PositionRow(
                            viewModel.tentTT.value,
                            prodId,
                            rowName,
                            viewModel,
                            rackBarrelId,
                            toOnSiteDetail
                        )
                    }

                    appContext.getString(R.string.wr_tap_tent_mid) -> {
                        PositionRow(
                            viewModel.tentTM.value,
                            prodId,
                            rowName,
                            viewModel,
                            rackBarrelId,
                            toOnSiteDetail
                        )
                    }

                    appContext.getString(R.string.wr_tap_tent_bot) -> {
                        PositionRow(
                            viewModel.tentTB.value,
                            prodId,
                            rowName,
                            viewModel,
                            rackBarrelId,
                            toOnSiteDetail
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one rack row: a centered heading with rowName, a small gap, then a horizontally scrolling
 * list with one card per entry in rackedRow. The view model and rackBarrelId are used only to
 * build the click action for slots whose barrelId is null.
 */
@Composable
fun PositionRow(
    rackedRow: List<Rack>,
    prodId: Int,
    rowName: String,
    viewModel: BarrelViewModel,
    rackBarrelId: Int,
    toOnSiteDetail: (Int) -> Unit
) {

    // Each row remembers its own list state, so scrolling one row sideways does not move the
    // others. The same state also drives the horizontal scrollbar.
    val scrollState = rememberLazyListState()

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The text fills the row width and then wraps its content centered, so the heading
            // sits in the middle of the row, set at 28 sp extra bold.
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
        // The spacer has no content, so its 4 dp padding on every side gives it a height of 8 dp
        // between the heading and the cards.
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp)
        )
        // SpaceAround spreads the cards evenly when they fit across the width. When they do not
        // fit, the row scrolls.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .simpleHorizontalScrollbar(scrollState),
            state = scrollState,
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            // For each slot, its four status flags are packed into a BarrelState. Note that
            // rack.wenton feeds the wentOn field. barrelState then turns that state into the value
            // shown on the card.
            itemsIndexed(
                items = rackedRow
            ) { _, rack ->
                val state = BarrelState(
                    racked = rack.racked,
                    spiled = rack.spiled,
                    tapped = rack.tapped,
                    wentOn = rack.wenton
                )

                val rackState = barrelState(state)

                // cardColour is null whenever displayName is null, and rackColour is called only
                // when a name is present.
                val cardColour = rack.displayName?.let { rackColour(it) }

                // A slot with a barrelId is drawn without any click handler for placing a barrel.
                // Only slots whose barrelId is null get RackHereEvent on click and the
                // toOnSiteDetail callback.
                if (rack.barrelId != null) {
                    RackBarrelCardOff(rack, rackState, cardColour)
                } else {
                    // The click lambda is remembered, with viewModel, rackBarrelId, rack and
                    // prodId as keys. It is rebuilt only when one of these changes, so the event
                    // always carries the current slot's fields and the current barrel and product
                    // ids.
                    RackBarrelCardOn(rack,
                        prodId,
                        rackState,
                        cardColour,
                        onClick = remember(viewModel,
                            rackBarrelId,
                            rack,
                            prodId) {
                            {
                                // The event pairs the barrel being placed, passed as barrelId,
                                // with this slot's area, where number, row and position, plus
                                // prodId.
                                viewModel.onTriggeredEvent(
                                    BarrelStateEvent.RackHereEvent(
                                        barrelId = rackBarrelId,
                                        area = rack.area,
                                        isWhere = rack.isWhere,
                                        isRow = rack.isRow,
                                        position = rack.position,
                                        id = prodId
                                    )
                                )
                            }
                        },
                        toOnSiteDetail
                    )
                }
            }
        }
    }
}
