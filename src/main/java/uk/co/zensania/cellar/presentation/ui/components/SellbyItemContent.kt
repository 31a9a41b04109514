/*
 * Renders one sell-by row in a lazy list by looking up the OnSiteDetails at the index and passing
 * it to SellByBarrelDetails, along with the screen layout, the where-from sell-by string and the
 * rackBarrel and onNext callbacks.
 */
package uk.co.zensania.cellar.presentation.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.domain.model.OnSiteDetails

internal class SellbyItemContent(private val items: List<OnSiteDetails>, private val screenLayout: String, private val rackBarrel: (Int, String, Int) -> Unit, private val onNext: (Int) -> Unit) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val onSiteDetails = items[index]
        SellByBarrelDetails(
            sellByDetail = onSiteDetails,
            screenLayout = screenLayout,
            whereFrom = stringResource(R.string.where_from_sellby),
            rackBarrel = rackBarrel,
            onNext = onNext,
        )
    }
}
