/*
 * Builds a tabbed sell-by screen. Sellby picks a product tab from productTabsList, each product
 * tab picks a filter sub-tab, and each filter composable shows rows from one list held by a shared
 * BarrelViewModel. The view model is obtained once in Sellby and passed down explicitly, so every
 * tab reads from and sends events to the same instance. Each sub-tab branch sends a
 * ResetSellByOnEvent while composing. The filter composable then either lists the rows or, when
 * its list is empty, shows NothingHere and sends the matching Get event for that filter. Cask rows
 * use SellbyScreen and SellByBarrelDetails, which carry the rackBarrel and onNext callbacks to the
 * barrel buttons; draught, bottle and cider rows use the keg variants, which take no callbacks.
 */
package uk.co.zensania.cellar.presentation.ui.components

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.domain.model.OnSiteDetails
import uk.co.zensania.cellar.presentation.ui.components.util.BarrelButtons
import uk.co.zensania.cellar.presentation.ui.components.util.BarrelButtonsLegend
import uk.co.zensania.cellar.presentation.ui.components.util.KegButtons
import uk.co.zensania.cellar.presentation.ui.components.util.KegButtonsLegend
import uk.co.zensania.cellar.presentation.ui.components.util.NothingHere
import uk.co.zensania.cellar.presentation.ui.components.util.simpleVerticalScrollbar
import uk.co.zensania.cellar.presentation.ui.events.BarrelStateEvent
import uk.co.zensania.cellar.presentation.ui.theme.failureColour
import uk.co.zensania.cellar.presentation.ui.theme.successColour
import uk.co.zensania.cellar.presentation.ui.viewmodels.BarrelViewModel
import uk.co.zensania.cellar.utils.BarrelParameters
import uk.co.zensania.cellar.utils.BarrelState
import uk.co.zensania.cellar.utils.KegParameters
import uk.co.zensania.cellar.utils.KegState
import uk.co.zensania.cellar.utils.ScreenColour
import uk.co.zensania.cellar.utils.barrelState
import uk.co.zensania.cellar.utils.beerColour
import uk.co.zensania.cellar.utils.df
import uk.co.zensania.cellar.utils.kegState
import uk.co.zensania.cellar.utils.productTabsList

/**
 * Entry composable. rackBarrel and onNext are forwarded only to the cask tab, because the other
 * product tabs render keg rows that take no callbacks.
 */
@Composable
fun Sellby(
    rackBarrel: (Int, String, Int) -> Unit,
    onNext: (Int) -> Unit
) {
    // checkNotNull throws IllegalStateException with this message when no owner is provided, so
    // the screen must be hosted where a ViewModelStoreOwner exists. Passing the owner to
    // hiltViewModel scopes the view model to that owner, so recomposing under the same owner
    // returns the same instance.
    val sellByViewModel = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }.let {
        hiltViewModel<BarrelViewModel>(it)
    }

    val config = LocalConfiguration.current
    // Resolved once per composition and handed down to every legend and row. Landscape gets
    // screen_layout_landscape; every other orientation, including undefined, gets
    // screen_direction_portrait.
    val screenLayout = when (config.orientation) {
        Configuration.ORIENTATION_LANDSCAPE -> stringResource(id = R.string.screen_layout_landscape)
        else -> stringResource(id = R.string.screen_direction_portrait)
    }

    // remember keeps the chosen tab across recompositions, but the value returns to 0 if Sellby
    // leaves the composition or its activity is recreated.
    val selectedTabIndex = remember { mutableIntStateOf(0) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // Leaves 80dp of blank space above the product tabs.
        Spacer(modifier = Modifier.size(80.dp))
        //tabs
        ScrollableTabRow(selectedTabIndex = selectedTabIndex.intValue,
            tabs = {
                productTabsList.forEachIndexed { index, title ->
                    Tab(
                        selected = selectedTabIndex.intValue == index,
                        onClick = { selectedTabIndex.intValue = index },
                        text = { Text(text = title, fontSize = 28.sp) }
                    )
                }
            }
        )
        // Only indices 0 to 3 have content below the tab row. If productTabsList held more titles,
        // selecting a later one would show the tab row with nothing under it.
        when (selectedTabIndex.intValue) {
            0 -> {
                CaskTab(
                    screenLayout = screenLayout,
                    rackBarrel = rackBarrel,
                    onNext = onNext,
                    sellByViewModel = sellByViewModel
                )
            }

            1 -> {
                DraughtTab(
                    screenLayout = screenLayout,
                    sellByViewModel = sellByViewModel
                )
            }

            2 -> {
                BottleTab(
                    screenLayout = screenLayout,
                    sellByViewModel = sellByViewModel
                )
            }

            3 -> {
                CiderTab(
                    screenLayout = screenLayout,
                    sellByViewModel = sellByViewModel
                )
            }
        }
    }
}

