/*
 * Shows a scrollable list of stock items, one coloured card per item. CurrentlyOn keeps a single
 * list state that both the LazyColumn and the scrollbar modifier read, and renders each item with
 * CurrentlyRow. CurrentlyRow takes its card and text colours from beerColour, based on the stock's
 * colour.
 */
package uk.co.zensania.cellar.presentation.ui.components

import androidx.compose.foundation.clickable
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.zensania.cellar.domain.model.StockList
import uk.co.zensania.cellar.presentation.ui.components.util.simpleVerticalScrollbar
import uk.co.zensania.cellar.utils.beerColour

@Composable
fun CurrentlyOn(stocks: List<StockList>) {
    // The state is remembered across recompositions, and the same instance goes to the scrollbar
    // and the list, so the scrollbar follows the list's scroll position.
    val state = rememberLazyListState()

    // This fixed 80dp gap is emitted before the list, and the caller's layout decides where it
    // sits.
    Spacer(modifier = Modifier.size(80.dp))

    LazyColumn(
        modifier = Modifier
            .padding(4.dp)
            .fillMaxWidth()
            .simpleVerticalScrollbar(state),
        state = state
    ) {
        // The index is ignored, each stock gives one row, and an empty list shows no cards.
        itemsIndexed(stocks) { _, stock ->
            CurrentlyRow(stock = stock)
        }
    }
}

@Composable
fun CurrentlyRow(stock: StockList) {
    // Card and text colours come from the same result, so they change together for any stock
    // colour.
    val beerColour = beerColour(colour = stock.colour)

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .clickable {
            },
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = beerColour.cardColour
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 4.dp
        )

    ) {
        // fillMaxWidth followed by wrapContentWidth(Start) keeps the name left-aligned inside the
        // full-width row.
        Text(
            text = stock.name,
            modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth()
                .wrapContentWidth(Alignment.Start),
            fontSize = 24.sp,
            color = beerColour.textColour
        )
    }
}
