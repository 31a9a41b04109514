package uk.co.zensania.cellar.presentation.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.domain.model.OnSiteDetails

/**
 * Same row as the keg version, but the rackBarrel and onNext callbacks are passed unchanged to
 * every row's SellByBarrelDetails.
 */
internal class SellbyItemContent(private val items: List<OnSiteDetails>, private val screenLayout: String, private val rackBarrel: (stock_no: String, current_position: Int, to_position: Int) -> Unit, private val onNext: (stock_no: String) -> Unit) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val onSiteDetails = items[index]
        SellByBarrelDetails(
            onSiteDetails = onSiteDetails,
            screenLayout = screenLayout,
            sort = stringResource(R.string.where_from_sellby),
            rackBarrel = rackBarrel,
            onNext = onNext,
        )
    }
}
