/*
 * Lets the user search Untappd and link one result to a stock product. The query text lives in
 * local state and is seeded once from the product name, guarded by the view model's firstTime
 * flag. The Search button sends a search event, and the view model's searchItems list is drawn as
 * SearchResultRow cards. Tapping a card sends an update event carrying the card's untappdId, waits
 * for the view model's sending job, then navigates according to fromWhere. SearchResultRow only
 * draws brewery, name and abv and passes the tap back through its callback.
 */
package uk.co.zensania.cellar.presentation.ui.components

import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.domain.model.untappd.Item
import uk.co.zensania.cellar.presentation.ui.components.util.simpleVerticalScrollbar
import uk.co.zensania.cellar.presentation.ui.events.UntappdStateEvent
import uk.co.zensania.cellar.presentation.ui.viewmodels.UntappdViewModel
import uk.co.zensania.cellar.utils.appContext

/**
 * prodId names the product whose Untappd id is changed. prodGroup is passed on only to toOnSite.
 * fromWhere picks which of detailUp or toOnSite runs after a result is chosen.
 */
@Composable
fun AmendUntappd(prodId: Int, prodName: String, prodGroup: Int, fromWhere: String, detailUp: () -> Unit,
                 toOnSite: (prodGroup: Int) -> Unit) {
    // The view model outlives recomposition, so its firstTime flag can record that seeding has
    // already happened, which local remembered state here could not.
    val model = hiltViewModel<UntappdViewModel>()

    val listState = rememberLazyListState()
    // Coroutines launched from this scope are cancelled when the composable leaves the
    // composition, including one still waiting on the update job.
    val scope = rememberCoroutineScope()

    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {

        Spacer(modifier = Modifier.size(114.dp))

        val searchText = remember { mutableStateOf("") }

        // Seed the search box with the product name the first time only
        if(model.firstTime.value){
            searchText.value = prodName
            // Clearing the flag straight away stops later recompositions from overwriting whatever
            // the user has typed with prodName again.
            model.setFirstTime(false)
        }

        // The field sends no event of its own; only the Search button below starts a search, with
        // whatever text is in the box, empty included.
        OutlinedTextField(value = searchText.value,
            onValueChange = {
                searchText.value = it
            },
            modifier = Modifier
                .padding(4.dp)
            ,textStyle = TextStyle(fontSize = 22.sp),
            label = { Text(text = "Search Untappd") },
            keyboardOptions = KeyboardOptions(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Search
            ),
        )

        Spacer(modifier = Modifier.size(24.dp))

        Button(
            onClick = { model.onTriggeredEvent(UntappdStateEvent.SearchUntappdEvent(searchText.value)) },
            modifier = Modifier
                .fillMaxWidth(0.3f)
                .wrapContentWidth(align = Alignment.CenterHorizontally),
            shape = RoundedCornerShape(10.dp)
        ) {
            Text(text = "Search", fontSize = 20.sp)
        }

        Spacer(modifier = Modifier.size(24.dp))

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .simpleVerticalScrollbar(listState),
            state = listState
        ) {
            // Reading the state here makes the list recompose whenever the view model publishes
            // new results; an empty list draws no rows.
            val srhRes = model.searchItems.value
            itemsIndexed(srhRes) { _, searchItem ->

                SearchResultRow(searchItem) {
                    model.onTriggeredEvent(UntappdStateEvent.UpdateUntappdIdEvent(prodId = prodId, untappdId = searchItem.untappdId))

                    // Only the add-stock route, matched against the fw_add_stock string, goes on
                    // to the on-site screen for prodGroup; any other fromWhere value returns
                    // through detailUp.
                    // Both routes navigate once the update has been answered.
                    scope.launch {
                        // When sending is null there is nothing to wait for, and navigation
                        // happens at once.
                        model.sending?.join()
                        // fromWhere is compared with the resolved string resource, so callers must
                        // pass that exact localised text to reach the on-site screen.
                        if (fromWhere == appContext.getString(R.string.fw_add_stock)){
                            toOnSite(prodGroup)
                        }else{
                            detailUp()
                        }
                    }
                }

            }
        }
    }
}

/**
 * Draws one search hit as a clickable card, and the whole card area triggers onClick.
 */
@Composable
fun SearchResultRow(item: Item, onClick: () -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clickable { onClick() },
        shape = RoundedCornerShape(12.dp),
        elevation = CardDefaults.cardElevation(8.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // In a Row each fraction applies to the width still left, so on a 1000 px row the
                // brewery gets 400, the name 80% of the remaining 600, that is 480, and the abv
                // the last 120.
                Text(
                    text = item.brewery,
                    modifier = Modifier
                        .fillMaxWidth(0.4f)
                        .padding(8.dp)
                        .align(alignment = Alignment.CenterVertically)
                        .wrapContentWidth(align = Alignment.Start),
                    fontSize = 22.sp
                )

                Text(
                    text = item.name,
                    modifier = Modifier
                        .fillMaxWidth(0.8f)
                        .align(alignment = Alignment.CenterVertically)
                        .padding(8.dp),
                    fontSize = 22.sp
                )

                // The abv is shown followed by a percent sign and pushed to the right edge of the
                // space left over.
                Text(
                    text = "${item.abv}%",
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(alignment = Alignment.CenterVertically)
                        .wrapContentWidth(align = Alignment.End)
                        .padding(8.dp),
                    fontSize = 22.sp
                )
            }
        }
    }
}