/**
 * Second tab level for casks. The sub-tab index lives in this composable, so switching to another
 * product tab and back discards it and reopens on All.
 */
@Composable
fun CaskTab(
    screenLayout: String,
    rackBarrel: (Int, String, Int) -> Unit,
    onNext: (Int) -> Unit,
    sellByViewModel: BarrelViewModel
) {
    val selectedTabIndexCask = remember { mutableIntStateOf(0) }
    // These labels are fixed here, not taken from productTabsList or string resources. Their order
    // must match the branches of the when below, because the index picks the branch.
    val caskTabs = listOf("All", "Not Racked", "Not Spiled", "Not Tapped", "Tapped")
    ScrollableTabRow(selectedTabIndex = selectedTabIndexCask.intValue,
        tabs = {
            caskTabs.forEachIndexed { index, title ->
                Tab(
                    selected = selectedTabIndexCask.intValue == index,
                    onClick = { selectedTabIndexCask.intValue = index },
                    text = { Text(text = title, fontSize = 28.sp) }
                )
            }
        }
    )
    // Each branch sends ResetSellByOnEvent(2) as a side effect of composing, not from a click
    // handler or an effect. It is therefore sent again on every recomposition of this tab, before
    // the child reads the cask list. The 2 matches the value the cask list composables pass to
    // their Get events.
    when (selectedTabIndexCask.intValue) {
        0 -> {
            sellByViewModel.onTriggeredEvent(BarrelStateEvent.ResetSellByOnEvent(2))
            SellByAllCask(
                screenLayout = screenLayout,
                rackBarrel = rackBarrel,
                onNext = onNext,
                sellByViewModel = sellByViewModel
            )
        }

        1 -> {
            sellByViewModel.onTriggeredEvent(BarrelStateEvent.ResetSellByOnEvent(2))
            SellByNotRackedCask(
                screenLayout = screenLayout,
                rackBarrel = rackBarrel,
                onNext = onNext,
                sellByViewModel = sellByViewModel
            )
        }

        2 -> {
            sellByViewModel.onTriggeredEvent(BarrelStateEvent.ResetSellByOnEvent(2))
            SellByNotSpiledCask(
                screenLayout = screenLayout,
                rackBarrel = rackBarrel,
                onNext = onNext,
                sellByViewModel = sellByViewModel
            )
        }

        3 -> {
            sellByViewModel.onTriggeredEvent(BarrelStateEvent.ResetSellByOnEvent(2))
            SellByNotTappedCask(
                screenLayout = screenLayout,
                rackBarrel = rackBarrel,
                onNext = onNext,
                sellByViewModel = sellByViewModel
            )
        }

        4 -> {
            sellByViewModel.onTriggeredEvent(BarrelStateEvent.ResetSellByOnEvent(2))
            SellByTappedCask(
                screenLayout = screenLayout,
                rackBarrel = rackBarrel,
                onNext = onNext,
                sellByViewModel = sellByViewModel
            )
        }
    }
}

/**
 * Follows the same pattern as CaskTab, using 1 for both the reset and the fetch events. Its rows
 * are keg rows, so no rack or next callbacks are passed.
 */
