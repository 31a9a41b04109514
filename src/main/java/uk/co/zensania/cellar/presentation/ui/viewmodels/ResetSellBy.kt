/*
 * Waits half a second, then clears one product group's on-site detail list, using the same group
 * codes as resetOnSites; unknown codes do nothing.
 */
package uk.co.zensania.cellar.presentation.ui.viewmodels

import android.util.Log
import kotlinx.coroutines.delay

suspend fun resetSellBy(
    prodGroup: Int,
    viewModel: BarrelViewModel
) {
    try {
        // Cancellation during this wait throws CancellationException, an Exception, so the catch
        // below logs it instead of passing it on.
        delay(500)
        when (prodGroup) {
            1 -> {
                viewModel.draughtOnSiteDetails.value = emptyList()

            }
            2 -> {
                viewModel.caskOnSiteDetails.value = emptyList()

            }
            5 -> {
                viewModel.bottleOnSiteDetails.value = emptyList()

            }
            26 -> {
                viewModel.ciderOnSiteDetails.value = emptyList()

            }
            else -> {}
        }
    }catch (e: Exception) {
        Log.d("LOGCELLAR", "resetSellBy: ${e.message}")
    }
}
