/*
 * Shows a list of stock entries as a scrolling column of rounded cards, each card showing one
 * entry's name. Fizz makes one scroll state and hands it to both the column and the scrollbar
 * modifier, so the bar follows the list. FizzRow draws the card for a single entry.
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

@Composable
fun Fizz(stocks: List<StockList>) {
    // Remembered so the scroll position lasts across recompositions. The same instance must reach
    // both the scrollbar and the column, or the bar would not move with the list.
    val state = rememberLazyListState()
    // This 80 dp gap is emitted before the list, so the calling layout decides where it goes.
    Spacer(modifier = Modifier.size(80.dp))
    LazyColumn(modifier = Modifier
        .padding(4.dp)
        .fillMaxWidth()
        .simpleVerticalScrollbar(state),
        state = state
    ) {
        // The index is ignored and no keys are given, so items are tracked by their position in
        // the list.
        itemsIndexed(stocks) { _, stock ->
            FizzRow(stock)
        }
    }
}

@Composable
fun FizzRow(stock: StockList) {
    Card(
        shape = RoundedCornerShape(20.dp),
        modifier = Modifier
            .padding(4.dp)
            .fillMaxWidth()
            .clickable( onClick = { }
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        // The name gets 60% of the card's width and sits at its start, with wrapContentWidth
        // letting shorter text stay left.
        Text(
            text = stock.name,
            modifier = Modifier
                .fillMaxWidth(fraction = 0.6f)
                .wrapContentWidth(align = Alignment.Start)
                .padding(16.dp),
            fontSize = 24.sp
        )
    }
}