@Composable
fun DraughtTab(
    screenLayout: String,
    sellByViewModel: BarrelViewModel
) {
    val selectedTabIndexDraught = remember { mutableIntStateOf(0) }
    val draughtTabs =
        listOf("All", "Connected", "Spare")
    ScrollableTabRow(selectedTabIndex = selectedTabIndexDraught.intValue,
        tabs = {
            draughtTabs.forEachIndexed { index, title ->
                Tab(
                    selected = selectedTabIndexDraught.intValue == index,
                    onClick = { selectedTabIndexDraught.intValue = index },
                    text = { Text(text = title, fontSize = 28.sp) }
                )
            }
        }
    )
    // All three draught filters read draughtOnSiteDetails. They differ only in the event each one
    // sends when that list is empty.
    when (selectedTabIndexDraught.intValue) {
        0 -> {
            sellByViewModel.onTriggeredEvent(BarrelStateEvent.ResetSellByOnEvent(1))
            SellByAllDraught(
                screenLayout = screenLayout, sellByViewModel = sellByViewModel
            )
        }

        1 -> {
            sellByViewModel.onTriggeredEvent(BarrelStateEvent.ResetSellByOnEvent(1))
            SellByOnDraught(
                screenLayout = screenLayout, sellByViewModel = sellByViewModel
            )
        }

        2 -> {
            sellByViewModel.onTriggeredEvent(BarrelStateEvent.ResetSellByOnEvent(1))
            SellByNotOnDraught(
                screenLayout = screenLayout, sellByViewModel = sellByViewModel
            )
        }
    }
}

/**
 * Same pattern, using 5 for both the reset and the fetch events. In Fridge sends GetSellByOnEvent
 * and Spare sends GetSellBySpareEvent, both against bottleOnSiteDetails.
 */
@Composable
fun BottleTab(
    screenLayout: String,
    sellByViewModel: BarrelViewModel
) {
    val selectedTabIndexBottle = remember { mutableIntStateOf(0) }
    val bottleTabs = listOf("All", "In Fridge", "Spare")
    ScrollableTabRow(selectedTabIndex = selectedTabIndexBottle.intValue,
        tabs = {
            bottleTabs.forEachIndexed { index, title ->
                Tab(
                    selected = selectedTabIndexBottle.intValue == index,
                    onClick = { selectedTabIndexBottle.intValue = index },
                    text = { Text(text = title, fontSize = 28.sp) }
                )
            }
        }
    )
    when (selectedTabIndexBottle.intValue) {
        0 -> {
            sellByViewModel.onTriggeredEvent(BarrelStateEvent.ResetSellByOnEvent(5))
            SellByAllBottle(
                screenLayout = screenLayout, sellByViewModel = sellByViewModel
            )
        }

        1 -> {
            sellByViewModel.onTriggeredEvent(BarrelStateEvent.ResetSellByOnEvent(5))
            SellByOnBottle(
                screenLayout = screenLayout, sellByViewModel = sellByViewModel
            )
        }

        2 -> {
            sellByViewModel.onTriggeredEvent(BarrelStateEvent.ResetSellByOnEvent(5))
            SellByNotOnBottle(
                screenLayout = screenLayout, sellByViewModel = sellByViewModel
            )
        }
    }
}

/**
 * Same pattern, using 26. On maps to GetSellByOnEvent and Spare to GetSellBySpareEvent, both
 * reading ciderOnSiteDetails.
 */
@Composable
fun CiderTab(
    screenLayout: String,
    sellByViewModel: BarrelViewModel
) {
    val selectedTabIndexCider = remember { mutableIntStateOf(0) }
    val ciderTabs = listOf("All", "On", "Spare")
    ScrollableTabRow(selectedTabIndex = selectedTabIndexCider.intValue,
        tabs = {
            ciderTabs.forEachIndexed { index, title ->
                Tab(
                    selected = selectedTabIndexCider.intValue == index,
                    onClick = { selectedTabIndexCider.intValue = index },
                    text = { Text(text = title, fontSize = 28.sp) }
                )
            }
        }
    )
    when (selectedTabIndexCider.intValue) {
        0 -> {
            sellByViewModel.onTriggeredEvent(BarrelStateEvent.ResetSellByOnEvent(26))
            SellByAllCider(
                screenLayout = screenLayout, sellByViewModel = sellByViewModel
            )
        }

        1 -> {
            sellByViewModel.onTriggeredEvent(BarrelStateEvent.ResetSellByOnEvent(26))
            SellByOnCider(
                screenLayout = screenLayout, sellByViewModel = sellByViewModel
            )
        }

        2 -> {
            sellByViewModel.onTriggeredEvent(BarrelStateEvent.ResetSellByOnEvent(26))
            SellByNotOnCider(
                screenLayout = screenLayout, sellByViewModel = sellByViewModel
            )
        }
    }
}

