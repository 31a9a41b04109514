/*
 * Shows a product list picked by a request string, loading stock through the shared view model
 * when that list is empty. ProdList reads the model's prodList and, if it has items, matches
 * reason to one of several screens; otherwise it fires GetStockEvent with the reason and shows
 * NothingHere. NewStockScreen puts a search field above a scrollable list, filtering products by
 * the search text each time its content runs. StockRow draws one product as a clickable card
 * coloured by beerColour and passes the product id to toAddStock.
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
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.domain.model.StockList
import uk.co.zensania.cellar.presentation.ui.components.util.NothingHere
import uk.co.zensania.cellar.presentation.ui.components.util.SearchView
import uk.co.zensania.cellar.presentation.ui.components.util.simpleVerticalScrollbar
import uk.co.zensania.cellar.presentation.ui.events.StockStateEvent
import uk.co.zensania.cellar.presentation.ui.viewmodels.StockViewModel
import uk.co.zensania.cellar.utils.ScreenColour
import uk.co.zensania.cellar.utils.beerColour

/**
 * reason must equal one of five string resources, compared after stringResource resolves them, so
 * matching follows the current locale's strings. A non-empty list with a reason that matches none
 * of them renders nothing.
 */
@Composable
fun ProdList(
    reason: String,
    toAddStock: (Int) -> Unit,
    toAmendProduct: (Int) -> Unit,
    toUpdateUntappd: (Int, String, String, Int) -> Unit
) {

    val model = hiltViewModel<StockViewModel>()
    // remember keeps the search text across recompositions of ProdList. It is handed down as
    // MutableState so SearchView writes and NewStockScreen reads the same value.
    val searchFieldValue = remember {
        mutableStateOf(
            TextFieldValue("")
        )
    }

    // An empty list here means stock has not been loaded, so it is the only trigger for requesting
    // it.
    val list = model.prodList.value

    if (list.isNotEmpty()) {

        // Branches are tried in order and the first string equal to reason wins; only the stock,
        // Untappd and amend screens receive the callbacks and the shared search state.
        when (reason) {
            stringResource(R.string.prod_list_req_stock) -> NewStockScreen(
                list,
                toAddStock,
                searchFieldValue,
                model
            )
            stringResource(R.string.prod_list_req_untappd) -> UntappdScreen(
                list,
                toUpdateUntappd,
                searchFieldValue,
                model
            )
            stringResource(R.string.prod_list_req_amend) -> AmendScreen(
                model.prodList.value,
                toAmendProduct,
                searchFieldValue,
                model
            )
            stringResource(R.string.prod_list_req_currentlyon) -> CurrentlyOn(model.prodList.value)
            stringResource(R.string.prod_list_req_fizz) -> Fizz(model.prodList.value)
        }
    } else {

        // Nothing loaded yet: request the stock for this screen
        model.onTriggeredEvent(StockStateEvent.GetStockEvent(reason))

        // NothingHere stays on screen until a later composition finds prodList non-empty.
        NothingHere()
    }
}



@Composable
fun NewStockScreen(
    stocks: List<StockList>,
    toAddStock: (Int) -> Unit,
    searchFieldValue: MutableState<TextFieldValue>,
    viewModel: StockViewModel,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {


        // The same listState drives both the LazyColumn and simpleVerticalScrollbar, so the
        // scrollbar follows the list's real scroll position.
        val listState = rememberLazyListState()
        Spacer(modifier = Modifier.size(80.dp))
        SearchView(state = searchFieldValue)
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .simpleVerticalScrollbar(listState),
            state = listState
        ) {
            // Filtering runs inside the LazyColumn content, so a change to the search text
            // produces a new product list. Empty text gives the full list from getProdListNames,
            // and any other text goes to getSearchProdListNames.
            val searchText = searchFieldValue.value.text
            val prods = if (searchText.isEmpty())
                viewModel.getProdListNames(stocks)
            else
                viewModel.getSearchProdListNames(stocks, searchText)

            // The index from itemsIndexed is ignored; each row needs only its StockList item.
            itemsIndexed(prods) { _, item ->
                StockRow(
                    stock = item,
                    cardBackground = beerColour(item.colour),
                    toAddStock = toAddStock
                )
            }
        }
    }
}

@Composable
fun StockRow(
    stock: StockList,
    cardBackground: ScreenColour,
    toAddStock: (Int) -> Unit
) {

    // The whole card is the click target, and tapping anywhere on it passes stock.prodId to
    // toAddStock.
    Card(
        modifier = Modifier
            .padding(4.dp)
            .fillMaxWidth()
            .clickable(onClick = { toAddStock(stock.prodId) }),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = cardBackground.cardColour),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 4.dp
        )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top

        ) {
            // The name takes 60% of the row and the department fills what is left, right-aligned.
            // On a 400dp row the name gets 240dp and the department 160dp, each with 16dp padding
            // inside.
            Text(
                modifier = Modifier
                    .fillMaxWidth(0.6f)
                    .wrapContentWidth(Alignment.Start)
                    .padding(16.dp),
                text = stock.name,
                color = cardBackground.textColour,
                fontSize = 18.sp
            )
            Text(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .wrapContentWidth(Alignment.End)
                    .padding(16.dp),
                text = stock.department,
                color = cardBackground.textColour,
                fontSize = 18.sp
            )
        }
    }
}
