/*
 * Shows cans in two tabs, "Currently ON" and "In Stock", each fed by the Hilt-provided
 * UntappdViewModel. On every composition a tab walks a chain of lookups. A menu named by the
 * cans_menu string triggers a section fetch, and sections of the section_type string trigger an
 * item fetch. The items' Untappd ids are then joined into one string that triggers the can fetch.
 * Each step only fires once the previous state list is non-empty, so results arrive over several
 * recompositions, with a NothingHere placeholder shown until cans exist. Tapping a can card
 * records "CANS" through setFromWhere and then passes the product id to the caller's callback.
 */
package uk.co.zensania.cellar.presentation.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.domain.model.Cans
import uk.co.zensania.cellar.presentation.ui.components.util.NothingHere
import uk.co.zensania.cellar.presentation.ui.components.util.simpleVerticalScrollbar
import uk.co.zensania.cellar.presentation.ui.events.UntappdStateEvent
import uk.co.zensania.cellar.presentation.ui.viewmodels.UntappdViewModel
import uk.co.zensania.cellar.utils.setFromWhere

@Composable
fun Cans(
    toAmendProduct :((prodId: Int) -> Unit),
){
    // Selected tab index, where 0 shows CurrentlyOn and 1 shows InStock; it is remembered across
    // recompositions but starts at 0 again if Cans leaves composition.
    var state by remember { mutableIntStateOf(0) }
    val list = listOf("Currently ON","In Stock")
    Column(modifier = Modifier
        .fillMaxWidth(),
    ) {
        Spacer(Modifier.size(80.dp))
        ScrollableTabRow(selectedTabIndex = state) {
            list.forEachIndexed { i, title ->
                Tab(selected = state == i,
                    onClick = { state = i },
                    text = { Text(text = title, fontSize = 28.sp)}
                )
            }
        }
        // The state is only ever set from an index of list, so exactly one branch runs.
        when(state) {
            0 -> { CurrentlyOn(toAmendProduct)}
            1 -> { InStock(toAmendProduct)}
        }
    }
}

@Composable
fun CurrentlyOn(
    toAmendProduct: (prodId: Int) -> Unit,
){
    // Both tabs ask for the view model with the default key, so under the same owner they share
    // one instance and its menus, sections, items and cans.
    val vm = hiltViewModel<UntappdViewModel>()
    Box (modifier = Modifier.fillMaxWidth()) {
        // A menu only leads to a section fetch when its name equals the cans_menu string resource;
        // the fetch is sent with yesNo set to false.
        if (vm.menus.value.isNotEmpty()){
            vm.menus.value.forEach { menu ->
                if (menu.name == stringResource(id = R.string.cans_menu))
                    vm.onTriggeredEvent(UntappdStateEvent.GetSectionEvent(menuId = menu.id, yesNo = false))
            }
        }
        if (vm.sections.value.isNotEmpty()){
            // Every section whose type matches the section_type string sends its own item fetch,
            // so two matching sections send two events.
            vm.sections.value.forEach { section ->
                if (section.type == stringResource(id = R.string.section_type))
                    vm.onTriggeredEvent(UntappdStateEvent.GetItemEvent(sectionId = section.id))
            }
        }
        if (vm.items.value.isNotEmpty()){
            // Comma-separated Untappd ids of the section's items
            var untappdIds = ""
            // Each id gets a trailing ", ", so items with ids 12 and 34 give "12, 34, ", including
            // the final separator.
            vm.items.value.forEach { item ->
                untappdIds = untappdIds + item.untappdId + ", "
            }
            // This tab asks for cans with GetCansEvent, while InStock sends InStockEvent with the
            // same id string; nothing else differs between the two tabs.
            vm.onTriggeredEvent(UntappdStateEvent.GetCansEvent(untappdIds = untappdIds))
        }
        if (vm.cans.value.isNotEmpty()){
            CansScreen(cans = vm.cans.value, toAmendProduct = toAmendProduct)
        } else {
            NothingHere()
        }
        // GetMenuEvent is sent on every composition after the other checks, which restarts the
        // chain at menus each time this tab recomposes.
        vm.onTriggeredEvent(UntappdStateEvent.GetMenuEvent)
    }
}

@Composable
fun InStock(
    toAmendProduct: (prodId: Int) -> Unit,
){
    val vm = hiltViewModel<UntappdViewModel>()
    Box (modifier = Modifier.fillMaxWidth()) {
        if (vm.menus.value.isNotEmpty()){
            vm.menus.value.forEach { menu ->
                if (menu.name == stringResource(id = R.string.cans_menu))
                    vm.onTriggeredEvent(UntappdStateEvent.GetSectionEvent(menuId = menu.id, yesNo = false))
            }
        }
        if (vm.sections.value.isNotEmpty()){
            vm.sections.value.forEach { section ->
                if (section.type == stringResource(id = R.string.section_type))
                    vm.onTriggeredEvent(UntappdStateEvent.GetItemEvent(sectionId = section.id))
            }
        }
        if (vm.items.value.isNotEmpty()){
            // Comma-separated Untappd ids of the section's items
            var untappdIds = ""
            vm.items.value.forEach { item ->
                untappdIds = untappdIds + item.untappdId + ", "
            }
            // The in-stock query takes the same joined id string as the currently-on query.
            vm.onTriggeredEvent(UntappdStateEvent.InStockEvent(untappdIds = untappdIds))
        }
        if (vm.cans.value.isNotEmpty()){
            CansScreen(cans = vm.cans.value, toAmendProduct = toAmendProduct)
        } else {
            NothingHere()
        }
        // As in CurrentlyOn, the menu fetch runs on every composition and restarts the lookup
        // chain.
        vm.onTriggeredEvent(UntappdStateEvent.GetMenuEvent)
    }
}
@Composable
fun CansScreen(
    cans: List<Cans>,
    toAmendProduct: (prodId: Int) -> Unit
) {
    // The same list state goes to the scrollbar modifier and to the LazyColumn, so the scrollbar
    // follows the list's scroll position.
    val lazyState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .simpleVerticalScrollbar(lazyState),
        state = lazyState
    ) {
        itemsIndexed(items = cans) {index,can ->
            CansCard( can, toAmendProduct)
        }
    }
}

@Composable
fun CansCard(can: Cans, toAmendProduct: (prodId: Int) -> Unit){
    Card(shape = RoundedCornerShape(12.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .clickable {
                // The "CANS" origin is recorded before the callback, so it is already set when
                // toAmendProduct runs.
                setFromWhere("CANS")
                toAmendProduct(
                    can.prodId
                )
            }
    ) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The product name takes 70% of the row width and is left-aligned; the sell-by text
            // fills the remaining space, centred.
            Text(
                text = can.productName,
                modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .padding(8.dp)
                    .wrapContentWidth(align = Alignment.Start),
                fontSize = 24.sp
            )
            // A null or empty sellBy falls through to the blank text below.
            if (!can.sellBy.isNullOrEmpty()) {
                Text(
                    text = can.sellBy,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center
                )
            } else {
                // A single-space text keeps the second column's width and padding, so rows without
                // a sell-by date line up with those that have one.
                Text(
                    text = " ",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
