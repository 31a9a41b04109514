/*
 * Lays out one stock item as a full-width row of three texts: name, ABV and price. The row spreads
 * them with equal gaps, and the price is formatted in pounds with two decimal places.
 */
package uk.co.zensania.cellar.presentation.ui.components.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.DecimalFormat
import uk.co.zensania.cellar.domain.model.Stock

@Composable
fun StockProductRow(stock: Stock) {
    // SpaceEvenly puts equal space before, between and after the three texts, so how far apart
    // they sit depends on their widths.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // The name takes the row's Top alignment, while the two smaller fields centre themselves
        // vertically against it.
        Text(
            text = stock.name,
            modifier = Modifier.padding(8.dp),
            fontSize = 28.sp
        )
        // ABV is shown exactly as toString renders it, with no unit or rounding.
        Text(
            text = stock.abv.toString(),
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(8.dp),
            fontSize = 26.sp
        )
        // The pattern forces at least one integer digit and exactly two decimals, so 3.5 becomes
        // "£3.50" and 0.456 becomes "£0.46".
        Text(
            text = DecimalFormat("£#0.00").format(stock.price),
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(8.dp),
            fontSize = 26.sp
        )
    }
}
