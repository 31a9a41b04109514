/*
 * Shows the on-site products of one view model in a row of tabs, one tab per product group, with
 * each product as a tappable card. OnSiteList turns the incoming group code into a tab index and
 * keeps it in remembered state. For the selected tab it sends the view model a reset event with
 * that group's code and draws the matching tab composable. The tab composable either lists the
 * group's products through OnSiteScreen or shows a placeholder and asks the view model to load
 * them. Tapping a card passes the product's prodId to selectedDetails.
 */
package uk.co.zensania.cellar.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.domain.model.OnSite
import uk.co.zensania.cellar.presentation.ui.components.util.NothingHere
import uk.co.zensania.cellar.presentation.ui.components.util.simpleVerticalScrollbar
import uk.co.zensania.cellar.presentation.ui.events.BarrelStateEvent
import uk.co.zensania.cellar.presentation.ui.theme.failureColour
import uk.co.zensania.cellar.presentation.ui.theme.successColour
import uk.co.zensania.cellar.presentation.ui.viewmodels.BarrelViewModel
import uk.co.zensania.cellar.utils.beerColour
import uk.co.zensania.cellar.utils.df
import uk.co.zensania.cellar.utils.productTabsList

@Composable
fun OnSiteList(
    tab: Int,
    selectedDetails: (Int) -> Unit
) {
    // The view model comes from Hilt and is shared with every tab below, so all four lists are
    // read from one instance.
    val viewModel: BarrelViewModel = hiltViewModel()
    // Holds the selected tab index and starts at 0, the cask tab. A group code not handled below,
    // such as 7, leaves it at 0.
    val state = remember { mutableIntStateOf(0) }
    Column(Modifier.fillMaxWidth()) {
        Spacer(modifier = Modifier.size(80.dp))
        // Map the product group to its tab index, once for each group the screen is opened with,
        // so that a tab chosen afterwards stays chosen.
        remember(tab) {
        // Maps group codes to tab positions. Group 2 goes to index 0, 1 to index 1, 5 to index 2
        // and 26 to index 3, the reverse of the mapping used further down.
        when (tab) {
            1 -> state.intValue = 1
            2 -> state.intValue = 0
            5 -> state.intValue = 2
            26 -> state.intValue = 3
            else -> { }
        }
        }
        ScrollableTabRow(
            selectedTabIndex = state.intValue
        ) {
            // The titles are laid out in list order. The branches below treat index 0 as cask, 1
            // as draught, 2 as bottle and 3 as cider, so productTabsList has to keep that order.
            productTabsList.forEachIndexed { index, title ->
                Tab(
                    selected = state.intValue == index,
                    onClick = {
                        state.intValue = index
                    }
                ) {
                    Text(
                        text = title,
                        fontSize = 28.sp
                    )
                }
            }
        }
        // Each branch sends its reset event from inside composition, so the event goes out again
        // every time this block recomposes, not only when the tab changes. Index 1, for example,
        // sends group code 1 and then draws DraughtTab.
        when (state.intValue) {
            0 -> {
                viewModel.onTriggeredEvent(BarrelStateEvent.ResetOnSiteOnEvent(2))
                CaskTab(viewModel, selectedDetails)
            }
            1 -> {
                viewModel.onTriggeredEvent(BarrelStateEvent.ResetOnSiteOnEvent(1))
                DraughtTab(viewModel, selectedDetails)
            }
            2 -> {
                viewModel.onTriggeredEvent(BarrelStateEvent.ResetOnSiteOnEvent(5))
                BottleTab(viewModel, selectedDetails)
            }
            3 -> {
                viewModel.onTriggeredEvent(BarrelStateEvent.ResetOnSiteOnEvent(26))
                CiderTab(viewModel, selectedDetails)
            }
        }
    }
}

@Composable
fun CaskTab(
    viewModel: BarrelViewModel,
    selectedDetails: (Int) -> Unit
) {
    // The list is read once into a local value here, while the other tabs read .value twice; both
    // give the same check.
    val list = viewModel.caskOnSites.value
    if (list.isNotEmpty()){
        OnSiteScreen(onSites = list, selectedDetails)
    } else {
        // With an empty list the placeholder is drawn and a request for group 2 is sent. This
        // repeats on each composition while the list stays empty.
        NothingHere()
        viewModel.onTriggeredEvent(BarrelStateEvent.OnSiteRequiredEvent(2))
    }

}

@Composable
fun DraughtTab(
    viewModel: BarrelViewModel,
    selectedDetails: (Int) -> Unit
) {
    // Follows the same pattern as CaskTab for group 1: show the rows if there are any, otherwise
    // show the placeholder and request the data.
    if (viewModel.draughtOnSites.value.isNotEmpty()){
        OnSiteScreen(onSites = viewModel.draughtOnSites.value, selectedDetails)
    } else {
        NothingHere()
        viewModel.onTriggeredEvent(BarrelStateEvent.OnSiteRequiredEvent(1))
    }
}

