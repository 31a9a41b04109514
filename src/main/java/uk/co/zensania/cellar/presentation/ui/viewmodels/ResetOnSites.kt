/*
 * Clears one product group's on-site list in the view model by assigning an empty list; codes 1,
 * 2, 5 and 26 select draught, cask, bottle and cider, and other codes change nothing.
 */
package uk.co.zensania.cellar.presentation.ui.viewmodels

import android.util.Log

internal fun resetOnSites(
    prodGroup: Int,
    viewModel: BarrelViewModel
) {
    try {
        when (prodGroup) {
            1 -> viewModel.draughtOnSites.value = emptyList()
            2 -> viewModel.caskOnSites.value = emptyList()
            5 -> viewModel.bottleOnSites.value = emptyList()
            26 -> viewModel.ciderOnSites.value = emptyList()
            else -> {}
        }
    }catch (e: Exception) {
        // Failures are only logged, never rethrown.
        Log.d("LOGCELLAR", "resetSOnSite: ${e.message}")
    }
}
