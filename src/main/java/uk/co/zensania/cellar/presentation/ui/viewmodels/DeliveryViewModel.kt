/*
 * Keeps the delivery list as Compose state that changes in response to events passed to
 * onTriggeredEvent. Each handler launches a coroutine in viewModelScope, calls the repository and
 * replaces deliveryList with the returned list. On failure it only logs, so the old list stays.
 * Adding or subtracting sends the quantity shifted by one and then reloads through
 * GetDeliveryEvent. A direct amend sends the quantity unchanged, uses a different resource string
 * and does not reload.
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
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.domain.model.Delivery
import uk.co.zensania.cellar.presentation.ui.events.DeliveryStateEvent
import uk.co.zensania.cellar.presentation.ui.events.DeliveryStateEvent.AddToQuantity
import uk.co.zensania.cellar.presentation.ui.events.DeliveryStateEvent.AmendDeliveryEvent
import uk.co.zensania.cellar.presentation.ui.events.DeliveryStateEvent.GetDeliveryEvent
import uk.co.zensania.cellar.presentation.ui.events.DeliveryStateEvent.SubtractFromQuantity
import uk.co.zensania.cellar.presentation.ui.repositories.DeliveryRepository
import uk.co.zensania.cellar.utils.getAppContext

@HiltViewModel
class DeliveryViewModel @Inject constructor(
    private val repository: DeliveryRepository
) : ViewModel() {

    /**
     * Starts empty and is replaced as a whole after each successful repository call, so
     * composables that read value recompose.
     */
    val deliveryList: MutableState<List<Delivery>> = mutableStateOf(listOf())

    private fun getDelivery() {
        viewModelScope.launch {
            try {
                // If this throws, the catch only logs and deliveryList keeps its previous
                // contents.
                val result = repository.getDelivery()
                deliveryList.value = result
            }catch(e: Exception) {
                Log.d("LOGCELLAR", "getProdList: ${e.message}")
            }

        }
    }

    private fun subtractQuantity(prodId: Int, id: Int, quantity: Int) {
        viewModelScope.launch {
            try {
                // The quantity is shifted here rather than by the caller, so 5 is sent as 4;
                // nothing clamps it, so 0 becomes -1. The resource string is read at call time
                // through getAppContext.
                val result = repository.amendDelivery(
                    prodId,
                    id,
                    quantity - 1,
                    getAppContext().getString(R.string.prod_list_req_amend))
                deliveryList.value = result
            }catch(e: Exception) {
                Log.d("LOGCELLAR", "subtractQuantity: ${e.message}")
            }
            // This sits after the try/catch, so the reload runs even when the amend failed. It
            // starts a separate coroutine rather than waiting on this one.
            onTriggeredEvent(GetDeliveryEvent)
        }
    }

    private fun addQuantity(prodId: Int, id: Int, quantity: Int) {
        viewModelScope.launch {
            try {
                // Mirrors subtractQuantity, so a quantity of 5 is sent as 6.
                val result = repository.amendDelivery(
                    prodId,
                    id,
                    quantity + 1,
                    getAppContext().getString(R.string.prod_list_req_amend))
                deliveryList.value = result
            }catch(e: Exception) {
                Log.d("LOGCELLAR", "addProduct: ${e.message}")
            }
            onTriggeredEvent(GetDeliveryEvent)
        }
    }

    private fun amendDelivery(prodId: Int, id: Int, quantity: Int) {

        viewModelScope.launch {
            try {
                // The quantity is passed as given. With no reload afterwards, the list shown is
                // exactly what amendDelivery returned.
                val result = repository.amendDelivery(
                    prodId,
                    id,
                    quantity,
                    getAppContext().getString(R.string.prod_list_req_success))
                deliveryList.value = result
            }catch(e: Exception) {
                Log.d("LOGCELLAR", "addProduct: ${e.message}")
            }
        }


    }

    /**
     * Each handler returns as soon as its coroutine is launched, so deliveryList changes some time
     * after this call.
     */
    fun onTriggeredEvent(event: DeliveryStateEvent) {
        when(event) {
            is GetDeliveryEvent -> {
                getDelivery()
            }
            is AmendDeliveryEvent -> {
                amendDelivery(event.prodId, event.id, event.quantity)
            }
            is SubtractFromQuantity -> {
                subtractQuantity(event.prodId, event.id, event.quantity)
            }
            is AddToQuantity -> {
                addQuantity(event.prodId, event.id, event.quantity)
            }
        }
    }

}
