/*
 * Keeps the list of price bands as Compose state for the UI to read. onTriggeredEvent dispatches
 * each event to a private handler. The handler launches a coroutine in viewModelScope, asks
 * PriceRepository for data and replaces priceList with the returned list. Errors are only logged,
 * so a failed fetch or update leaves the previous list in place.
 */
package uk.co.zensania.cellar.presentation.ui.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import uk.co.zensania.cellar.domain.model.Price
import uk.co.zensania.cellar.presentation.ui.events.PriceStateEvent
import uk.co.zensania.cellar.presentation.ui.events.PriceStateEvent.GetPriceEvent
import uk.co.zensania.cellar.presentation.ui.events.PriceStateEvent.SetPriceEvent
import uk.co.zensania.cellar.presentation.ui.repositories.PriceRepository

@HiltViewModel
class PriceViewModel @Inject constructor(
    private val repository: PriceRepository
) : ViewModel(){

    /**
     * Starts empty until a GetPriceEvent completes, so the UI shows nothing before the first
     * successful fetch.
     */
    val priceList: MutableState<List<Price>> = mutableStateOf(listOf())

    private fun fetchPriceList() {
         viewModelScope.launch {
            try {
                val result = repository.getPrice()
                priceList.value = result
            }catch(e: Exception) {
                Log.d("LOGCELLAR", "getPriceList: ${e.message}")
            }
        }
    }

    private fun setPrice(id: Int, lowAbv: Double, highAbv: Double, price: Double) {
        viewModelScope.launch {
            try {
                // The id, low and high ABV bounds and the price pass straight through unchecked.
                // The list the repository returns replaces priceList, so no separate fetch
                // follows.
                val result = repository.setPrice(id, lowAbv, highAbv, price)
                priceList.value = result
            }catch(e: Exception) {
                Log.d("LOGCELLAR", "setPrice: ${e.message}")
            }
        }
    }

    /**
     * Returns right after launching the handler's coroutine, so priceList updates some time later.
     */
    fun onTriggeredEvent(event: PriceStateEvent) {
        when(event) {
            is GetPriceEvent -> {
                fetchPriceList()
            }
            is SetPriceEvent -> {
                setPrice(event.id, event.lowAbv, event.highAbv, event.price)
            }
        }

    }

}
