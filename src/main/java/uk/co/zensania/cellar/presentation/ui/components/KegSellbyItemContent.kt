/*
 * Renders one sell-by row in a lazy list: looks up the OnSiteDetails at the given index and passes
 * it, the screen layout and the where-from sell-by string to KegSellByBarrelDetails.
 */
package uk.co.zensania.cellar.presentation.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.domain.model.OnSiteDetails

internal class KegSellbyItemContent(private val items: List<OnSiteDetails>, private val screenLayout: String) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val onSiteDetails = items[index]
        KegSellByBarrelDetails(
            sellByDetail = onSiteDetails,
            screenLayout = screenLayout,
            whereFrom = stringResource(R.string.where_from_sellby)
        )
    }
}
