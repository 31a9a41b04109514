/*
 * Holds Compose state lists of WhatsNext items for three banks and eighteen bank-and-pump slots,
 * and fills them from WhatsNextRepository. onTriggeredEvent is the public entry point: it sends
 * each event to one of three private methods. Each method launches a coroutine on viewModelScope,
 * calls the repository, and writes the result into the matching state. Banks, pumps and request
 * kinds are matched against string resources read through appContext, so those resource values
 * decide which state is written. Failures are only logged under the LOGCELLAR tag.
 */
package uk.co.zensania.cellar.presentation.ui.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.domain.model.WhatsNext
import uk.co.zensania.cellar.presentation.ui.events.WhatsNextStateEvent
import uk.co.zensania.cellar.presentation.ui.repositories.WhatsNextRepository
import uk.co.zensania.cellar.utils.appContext

/**
 * Hilt builds this view model and injects the repository through the constructor. Composables that
 * read these MutableState values recompose whenever a method below assigns a new list.
 */
@HiltViewModel
class WhatsNextViewModel
@Inject
constructor(
    private val repository: WhatsNextRepository
) : ViewModel() {

    // These are per-bank lists. They are written by getCurrentDetails for the "where" request, and
    // by pickHere and wentOn. Any bank string that matches neither the red nor the green resource
    // is written to the brown list.
    val whereNextRed: MutableState<List<WhatsNext>> = mutableStateOf<List<WhatsNext>>(listOf())
    val whereNextGreen: MutableState<List<WhatsNext>> = mutableStateOf<List<WhatsNext>>(listOf())
    val whereNextBrown: MutableState<List<WhatsNext>> = mutableStateOf<List<WhatsNext>>(listOf())

    // These are per-pump lists. Only getCurrentDetails writes them, for the "whats" request, keyed
    // by the bank string joined to the pump number.
    val red1 = mutableStateOf<List<WhatsNext>>(listOf())
    val red2 = mutableStateOf<List<WhatsNext>>(listOf())
    val red3 = mutableStateOf<List<WhatsNext>>(listOf())
    val red4 = mutableStateOf<List<WhatsNext>>(listOf())
    val red5 = mutableStateOf<List<WhatsNext>>(listOf())
    val red6 = mutableStateOf<List<WhatsNext>>(listOf())
    val green1 = mutableStateOf<List<WhatsNext>>(listOf())
    val green2 = mutableStateOf<List<WhatsNext>>(listOf())
    val green3 = mutableStateOf<List<WhatsNext>>(listOf())
    val green4 = mutableStateOf<List<WhatsNext>>(listOf())
    val green5 = mutableStateOf<List<WhatsNext>>(listOf())
    val green6 = mutableStateOf<List<WhatsNext>>(listOf())
    val brown1 = mutableStateOf<List<WhatsNext>>(listOf())
    val brown2 = mutableStateOf<List<WhatsNext>>(listOf())
    val brown3 = mutableStateOf<List<WhatsNext>>(listOf())
    val brown4 = mutableStateOf<List<WhatsNext>>(listOf())
    val brown5 = mutableStateOf<List<WhatsNext>>(listOf())
    val brown6 = mutableStateOf<List<WhatsNext>>(listOf())

    // This method fetches first and then picks the target state from request, then bank or
    // bank-plus-pump. A request that matches neither resource still calls the repository, but the
    // result is discarded.
    private fun getCurrentDetails(
        bank: String,
        pump: Int?,
        request: String
    ) {
        viewModelScope.launch {
            try {
                // The repository call suspends inside the coroutine. If it throws, no state is
                // touched and only the log line below runs.
                val list = repository.getProdList(request, bank, pump)

                if (request == appContext.getString(R.string.whats_next_req_where)) {
                    if (bank == appContext.getString(R.string.pump_red)) {
                        whereNextRed.value = list
                    } else if (bank == appContext.getString(R.string.pump_green)) {
                        whereNextGreen.value = list
                    } else {
                        whereNextBrown.value = list
                    }

                } else if (request == appContext.getString(R.string.whats_next_req_whats)) {

                    // The string template joins the two values with no separator. A bank "X" with
                    // pump 4 gives "X4". A null pump gives "Xnull", which matches a resource only
                    // if one has that exact text.
                    val pumpcombine = "$bank$pump"

                    // Each comparison reads a resource again. If no key matches, the fetched list
                    // is dropped and all eighteen pump states keep their previous values.
                    if (pumpcombine == appContext.getString(R.string.pump_red1)) {
                        red1.value = list
                    }
                    else if (pumpcombine == appContext.getString(R.string.pump_red2)) {
                        red2.value = list
                    }
                    else if (pumpcombine == appContext.getString(R.string.pump_red3)) {
                        red3.value = list
                    }
                    else if (pumpcombine == appContext.getString(R.string.pump_red4)) {
                        red4.value = list
                    }
                    else if (pumpcombine == appContext.getString(R.string.pump_red5)) {
                        red5.value = list
                    }
                    else if (pumpcombine == appContext.getString(R.string.pump_red6)) {
                        red6.value = list
                    }
                    else if (pumpcombine == appContext.getString(R.string.pump_green1)) {
                        green1.value = list
                    }
                    else if (pumpcombine == appContext.getString(R.string.pump_green2)) {
                        green2.value = list
                    }
                    else if (pumpcombine == appContext.getString(R.string.pump_green3)) {
                        green3.value = list
                    }
                    else if (pumpcombine == appContext.getString(R.string.pump_green4)) {
                        green4.value = list
                    }
                    else if (pumpcombine == appContext.getString(R.string.pump_green5)) {
                        green5.value = list
                    }
                    else if (pumpcombine == appContext.getString(R.string.pump_green6)) {
                        green6.value = list
                    }
                    else if (pumpcombine == appContext.getString(R.string.pump_brown1)) {
                        brown1.value = list
                    }
                    else if (pumpcombine == appContext.getString(R.string.pump_brown2)) {
                        brown2.value = list
                    }
                    else if (pumpcombine == appContext.getString(R.string.pump_brown3)) {
                        brown3.value = list
                    }
                    else if (pumpcombine == appContext.getString(R.string.pump_brown4)) {
                        brown4.value = list
                    }
                    else if (pumpcombine == appContext.getString(R.string.pump_brown5)) {
                        brown5.value = list
                    }
                    else if (pumpcombine == appContext.getString(R.string.pump_brown6)) {
                        brown6.value = list
                    }
                }

            } catch (e: Exception) {
                // Any exception ends the coroutine here after its message is logged. States
                // already assigned in this run keep those values.
                Log.d("LOGCELLAR", "getCurrentDetails: ${e.message}")
            }
        }
    }

    // This method sends a pick for the barrel to the repository and shows the bank list that the
    // repository returns. The bank is routed to red, green or brown in the same way as the
    // per-bank lists above.
    private fun pickHere(
        barrelId: Int,
        bank: String,
        pump: Int,
        whatsNext: String
    ) {
        // The pick screen goes back as soon as the event is sent, so the request must outlive it.
        viewModelScope.launch(NonCancellable) {
            try {

                // clear the bank's list while the request runs
                if(bank == appContext.getString(R.string.pump_red)) {

                    whereNextRed.value = listOf()

                } else if(bank == appContext.getString(R.string.pump_green)) {

                    whereNextGreen.value = listOf()

                } else {

                    whereNextBrown.value = listOf()
                }

                // The bank's list has already been emptied, so if this call throws, that list
                // stays empty until a later call fills it again.
                val list = repository.pickHere(barrelId, bank, pump, whatsNext)

                if (bank == appContext.getString(R.string.pump_red)) {

                    whereNextRed.value = list

                } else if(bank == appContext.getString(R.string.pump_green)) {

                    whereNextGreen.value = list

                } else {

                    whereNextBrown.value = list

                }

            } catch (e: Exception) {
                // The message is logged under the same LOGCELLAR tag as the other two methods, so
                // only the function name in the text tells the three apart.
                Log.d("LOGCELLAR", "pickHere: ${e.message}")
            }
        }
    }

    // This method records that the given product went on for the barrel and replaces the bank's
    // list with the result. The clear-then-fill order matches pickHere.
    private fun wentOn(
        barrelId: Int,
        prodId: Int,
        what: String,
        bank: String
    ) {

        // This uses a plain launch, unlike pickHere. The request is therefore cancelled along with
        // viewModelScope when the view model is cleared.
        viewModelScope.launch {
            try {

                // clear the bank's list while the request runs
                if(bank == appContext.getString(R.string.pump_red)) {

                    whereNextRed.value = listOf()

                } else if(bank == appContext.getString(R.string.pump_green)) {

                    whereNextGreen.value = listOf()

                } else {

                    whereNextBrown.value = listOf()

                }

                // The repository is given the bank but no pump. The returned list replaces the
                // whole bank list, not a per-pump slot.
                val list = repository.wentOn(barrelId, prodId, what, bank)

                if (bank == appContext.getString(R.string.pump_red)) {

                    whereNextRed.value = list

                } else if(bank == appContext.getString(R.string.pump_green)) {

                    whereNextGreen.value = list

                } else {

                    whereNextBrown.value = list

                }

            } catch (e: Exception) {
                // If the repository throws, the bank list stays empty because it was cleared
                // above.
                Log.d("LOGCELLAR", "wentOn: ${e.message}")
            }
        }
    }

    // This returns as soon as the matching method has launched its coroutine, and results arrive
    // later through the state fields. The event's where field becomes the request argument that
    // decides whether getCurrentDetails fills bank lists or pump lists.
    fun onTriggeredEvent(event: WhatsNextStateEvent) {

        when (event) {
            // get list of
            // prod and barrel details by pump
            is WhatsNextStateEvent.GetCurrentEvent -> {
                // The pump is passed through as nullable. Only the "whats" branch of
                // getCurrentDetails uses it, to build the bank-plus-pump key.
                getCurrentDetails(
                    event.bank,
                    event.pump,
                    event.where
                )
            }
            is WhatsNextStateEvent.PickHereEvent -> {
                pickHere(
                    event.barrelId,
                    event.bank,
                    event.pump,
                    event.whatsNext
                )
            }
            is WhatsNextStateEvent.GoingOnEvent -> {
                // The event's what field is passed as wentOn's what argument, together with the
                // barrel, product and bank.
                wentOn(
                    event.barrelId,
                    event.prodId,
                    event.what,
                    event.bank
                )
            }
        }
    }
}
