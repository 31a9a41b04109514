/*
 * Turns barrel-screen events into BarrelRepository calls and publishes each reply as Compose
 * state. onTriggeredEvent is the only public entry point. It matches the event type, and for
 * button events the button text against string resources, then calls one private method. That
 * method launches a coroutine, awaits the repository and writes the reply into the MutableState
 * picked by product group, rack key or origin screen. Failures are caught and logged under
 * LOGCELLAR, leaving the state as it was or emptied. Only the sell-by loaders share a Job and
 * cancel each other; the others run side by side, and rackHere is kept clear of the scope's
 * cancellation.
 */
package uk.co.zensania.cellar.presentation.ui.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.domain.model.OnSite
import uk.co.zensania.cellar.domain.model.OnSiteDetails
import uk.co.zensania.cellar.domain.model.Rack
import uk.co.zensania.cellar.presentation.ui.events.BarrelStateEvent
import uk.co.zensania.cellar.presentation.ui.repositories.BarrelRepository
import uk.co.zensania.cellar.utils.appContext
import uk.co.zensania.cellar.utils.pickBarrelId
import uk.co.zensania.cellar.utils.pickProdId
import uk.co.zensania.cellar.utils.todayDate

/**
 * Holds Compose state for the barrel screens and turns BarrelStateEvent into repository calls.
 * Each call runs in its own viewModelScope coroutine and, but for the sell-by lists, is never
 * cancelled by a later one, so two requests aimed at the same state can land in either order.
 */
@HiltViewModel
class BarrelViewModel
/**
 * Hilt supplies the repository, and every read and write in this class goes through it.
 */
