/*
 * Shows a searchable, scrollable list of stock products as tappable cards, and passes a tapped
 * product's id to the caller's callback. AmendScreen reads the shared search text and asks
 * StockViewModel for either the full or the filtered product list. AmendRow draws each entry in
 * colours derived from the product's colour value, and calls setFromWhere("AMEND") before invoking
 * the callback.
 */
package uk.co.zensania.cellar.presentation.ui.components

import androidx.compose.foundation.clickable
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.zensania.cellar.domain.model.StockList
import uk.co.zensania.cellar.presentation.ui.components.util.SearchView
import uk.co.zensania.cellar.presentation.ui.components.util.simpleVerticalScrollbar
import uk.co.zensania.cellar.presentation.ui.viewmodels.StockViewModel
import uk.co.zensania.cellar.utils.beerColour
import uk.co.zensania.cellar.utils.setFromWhere

/**
 * The caller owns searchFieldValue, and the same state object is handed to SearchView, so the list
 * below is built from whatever text that state currently holds.
 */
@Composable
fun AmendScreen(
    stocks: List<StockList>,
    toAmendProduct: (Int) -> Unit,
    searchFieldValue: MutableState<TextFieldValue>,
    viewModel: StockViewModel
) {
    // Remembered so the scroll position survives recomposition; the LazyColumn and the scrollbar
    // modifier share it, so the bar tracks the list.
    val listState = rememberLazyListState()

    Column(
        Modifier.fillMaxSize()
    ) {
        Spacer(modifier = Modifier.size(80.dp))
        SearchView(searchFieldValue)
        LazyColumn(
            state = listState,
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .simpleVerticalScrollbar(listState)
        ) {
            // All products when the search box is empty, otherwise only the matching ones
            val searchedText = searchFieldValue.value.text
            // For example, the text "IPA" leads to getSearchProdListNames(stocks, "IPA"), while an
            // empty box falls back to getProdListNames(stocks).
            val list = if (searchedText.isEmpty()) {
                viewModel.getProdListNames(stocks)
            } else {
                viewModel.getSearchProdListNames(stocks, searchedText)
            }
            // The index is ignored and no key is given, so rows are identified by their position
            // in the list.
            itemsIndexed(
                items = list
            ) { _, stock ->
                AmendRow(stock, toAmendProduct)
            }
        }
    }
}

@Composable
fun AmendRow(stock: StockList, toAmendProduct: (Int) -> Unit) {
    // The card background and the text colour both come from this one result, so each row uses a
    // matched pair.
    val colour = beerColour(stock.colour)
    Card(
        modifier = Modifier
            .padding(4.dp)
            .fillMaxWidth()
            .clickable {
                // Called before toAmendProduct, so the value is already set when the callback
                // runs.
                setFromWhere("AMEND")
                toAmendProduct(stock.prodId)
            },
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = colour.cardColour),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Column(
            Modifier
                .fillMaxSize()
        ) {
            Row(
                Modifier.fillMaxWidth()
            ) {
                // fillMaxWidth followed by wrapContentWidth(End) pushes the department text
                // against the right edge of the card.
                Text(
                    stock.department, Modifier
                        .fillMaxWidth(1f)
                        .wrapContentWidth(Alignment.End), colour.textColour, fontSize = 24.sp
                )
            }
            Row(
                Modifier.fillMaxWidth()
            ) {
                // Uses the same pattern as the department row, but aligns the name to the left
                // edge.
                Text(
                    text = stock.name, Modifier
                        .fillMaxWidth()
                        .wrapContentWidth(Alignment.Start), colour.textColour, fontSize = 24.sp
                )
            }
        }
    }
}