/**
 * Reads the cask list once per composition. With rows, it hands them to SellbyScreen; with none,
 * it shows NothingHere and sends GetSellByEvent(2). Once the view model fills the list, the next
 * composition takes the first branch. Until then, each recomposition with an empty list sends the
 * event again.
 */
@Composable
fun SellByAllCask(
    screenLayout: String, rackBarrel: (Int, String, Int) -> Unit, onNext: (Int) -> Unit, sellByViewModel: BarrelViewModel
) {
    val sellByList: List<OnSiteDetails> = sellByViewModel.caskOnSiteDetails.value

    if (sellByList.isNotEmpty()) {
        SellbyScreen(screenLayout = screenLayout, sellByList, rackBarrel, onNext)
    } else {
        NothingHere()
        sellByViewModel.onTriggeredEvent(BarrelStateEvent.GetSellByEvent(2))
    }
}

/**
 * Keg counterpart of SellByAllCask. Rows go to KegSellbyScreen, and an empty draughtOnSiteDetails
 * shows NothingHere and sends GetSellByEvent(1).
 */
@Composable
fun SellByAllDraught(
    screenLayout: String, sellByViewModel: BarrelViewModel
) {
    val sellByList: List<OnSiteDetails> = sellByViewModel.draughtOnSiteDetails.value

    if (sellByList.isNotEmpty()) {
        KegSellbyScreen(screenLayout = screenLayout, sellByList)
    } else {
        NothingHere()
        sellByViewModel.onTriggeredEvent(BarrelStateEvent.GetSellByEvent(1))
    }
}

/**
 * Bottle rows also go through the keg layout. An empty bottleOnSiteDetails sends
 * GetSellByEvent(5).
 */
@Composable
fun SellByAllBottle(
    screenLayout: String, sellByViewModel: BarrelViewModel
) {
    val sellByList: List<OnSiteDetails> = sellByViewModel.bottleOnSiteDetails.value

    if (sellByList.isNotEmpty()) {
        KegSellbyScreen(screenLayout = screenLayout, sellByList)
    } else {
        NothingHere()
        sellByViewModel.onTriggeredEvent(BarrelStateEvent.GetSellByEvent(5))
    }
}

/**
 * Cider also uses the keg layout and fetches with GetSellByEvent(26) when ciderOnSiteDetails is
 * empty.
 */
@Composable
fun SellByAllCider(
    screenLayout: String, sellByViewModel: BarrelViewModel
) {
    val sellByList: List<OnSiteDetails> = sellByViewModel.ciderOnSiteDetails.value

    if (sellByList.isNotEmpty()) {
        KegSellbyScreen(screenLayout = screenLayout, sellByList)
    } else {
        NothingHere()
        sellByViewModel.onTriggeredEvent(BarrelStateEvent.GetSellByEvent(26))
    }
}

/**
 * Differs from SellByAllCask only in sending GetSellByNotRackedEvent when the list is empty. Every
 * cask filter reads the same caskOnSiteDetails list, so it shows whatever that list currently
 * holds.
 */
@Composable
fun SellByNotRackedCask(
    screenLayout: String, rackBarrel: (Int, String, Int) -> Unit, onNext: (Int) -> Unit, sellByViewModel: BarrelViewModel
) {
    val sellByList: List<OnSiteDetails> = sellByViewModel.caskOnSiteDetails.value

    if (sellByList.isNotEmpty()) {
        SellbyScreen(screenLayout = screenLayout, sellByList, rackBarrel, onNext)
    } else {
        NothingHere()
        sellByViewModel.onTriggeredEvent(BarrelStateEvent.GetSellByNotRackedEvent(2))
    }
}

/**
 * Same shape as the other cask filters; it fetches with GetSellByNotSpiledEvent(2) when the shared
 * cask list is empty.
 */
@Composable
fun SellByNotSpiledCask(
    screenLayout: String, rackBarrel: (Int, String, Int) -> Unit, onNext: (Int) -> Unit, sellByViewModel: BarrelViewModel
) {
    val sellByList: List<OnSiteDetails> = sellByViewModel.caskOnSiteDetails.value

    if (sellByList.isNotEmpty()) {
        SellbyScreen(screenLayout = screenLayout, sellByList, rackBarrel, onNext)
    } else {
        NothingHere()
        sellByViewModel.onTriggeredEvent(BarrelStateEvent.GetSellByNotSpiledEvent(2))
    }
}

