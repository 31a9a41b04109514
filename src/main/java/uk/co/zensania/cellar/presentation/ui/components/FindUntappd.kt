/*
 * Shows a searchable list of stock products as coloured cards, and tapping a card passes that
 * product to the caller's toUpdateUntappd callback. The caller owns the search text state:
 * SearchView writes to it, and the list reads it whenever it recomposes. While that text is empty
 * the list shows every product name from the view model. Otherwise it shows the view model's
 * search results.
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
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.domain.model.StockList
import uk.co.zensania.cellar.presentation.ui.components.util.SearchView
import uk.co.zensania.cellar.presentation.ui.components.util.simpleVerticalScrollbar
import uk.co.zensania.cellar.presentation.ui.viewmodels.StockViewModel
import uk.co.zensania.cellar.utils.beerColour
import uk.co.zensania.cellar.utils.getAppContext

@Composable
fun UntappdScreen(
    stocks: List<StockList>,
    toUpdateUntappd: (prodId: Int, prodName: String, prodDept: String, prodGrp: Int) -> Unit,
    searchFieldValue: MutableState<TextFieldValue>,
    viewModel: StockViewModel
) {
    // Remembered so the scroll position survives recomposition, and the same state is shared by
    // the scrollbar modifier and the LazyColumn.
    val listState = rememberLazyListState()
    Column(
        modifier = Modifier
            .padding(4.dp)
            .fillMaxSize()
    ) {
        // Leaves a fixed 80dp of blank space above the search field.
        Spacer(
            modifier = Modifier.size(80.dp)
        )
        // This is the same MutableState that is read below, so typing here recomposes the list
        // with new results.
        SearchView(
            state = searchFieldValue,
        )
        LazyColumn(
            modifier = Modifier
                .padding(4.dp)
                .simpleVerticalScrollbar(listState)
                .fillMaxWidth(),
            state = listState,
        ) {
            // Any non-empty text, even a single space, switches to getSearchProdListNames; how the
            // matching works is decided by the view model.
            val searchedText = searchFieldValue.value.text
            itemsIndexed (
                if (searchedText.isEmpty()) {
                    viewModel.getProdListNames(stocks)
                } else {
                    viewModel.getSearchProdListNames(stocks, searchedText)
                }
            ) { _, stock ->
                UntappdRow(stock = stock) {
                    // The third argument is the fw_find_untappd string resource, not the stock's
                    // own department.
                    toUpdateUntappd(stock.prodId, stock.name, getAppContext().getString(R.string.fw_find_untappd), stock.prodGroup)
                }
            }
        }
    }
}
/**
 * Draws one product as a full-width card that runs onClick when tapped anywhere on it.
 */
@Composable
fun UntappdRow(stock: StockList, onClick: () -> Unit) {
    // The text colour is used both as the card's content colour and on each Text, so it must
    // contrast with cardColour.
    val colour = beerColour(stock.colour) // these are styles
    Card(
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = colour.cardColour,
            contentColor = colour.textColour
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 4.dp
        ),
        modifier = Modifier
            .padding(4.dp)
            .fillMaxWidth()
            .clickable { onClick() },
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
            ) {
                // The text spans the full row and is then aligned to the end, putting the
                // department at the right edge.
                Text(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .wrapContentWidth(Alignment.End),
                    text = stock.department,
                    color = colour.textColour,
                    fontSize = 24.sp,
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
            ) {
                // The name sits on its own row below the department, aligned to the start.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentWidth(Alignment.Start),
                    text = stock.name,
                    color = colour.textColour,
                    fontSize = 24.sp,
                )
            }
        }
    }
}
