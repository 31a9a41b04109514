package uk.co.zensania.cellar.presentation.ui.components.util

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import uk.co.zensania.cellar.domain.model.StockList
import uk.co.zensania.cellar.presentation.ui.components.FizzListRow

// Renders one stock list row of the fizz list dialog.
class FizzListDialogItem(
    val items: List<StockList>,
    val onPositiveClick: (StockList) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, or the list access throws.
        val stockList = items[index]
        // Every row gets the same onPositiveClick. The index only picks which StockList is shown.
        FizzListRow(stockList, onPositiveClick)
    }
}