/**
 * Cask filter that sends GetSellByNotTappedEvent(2) when caskOnSiteDetails is empty.
 */
@Composable
fun SellByNotTappedCask(
    screenLayout: String, rackBarrel: (Int, String, Int) -> Unit, onNext: (Int) -> Unit, sellByViewModel: BarrelViewModel
) {
    val sellByList: List<OnSiteDetails> = sellByViewModel.caskOnSiteDetails.value

    if (sellByList.isNotEmpty()) {
        SellbyScreen(screenLayout = screenLayout, sellByList, rackBarrel, onNext)
    } else {
        NothingHere()
        sellByViewModel.onTriggeredEvent(BarrelStateEvent.GetSellByNotTappedEvent(2))
    }
}

/**
 * Connected draught filter. When its list is empty it sends GetSellByOnEvent(1) instead of the All
 * event.
 */
@Composable
fun SellByOnDraught(
    screenLayout: String, sellByViewModel: BarrelViewModel
) {
    val sellByList: List<OnSiteDetails> = sellByViewModel.draughtOnSiteDetails.value

    if (sellByList.isNotEmpty()) {
        KegSellbyScreen(screenLayout = screenLayout, sellByList)
    } else {
        NothingHere()
        sellByViewModel.onTriggeredEvent(BarrelStateEvent.GetSellByOnEvent(1))
    }
}

/**
 * In Fridge bottle filter. An empty list sends GetSellByOnEvent(5).
 */
@Composable
fun SellByOnBottle(
    screenLayout: String, sellByViewModel: BarrelViewModel
) {
    val sellByList: List<OnSiteDetails> = sellByViewModel.bottleOnSiteDetails.value

    if (sellByList.isNotEmpty()) {
        KegSellbyScreen(screenLayout = screenLayout, sellByList)
    } else {
        NothingHere()
        sellByViewModel.onTriggeredEvent(BarrelStateEvent.GetSellByOnEvent(5))
    }
}

/**
 * On cider filter. An empty list sends GetSellByOnEvent(26).
 */
@Composable
fun SellByOnCider(
    screenLayout: String, sellByViewModel: BarrelViewModel
) {
    val sellByList: List<OnSiteDetails> = sellByViewModel.ciderOnSiteDetails.value

    if (sellByList.isNotEmpty()) {
        KegSellbyScreen(screenLayout = screenLayout, sellByList)
    } else {
        NothingHere()
        sellByViewModel.onTriggeredEvent(BarrelStateEvent.GetSellByOnEvent(26))
    }
}

/**
 * Cask filter for the Tapped sub-tab. An empty shared list triggers GetSellByTappedEvent(2).
 */
@Composable
fun SellByTappedCask(
    screenLayout: String, rackBarrel: (Int, String, Int) -> Unit, onNext: (Int) -> Unit, sellByViewModel: BarrelViewModel
) {
    val sellByList: List<OnSiteDetails> = sellByViewModel.caskOnSiteDetails.value

    if (sellByList.isNotEmpty()) {
        SellbyScreen(screenLayout = screenLayout, sellByList, rackBarrel, onNext)
    } else {
        NothingHere()
        sellByViewModel.onTriggeredEvent(BarrelStateEvent.GetSellByTappedEvent(2))
    }
}

/**
 * Spare draught filter, which fetches with GetSellBySpareEvent(1) when empty.
 */
@Composable
fun SellByNotOnDraught(
    screenLayout: String, sellByViewModel: BarrelViewModel
) {
    val sellByList: List<OnSiteDetails> = sellByViewModel.draughtOnSiteDetails.value

    if (sellByList.isNotEmpty()) {
        KegSellbyScreen(screenLayout = screenLayout, sellByList)
    } else {
        NothingHere()
        sellByViewModel.onTriggeredEvent(BarrelStateEvent.GetSellBySpareEvent(1))
    }
}

/**
 * Spare bottle filter, which fetches with GetSellBySpareEvent(5) when empty.
 */
@Composable
fun SellByNotOnBottle(
    screenLayout: String, sellByViewModel: BarrelViewModel
) {
    val sellByList: List<OnSiteDetails> = sellByViewModel.bottleOnSiteDetails.value

    if (sellByList.isNotEmpty()) {
        KegSellbyScreen(screenLayout = screenLayout, sellByList)
    } else {
        NothingHere()
        sellByViewModel.onTriggeredEvent(BarrelStateEvent.GetSellBySpareEvent(5))
    }
}