@Composable
fun BottleTab(
    viewModel: BarrelViewModel,
    selectedDetails: (Int) -> Unit
) {
    // Follows the same pattern for group 5.
    if (viewModel.bottleOnSites.value.isNotEmpty()){
        OnSiteScreen(onSites = viewModel.bottleOnSites.value, selectedDetails)
    } else {
        NothingHere()
        viewModel.onTriggeredEvent(BarrelStateEvent.OnSiteRequiredEvent(5))
    }
}

@Composable
fun CiderTab(
    viewModel: BarrelViewModel,
    selectedDetails: (Int) -> Unit
) {
    // Follows the same pattern for group 26.
    if (viewModel.ciderOnSites.value.isNotEmpty()){
        OnSiteScreen(onSites = viewModel.ciderOnSites.value, selectedDetails)
    } else {
        NothingHere()
        viewModel.onTriggeredEvent(BarrelStateEvent.OnSiteRequiredEvent(26))
    }
}

@Composable
fun OnSiteScreen(
    onSites: List<OnSite>,
    selectedDetails: (Int) -> Unit
) {
    // The same list state goes to the scrollbar modifier and to the LazyColumn, so the bar follows
    // the list's scroll position.
    val state = rememberLazyListState()
    LazyColumn(
        Modifier.simpleVerticalScrollbar(state),
        state
    ) {
        // The index is not used. Each OnSite becomes one BeerRow that carries the details
        // callback.
        itemsIndexed(onSites) { _, onSite ->
            BeerRow(onSite, selectedDetails)
        }
    }
}

@Composable
fun BeerRow(
    onSite: OnSite,
    toOnSiteDetails: (Int) -> Unit
) {
    // beerColour turns the product's colour value into a pair of colours. cardColour fills the
    // card and textColour is used for the text drawn on it.
    val colour = beerColour(onSite.colour)
    Card(
        Modifier
            .padding(2.dp)
            .fillMaxWidth()
            .clickable {
                // Only the product id leaves this row. The receiver has to look up the rest of the
                // product itself.
                toOnSiteDetails(onSite.prodId)
            },
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = colour.cardColour),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Column(Modifier.fillMaxWidth()) {
            ProductRow(onSite)
            DetailsRow(onSite)
        }
    }
}

@Composable
fun ProductRow(
    onSite: OnSite
) {
    // Works the colour out again from the same field, so the name's text colour matches the card
    // that BeerRow draws.
    val colour = beerColour(onSite.colour)
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = onSite.name,
            color = colour.textColour,
            fontSize = 22.sp
        )
    }
}

@Composable
fun DetailsRow(
    onSite: OnSite
) {
    val colour = beerColour(onSite.colour)
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // The ABV gets a success background when untappdId is positive and a failure background
        // when it is zero or negative.
        val untappdColour = if (onSite.untappdId > 0) successColour else failureColour
        val priceString = df.format(onSite.price)
        // A price below abvPrice is marked with the failure colour. Otherwise the background
        // blends in: it takes the card colour for the bc_dark colour value and is transparent for
        // the rest. For example, a price of 3.40 against an abvPrice of 3.60 is marked, while 3.60
        // against 3.60 is not.
        val priceColour = if (onSite.colour == stringResource(id = R.string.bc_dark)) {
            if (onSite.price >= onSite.abvPrice) colour.cardColour else failureColour
        } else {
            if (onSite.price >= onSite.abvPrice) Color.Transparent else failureColour
        }
        // The quantity is shown exactly as its toString gives it, with no formatting.
        val quantityString = onSite.quantity.toString()
        Text(
            text = onSite.ABV,
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .background(untappdColour)
                .wrapContentWidth(Alignment.Start),
            fontSize = 22.sp,
            fontWeight = FontWeight.ExtraBold
        )
        // Fixed 34 dp gaps sit between the three values, on top of the even spacing set for the
        // row.
        Spacer(modifier = Modifier.size(34.dp))
        Text(
            text = priceString,
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .background(priceColour)
                .wrapContentWidth(Alignment.Start),
            color = colour.textColour,
            fontSize = 22.sp,
            fontWeight = FontWeight.ExtraBold
        )
        Spacer(modifier = Modifier.size(34.dp))
        // Unlike the other two values, this one is padded on all sides and is not given a
        // background.
        Text(
            text = quantityString,
            modifier = Modifier
                .padding(8.dp)
                .wrapContentWidth(Alignment.End),
            color = colour.textColour,
            fontSize = 22.sp,
            fontWeight = FontWeight.ExtraBold
        )
    }
}