@Inject
constructor(private val repository: BarrelRepository
): ViewModel() {

    // One list per product group, in the order cask (2), draught (1), bottle (5) and cider (26).
    // getOnSite fills them and resetOnSites empties them.
    val caskOnSites: MutableState<List<OnSite>> = mutableStateOf(listOf())
    val draughtOnSites: MutableState<List<OnSite>> = mutableStateOf(listOf())
    val bottleOnSites: MutableState<List<OnSite>> = mutableStateOf(listOf())
    val ciderOnSites: MutableState<List<OnSite>> = mutableStateOf(listOf())

    // Shared product details. getOnSiteDetails and rackHere write it and empty it before their
    // request, setDates writes it when fromWhere is neither the barrel nor the sell-by origin, and
    // resetOnSiteDetails empties it.
    val onSiteDetails: MutableState<List<OnSiteDetails>> = mutableStateOf(listOf())
    // Per-group sell-by lists. getSellBy and all its filtered variants write here; sellByJob is the
    // one request still running, so the screen shows the list asked for last.
    val caskOnSiteDetails: MutableState<List<OnSiteDetails>> = mutableStateOf(listOf())
    val draughtOnSiteDetails: MutableState<List<OnSiteDetails>> = mutableStateOf(listOf())
    val bottleOnSiteDetails: MutableState<List<OnSiteDetails>> = mutableStateOf(listOf())
    val ciderOnSiteDetails: MutableState<List<OnSiteDetails>> = mutableStateOf(listOf())
    // Details of one barrel, written by getBarrelDetails and by setDates when the change came from
    // the barrel screen. Neither clears it first, so the previous barrel stays on screen until a
    // reply arrives.
    val thisDetails: MutableState<List<OnSiteDetails>> = mutableStateOf(listOf())
    private var sellByJob: Job? = null

    // Starts as the base_date string resource, read when the ViewModel is built. Nothing in this
    // class writes it afterwards, and as a public MutableState the screen can set it directly.
    val sellByDate: MutableState<String> = mutableStateOf(appContext.getString(R.string.base_date))

    // Filled only by getWhereRacked, so each area asked for replaces the last one's result.
    val whereRacked: MutableState<List<Rack>> = mutableStateOf(listOf())

    // One list per rack position, each written by getRackedDetails when the area, where and row
    // strings joined together equal that position's resource string.
    val cellarLT: MutableState<List<Rack>> = mutableStateOf(listOf())
    val cellarLM: MutableState<List<Rack>> = mutableStateOf(listOf())
    val cellarB: MutableState<List<Rack>> = mutableStateOf(listOf())
    val cellarT: MutableState<List<Rack>> = mutableStateOf(listOf())
    val cellarM: MutableState<List<Rack>> = mutableStateOf(listOf())
    val cellarLB: MutableState<List<Rack>> = mutableStateOf(listOf())
    val cellarCT: MutableState<List<Rack>> = mutableStateOf(listOf())
    val cellarCM: MutableState<List<Rack>> = mutableStateOf(listOf())
    val cellarCB: MutableState<List<Rack>> = mutableStateOf(listOf())
    val cellarRT: MutableState<List<Rack>> = mutableStateOf(listOf())
    val cellarRM: MutableState<List<Rack>> = mutableStateOf(listOf())
    val cellarRB: MutableState<List<Rack>> = mutableStateOf(listOf())
    val tapRoomST: MutableState<List<Rack>> = mutableStateOf(listOf())
    val tapRoomSM: MutableState<List<Rack>> = mutableStateOf(listOf())
    val tapRoomSB: MutableState<List<Rack>> = mutableStateOf(listOf())
    val tapRoomFT: MutableState<List<Rack>> = mutableStateOf(listOf())
    val tapRoomFM: MutableState<List<Rack>> = mutableStateOf(listOf())
    val tapRoomFB: MutableState<List<Rack>> = mutableStateOf(listOf())
    val tapRoomWT: MutableState<List<Rack>> = mutableStateOf(listOf())
    val tapRoomWM: MutableState<List<Rack>> = mutableStateOf(listOf())
    val tapRoomWB: MutableState<List<Rack>> = mutableStateOf(listOf())
    val tentTT: MutableState<List<Rack>> = mutableStateOf(listOf())
    val tentTM: MutableState<List<Rack>> = mutableStateOf(listOf())
    val tentTB: MutableState<List<Rack>> = mutableStateOf(listOf())

    // Product groups: 1 draught, 2 cask, 5 bottle, 26 cider
    private fun getOnSite(prodGroup: Int){
        viewModelScope.launch {
            try {
                // Every call waits one second before asking the repository, and nothing cancels
                // it. Three quick events for one group make three requests, and the one that
                // finishes last sets the list.
                delay(1000)
                val resp = repository.pluprice(prodGroup)
                // A group other than 1, 2, 5 or 26 matches no branch, so the reply is fetched and
                // then dropped.
                when (prodGroup){
                    1 -> draughtOnSites.value = resp
                    2 -> caskOnSites.value = resp
                    5 -> bottleOnSites.value = resp
                    26 -> ciderOnSites.value = resp
                }
            }catch (e: Exception){
                // On failure the group's list keeps its previous value.
                Log.d("LOGCELLAR", "getOnSite: ${e.message}")
            }
        }
    }

    private fun getOnSiteDetails(prodId: Int){
        viewModelScope.launch {
            try{
                // Emptied before the request so the screen shows no stale product while it loads.
                // If the request throws, the list stays empty.
                onSiteDetails.value= listOf()
                val resp = repository.getDetails(prodId)
                onSiteDetails.value = resp
            }catch (e: Exception){
                Log.d("LOGCELLAR", "getOnSiteDetails: ${e.message}")
            }
        }
    }

    private fun resetSellBy(chosenProdGroup: Int) {
        // Clears only the given group's list and leaves sellByJob running. A sell-by request still
        // in flight for that group can therefore fill the list again afterwards.
        viewModelScope.launch {
            when (chosenProdGroup){
                1 -> draughtOnSiteDetails.value = listOf()
                2 -> caskOnSiteDetails.value = listOf()
                5 -> bottleOnSiteDetails.value = listOf()
                26 -> ciderOnSiteDetails.value = listOf()
            }
        }
    }

    private fun resetOnSites(chosenProdGroup: Int) {
        // Does not stop a pending getOnSite. Because of that method's one-second wait, a request
        // sent just before this reset can still refill the list.
        viewModelScope.launch {
            when (chosenProdGroup){
                1 -> draughtOnSites.value = listOf()
                2 -> caskOnSites.value = listOf()
                5 -> bottleOnSites.value = listOf()
                26 -> ciderOnSites.value = listOf()
            }
        }
    }

    // Leaves any running getOnSiteDetails, setDates or rackHere alone, so any of them can write
    // the list again after it has been emptied here.
    private fun resetOnSiteDetails() {
        viewModelScope.launch {
            try {
                onSiteDetails.value = listOf()
            } catch (e: Exception) {
                Log.d("LOGCELLAR", "resetSOnSite: ${e.message}")
            }
        }
    }
    // Unlike the filtered variants below, this has no 500 ms wait. Each sell-by request cancels the
    // one before it, so a filtered result still on its way can't overwrite the list asked for last.
    private fun getSellBy(prodGroup: Int){
        sellByJob?.cancel()
        sellByJob = viewModelScope.launch {
            try{
                // Fetches straight away, so an unfiltered list replaces a filtered one that is
                // still in its 500 ms wait.
                val response = repository.sellBy(prodGroup)
                when (prodGroup){
                    1 -> draughtOnSiteDetails.value = response
                    2 -> caskOnSiteDetails.value = response
                    5 -> bottleOnSiteDetails.value = response
                    26 -> ciderOnSiteDetails.value = response
                }
            }catch (e: Exception){
                Log.d("LOGCELLAR", "getSellBy: ${e.message}")
            }
        }
    }

    private fun getSellByNotRacked(prodGroup: Int){
        sellByJob?.cancel()
        sellByJob = viewModelScope.launch {
            try{
                // A newer sell-by event within these 500 ms cancels this job. delay then throws
                // CancellationException, the catch below takes it and no list is written, so
                // tapping three filters quickly loads only the last.
                delay(500)
                val response = repository.sellByNotRacked(prodGroup)
                when (prodGroup){
                    1 -> draughtOnSiteDetails.value = response
                    2 -> caskOnSiteDetails.value = response
                    5 -> bottleOnSiteDetails.value = response
                    26 -> ciderOnSiteDetails.value = response
                }
            }catch (e: Exception){
                // This catch also receives the CancellationException raised when a newer request
                // cancels the job. A log line here can therefore mean the request was superseded
                // rather than failed.
                Log.d("LOGCELLAR", "getSellByNotRacked: ${e.message}")
            }
        }
    }

    private fun getSellByNotSpiled(prodGroup: Int){
        sellByJob?.cancel()
        sellByJob = viewModelScope.launch {
            try{
                delay(500)
                // Same wait, cancellation and group routing as getSellByNotRacked; only the
                // repository query differs.
                val response = repository.sellByNotSpiled(prodGroup)
                when (prodGroup){
                    1 -> draughtOnSiteDetails.value = response
                    2 -> caskOnSiteDetails.value = response
                    5 -> bottleOnSiteDetails.value = response
                    26 -> ciderOnSiteDetails.value = response
                }
            }catch (e: Exception){
                Log.d("LOGCELLAR", "getSellByNotSpiled: ${e.message}")
            }
        }
    }

    private fun getSellByNotTapped(prodGroup: Int){
        sellByJob?.cancel()
        sellByJob = viewModelScope.launch {
            try{
                delay(500)
                // Same wait, cancellation and group routing as getSellByNotRacked; only the
                // repository query differs.
                val response = repository.sellByNotTapped(prodGroup)
                when (prodGroup){
                    1 -> draughtOnSiteDetails.value = response
                    2 -> caskOnSiteDetails.value = response
                    5 -> bottleOnSiteDetails.value = response
                    26 -> ciderOnSiteDetails.value = response
                }
            }catch (e: Exception){
                Log.d("LOGCELLAR", "getSellByNotTapped: ${e.message}")
            }
        }
    }

    private fun getSellByTapped(prodGroup: Int){
        sellByJob?.cancel()
        sellByJob = viewModelScope.launch {
            try{
                delay(500)
                // Same wait, cancellation and group routing as getSellByNotRacked; only the
                // repository query differs.
                val response = repository.sellByTapped(prodGroup)
                when (prodGroup){
                    1 -> draughtOnSiteDetails.value = response
                    2 -> caskOnSiteDetails.value = response
                    5 -> bottleOnSiteDetails.value = response
                    26 -> ciderOnSiteDetails.value = response
                }
            }catch (e: Exception){
                Log.d("LOGCELLAR", "getSellByTapped: ${e.message}")
            }
        }
    }

    private fun getSellByOn(prodGroup: Int){
        sellByJob?.cancel()
        sellByJob = viewModelScope.launch {
            try{
                delay(500)
                // Same wait, cancellation and group routing as getSellByNotRacked; only the
                // repository query differs.
                val response = repository.sellByOn(prodGroup)
                when (prodGroup){
                    1 -> draughtOnSiteDetails.value = response
                    2 -> caskOnSiteDetails.value = response
                    5 -> bottleOnSiteDetails.value = response
                    26 -> ciderOnSiteDetails.value = response
                }
            }catch (e: Exception){
                Log.d("LOGCELLAR", "getSellByTapped: ${e.message}")
            }
        }
    }

    private fun getSellBySpare(prodGroup: Int){
        sellByJob?.cancel()
        sellByJob = viewModelScope.launch {
            try{
                delay(500)
                // Same wait, cancellation and group routing as getSellByNotRacked; only the
                // repository query differs.
                val response = repository.sellBySpare(prodGroup)
                when (prodGroup){
                    1 -> draughtOnSiteDetails.value = response
                    2 -> caskOnSiteDetails.value = response
                    5 -> bottleOnSiteDetails.value = response
                    26 -> ciderOnSiteDetails.value = response
                }
            }catch (e: Exception){
                Log.d("LOGCELLAR", "getSellByTapped: ${e.message}")
            }
        }
    }

    private fun getBarrelDetails(barrelId: Int){
        viewModelScope.launch {
            try{
                // These calls are not cancelled. If two barrels are asked for in quick succession,
                // whichever reply arrives last is shown, even if it is for the first barrel.
                val response = repository.barrelDetails(barrelId)
                thisDetails.value = response
            }catch (e: Exception){
                Log.d("LOGCELLAR", "getBarrelDetails: ${e.message}")
            }
        }
    }

    private fun setDates(barrelid: Int, prodid: Int, sellby: String, spiled: String, tapped: String, itson: String, ullage: Double?, off: String, unRack: String, fromWhere: String){
        viewModelScope.launch {
            try{
                // onTriggeredEvent fills exactly one field per call and passes empty strings for
                // the others. That field is one of sellby, spiled, tapped or itson, or the unRack
                // flag, or the off flag together with an ullage.
                val resp = repository.setDates(barrelid, prodid, sellby, spiled, tapped, itson, ullage, off, unRack, fromWhere)
                // Compared with string resources, so fromWhere must be built from those same
                // resources. From Sell By the lists are emptied, so that the screen loads them
                // again; any other value sends the result to onSiteDetails.
                if (fromWhere == appContext.getString(R.string.where_from_barrel)){
                    thisDetails.value = resp
                }else if (fromWhere == appContext.getString(R.string.where_from_sellby)){
                    // resetSellBy launches its own coroutine for each group, so all four sell-by
                    // lists are emptied, not only the one that changed. The repository reply is
                    // not used on this path.
                    listOf(1, 2, 5, 26).forEach { resetSellBy(it) }
                }else{
                    // Any fromWhere that matches neither resource lands here, including an empty
                    // string.
                    onSiteDetails.value = resp
                }
            }catch (e: Exception){
                Log.d("LOGCELLAR", "setDates: ${e.message}")
            }
        }
    }

    private fun getRackedDetails(area: String, isWhere: String, isRow: String){
        viewModelScope.launch {
            try{
                val resp = repository.whatsRacked(area, isWhere, isRow)
                // The three parts are joined with no separator, so the key must equal a resource
                // string exactly. A key that matches none drops the reply. The branches are tried
                // in order, so if two resources held the same text only the first list would be
                // set.
                when (area + isWhere + isRow){
                    appContext.getString(R.string.wr_cellar_left_top) -> cellarLT.value = resp
                    appContext.getString(R.string.wr_cellar_left_mid) -> cellarLM.value = resp
                    appContext.getString(R.string.wr_cellar_left_bot) -> cellarLB.value = resp
                    appContext.getString(R.string.wr_cellar_blank_top) -> cellarT.value = resp
                    appContext.getString(R.string.wr_cellar_blank_mid) -> cellarM.value = resp
                    appContext.getString(R.string.wr_cellar_blank_bot) -> cellarB.value = resp
                    appContext.getString(R.string.wr_cellar_center_top) -> cellarCT.value = resp
                    appContext.getString(R.string.wr_cellar_center_mid) -> cellarCM.value = resp
                    appContext.getString(R.string.wr_cellar_center_bot) -> cellarCB.value = resp
                    appContext.getString(R.string.wr_cellar_right_top) -> cellarRT.value = resp
                    appContext.getString(R.string.wr_cellar_right_mid) -> cellarRM.value = resp
                    appContext.getString(R.string.wr_cellar_right_bot) -> cellarRB.value = resp
                    appContext.getString(R.string.wr_tap_stereo_top) -> tapRoomST.value = resp
                    appContext.getString(R.string.wr_tap_stereo_mid) -> tapRoomSM.value = resp
                    appContext.getString(R.string.wr_tap_stereo_bot) -> tapRoomSB.value = resp
                    appContext.getString(R.string.wr_tap_fire_top) -> tapRoomFT.value = resp
                    appContext.getString(R.string.wr_tap_fire_mid) -> tapRoomFM.value = resp
                    appContext.getString(R.string.wr_tap_fire_bot) -> tapRoomFB.value = resp
                    appContext.getString(R.string.wr_tap_window_top) -> tapRoomWT.value = resp
                    appContext.getString(R.string.wr_tap_window_mid) -> tapRoomWM.value = resp
                    appContext.getString(R.string.wr_tap_window_bot) -> tapRoomWB.value = resp
                    appContext.getString(R.string.wr_tap_tent_top) -> tentTT.value = resp
                    appContext.getString(R.string.wr_tap_tent_mid) -> tentTM.value = resp
                    appContext.getString(R.string.wr_tap_tent_bot) -> tentTB.value = resp
                }
            }catch (e: Exception){
                Log.d("LOGCELLAR", "getRackedDetails: ${e.message}")
            }
        }
    }

    private fun getWhereRacked(area: String){
        viewModelScope.launch {
            try{
                val resp = repository.whereRacked(area)
                // Requests are not cancelled, so two areas asked for close together can finish in
                // either order and the later reply wins.
                whereRacked.value = resp
            }catch (e: Exception){
                Log.d("LOGCELLAR", "getWhereRacked: ${e.message}")
            }
        }
    }

    private fun rackHere(barrelId: Int, area: String, where: String, row: String, position: Int?, id: Int) {
        // The screen navigates away as soon as the event is sent, so the request must outlive it.
        viewModelScope.launch(NonCancellable) {
            // Passing NonCancellable as the context replaces the scope's Job for this coroutine,
            // so clearing the ViewModel does not cancel it.
            try{
                // Emptied first and then replaced by the repository's reply. If the request
                // throws, the list stays empty.
                onSiteDetails.value = listOf()
                val resp = repository.rackHere(barrelId, area, where, row, position, id)
                onSiteDetails.value = resp
            }catch (e: Exception){
                Log.d("LOGCELLAR", "rackHere: ${e.message}")
            }
        }
    }

    fun onTriggeredEvent(event: BarrelStateEvent){
        // The ullage sent with every date change except OffUllageEvent, which carries its own.
        val mUllage: Double? = 0.0
        when (event){
            is BarrelStateEvent.BarrelButtonClickEvent -> {
                // buttonName is compared with string resource text. A label that matches none of
                // these five makes no call.
                when (event.buttonName){
                    appContext.getString(R.string.but_spiled) -> {
                        // Today's date is sent as year, month and day from todayDate, joined by
                        // slashes, in the spiled slot only.
                        val rightNow = todayDate()
                        setDates(event.barrelId, event.prodId, "", "${rightNow.thisYear}/${rightNow.thisMonth}/${rightNow.thisDay}", "", "", mUllage, "", "", event.fromWhere)
                    }
                    appContext.getString(R.string.but_tapped) -> {
                        val rightNow = todayDate()
                        setDates(event.barrelId, event.prodId, "", "", "${rightNow.thisYear}/${rightNow.thisMonth}/${rightNow.thisDay}", "", mUllage, "", "", event.fromWhere)
                    }
                    appContext.getString(R.string.but_went_on) -> {
                        val rightNow = todayDate()
                        setDates(event.barrelId, event.prodId, "", "", "", "${rightNow.thisYear}/${rightNow.thisMonth}/${rightNow.thisDay}", mUllage, "", "", event.fromWhere)
                    }
                    appContext.getString(R.string.but_on_next) -> {
                        // Makes no request. It only stores the barrel and product in the top-level
                        // pickBarrelId and pickProdId, overwriting any earlier pick.
                        pickBarrelId = event.barrelId
                        pickProdId = event.prodId
                    }
                    appContext.getString(R.string.but_un_rack) -> {
                        // Sends YES in the unRack slot with every date empty.
                        setDates(event.barrelId, event.prodId, "", "", "", "", mUllage, "", "YES", event.fromWhere)
                    }
                }
            }
            is BarrelStateEvent.OffUllageEvent -> {
                // The one date change that carries its own ullage. OFF goes in the off slot.
                setDates(event.barrelId, event.prodId, "", "", "", "", event.ullage, "OFF", "", event.fromWhere)
            }
            is BarrelStateEvent.SellbyDateEvent -> {
                // The event's date is passed on as given, with no formatting here.
                setDates(event.barrelId, event.prodId, event.date, "", "", "", mUllage, "", "", event.fromWhere)
            }
            is BarrelStateEvent.OnSiteRequiredEvent -> {
                // Starts a new delayed load each time; earlier loads for the same group keep
                // running.
                getOnSite(event.prodGroup)
            }
            is BarrelStateEvent.OnSiteDetailsRequiredEvent -> {
                getOnSiteDetails(event.prodId)
            }
            is BarrelStateEvent.GetSellByEvent -> {
                // All seven sell-by events share sellByJob. Sending any of them cancels the
                // sell-by load still running, whether filtered or not.
                getSellBy(event.prodGroup)
            }
            is BarrelStateEvent.GetSellByNotRackedEvent -> {
                getSellByNotRacked(event.prodGroup)
            }
            is BarrelStateEvent.GetSellByNotSpiledEvent -> {
                getSellByNotSpiled(event.prodGroup)
            }
            is BarrelStateEvent.GetSellByNotTappedEvent -> {
                getSellByNotTapped(event.prodGroup)
            }
            is BarrelStateEvent.GetSellByTappedEvent -> {
                getSellByTapped(event.prodGroup)
            }
            is BarrelStateEvent.GetSellByOnEvent -> {
                getSellByOn(event.prodGroup)
            }
            is BarrelStateEvent.GetSellBySpareEvent -> {
                getSellBySpare(event.prodGroup)
            }
            is BarrelStateEvent.ResetSellByOnEvent -> {
                // Reset events only empty lists and do not cancel loads already started.
                resetSellBy(event.prodGroup)
            }
            is BarrelStateEvent.ResetOnSiteOnEvent -> {
                resetOnSites(event.prodGroup)
            }
            is BarrelStateEvent.ResetOnSiteDetailsEvent -> {
                resetOnSiteDetails()
            }
            is BarrelStateEvent.BarrelDetailsEvent -> {
                // Routed to thisDetails rather than onSiteDetails.
                getBarrelDetails(event.barrelId)
            }
            is BarrelStateEvent.RackRequiredEvent -> {
                // The three event strings are matched to a rack list only after the reply arrives.
                getRackedDetails(event.area, event.isWhere, event.isRow)
            }
            is BarrelStateEvent.WhereRackedEvent -> {
                getWhereRacked(event.where)
            }

            is BarrelStateEvent.RackHereEvent -> {
                // The only event whose work survives the ViewModel being cleared.
                rackHere(event.barrelId, event.area, event.isWhere, event.isRow, event.position, event.id)
            }
        }
    }
}