/**
 * Spare cider filter, which fetches with GetSellBySpareEvent(26) when empty.
 */
@Composable
fun SellByNotOnCider(
    screenLayout: String, sellByViewModel: BarrelViewModel
) {
    val sellByList: List<OnSiteDetails> = sellByViewModel.ciderOnSiteDetails.value

    if (sellByList.isNotEmpty()) {
        KegSellbyScreen(screenLayout = screenLayout, sellByList)
    } else {
        NothingHere()
        sellByViewModel.onTriggeredEvent(BarrelStateEvent.GetSellBySpareEvent(26))
    }
}

/**
 * Scrollable cask list: a pinned legend card followed by one row per entry. The lazy list state is
 * created here and given to both the LazyColumn and simpleVerticalScrollbar, so the scrollbar
 * follows this list's scroll position.
 */
@Composable
fun SellbyScreen(
    screenLayout: String,
    sellByList: List<OnSiteDetails>,
    rackBarrel: (Int, String, Int) -> Unit,
    onNext: (Int) -> Unit
) {
    val lazyListState = rememberLazyListState()
    Column(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        LazyColumn(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth()
                .simpleVerticalScrollbar(lazyListState),
            state = lazyListState
        ) {
            // stickyHeader keeps the legend card pinned at the top while rows scroll beneath it.
            // The legend also receives rackBarrel and onNext.
            stickyHeader {
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(4.dp),
                    shape = RoundedCornerShape(12.dp),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 8.dp
                    )
                ) {
                    BarrelButtonsLegend(
                        screenLayout = screenLayout, rackBarrel = rackBarrel, onNext = onNext
                    )
                }
            }
            // With key null, rows are identified by position, so any state remembered inside a row
            // stays with its index rather than with its barrel. SellbyItemContent returns the row
            // lambda, which is invoked with the LazyItemScope receiver and the item index.
            // SellbyContentTypeFunction supplies a content type per index, which lets rows of the
            // same type reuse compositions.
            items(count = sellByList.size,
                key = null,
                contentType = SellbyContentTypeFunction(sellByList),
                itemContent = { SellbyItemContent(sellByList, screenLayout, rackBarrel, onNext)(this, it) }
            )
        }
    }
}

/**
 * Keg version of SellbyScreen, with the same scroll and sticky-header setup. The legend is
 * KegButtonsLegend, and neither the legend nor the rows receive callbacks.
 */
@Composable
fun KegSellbyScreen(screenLayout: String, sellByList: List<OnSiteDetails>) {
    val lazyListState = rememberLazyListState()
    Column(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        LazyColumn(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth()
                .simpleVerticalScrollbar(lazyListState),
            state = lazyListState
        ) {
            stickyHeader {
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(4.dp),
                    shape = RoundedCornerShape(12.dp),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 8.dp
                    )
                ) {
                    KegButtonsLegend(screenLayout = screenLayout)
                }
            }
            // Uses the keg content-type and item builders. Keys are again null, so rows are
            // tracked by position.
            items(count = sellByList.size,
                key = null,
                contentType = KegSellbyContentTypeFunction(sellByList),
                itemContent = { KegSellbyItemContent(sellByList, screenLayout)(this, it) }
            )
        }
    }
}

/**
 * A single cask card. Its background comes from barrelState over racked, spiled, tapped and
 * wentOn, so a change to any of those four fields recolours the card. The same values also reach
 * BarrelButtons through BarrelParameters.
 */
@Composable
fun SellByBarrelDetails(
    sellByDetail: OnSiteDetails,
    screenLayout: String,
    whereFrom: String,
    rackBarrel: (Int, String, Int) -> Unit,
    onNext: (Int) -> Unit
) {
    val stateColour = barrelState(
        BarrelState(sellByDetail.racked, sellByDetail.spiled, sellByDetail.tapped, sellByDetail.wentOn)
    )
    // BarrelParameters is built positionally, so this argument order must match its constructor.
    // whereFrom is the only value not taken from sellByDetail.
    val barrelParams = BarrelParameters(
        sellByDetail.prodId,
        sellByDetail.barrelId,
        sellByDetail.sellBy,
        sellByDetail.racked,
        sellByDetail.spiled,
        sellByDetail.tapped,
        sellByDetail.wentOn,
        whereFrom,
        sellByDetail.display
    )

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = stateColour),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 8.dp
        )
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            SellByProductDetails(sellBy = sellByDetail)
            // prodGroup is passed as barrelType. This is where the rack and next callbacks from
            // Sellby reach the buttons.
            BarrelButtons(
                barrelDetails = barrelParams,
                barrelType = sellByDetail.prodGroup,
                screenLayout = screenLayout,
                rackBarrel = rackBarrel,
                onNext = onNext
            )
        }
    }
}

/**
 * Keg card. Its colour depends only on wentOn, through kegState. KegParameters carries just the
 * product id, barrel id, sell-by, wentOn and whereFrom, so racked, spiled, tapped and display go
 * unused for keg rows.
 */
@Composable
fun KegSellByBarrelDetails(sellByDetail: OnSiteDetails, screenLayout: String, whereFrom: String) {
    val stateColour = kegState(KegState(sellByDetail.wentOn))
    val barrelParams = KegParameters(
        sellByDetail.prodId,
        sellByDetail.barrelId,
        sellByDetail.sellBy,
        sellByDetail.wentOn,
        whereFrom
    )

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = stateColour),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 8.dp
        )
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            SellByProductDetails(sellBy = sellByDetail)
            KegButtons(
                barrelDetails = barrelParams, barrelType = sellByDetail.prodGroup, screenLayout = screenLayout
            )
        }
    }
}

/**
 * Header shared by cask and keg cards: the name, then a row with ABV and price. The background
 * colours behind the two values reflect the data, not decoration.
 */
@Composable
fun SellByProductDetails(sellBy: OnSiteDetails) {
    // A null untappdId counts as 0, so only a positive id gives successColour. For example, null
    // or 0 gives failureColour, and 42 gives successColour.
    val untappdColour = if ((sellBy.untappdId ?: 0) > 0) {
        successColour
    } else {
        failureColour
    }

    // beerColour maps the stored colour to a ScreenColour; without a colour, the fallback is a
    // transparent background with black text. Only textColour is used below, for the price text.
    val colours = if (sellBy.colour != null) {
        beerColour(sellBy.colour)
    } else {
        ScreenColour(Color.Transparent, Color.Black)
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        // The name line is left out entirely when name is null.
        sellBy.name?.let { Text(text = it, fontSize = 32.sp) }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Highlight the price when it is below the ABV-based price
            val priceBackColour = if (sellBy.price != null && sellBy.abvPrice != null) {
                if (sellBy.colour == stringResource(id = R.string.bc_dark)) {
                    // Only a strictly lower price is highlighted. For example, price 3.50 against
                    // abvPrice 4.00 gives failureColour, while 4.00 against 4.00 stays
                    // transparent.
                    if (sellBy.price < sellBy.abvPrice) {
                        failureColour
                    } else {
                        Color.Transparent
                    }
                } else {
                    if (sellBy.price < sellBy.abvPrice) {
                        failureColour
                    } else {
                        Color.Transparent
                    }
                }
            } else {
                // If either price or abvPrice is missing, the price also gets failureColour.
                failureColour
            }
            // Padding comes before background in the modifier chain, so the untappd colour fills
            // only the text area, not the 32dp margins on each side.
            Text(
                text = sellBy.ABV.toString(),
                modifier = Modifier
                    .padding(start = 32.dp, end = 32.dp, top = 0.dp, bottom = 0.dp)
                    .background(untappdColour)
                    .wrapContentWidth(Alignment.Start),
                fontSize = 26.sp, fontWeight = FontWeight.ExtraBold
            )
            // Adds 34dp between the ABV and price blocks, on top of their own padding.
            Spacer(modifier = Modifier.size(34.dp))
            // A present price is formatted with df. A null price shows an empty string, still laid
            // out over the failureColour background chosen above.
            Text(
                text = sellBy.price?.let { df.format(it) }.orEmpty(),
                modifier = Modifier
                    .padding(start = 32.dp, end = 32.dp, top = 0.dp, bottom = 0.dp)
                    .background(priceBackColour)
                    .wrapContentWidth(Alignment.End),
                color = colours.textColour,
                fontSize = 26.sp, fontWeight = FontWeight.ExtraBold
            )
        }
    }
}
