/*
 * Fetches Untappd menus, sections, items and search results using an injected token and location
 * id, and reads or updates can records through the same repository. Each result is published into
 * Compose state that screens observe. Screens ask for data through onTriggeredEvent, which routes
 * each event to one private loader. Each loader launches a coroutine in viewModelScope, replaces
 * one state value on success, and only logs on failure, so the previous value stays. getCans,
 * inStock and updateUntappd all write the shared cans state, so whichever finishes last decides
 * what is shown.
 */
package uk.co.zensania.cellar.presentation.ui.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import uk.co.zensania.cellar.domain.model.Cans
import uk.co.zensania.cellar.domain.model.untappd.Item
import uk.co.zensania.cellar.domain.model.untappd.Menu
import uk.co.zensania.cellar.domain.model.untappd.Section
import uk.co.zensania.cellar.presentation.ui.events.UntappdStateEvent
import uk.co.zensania.cellar.presentation.ui.repositories.UntappdRepository

/**
 * Tag used by every failure log in this class.
 */
private const val TAG = "LOGCELLAR"

@HiltViewModel
class UntappdViewModel @Inject constructor(
    private val repository: UntappdRepository,
    @Named("auth_update") private val token: String,
    @Named("locationId") private val locationId: Int,
) : ViewModel() {

    /**
     * Each list starts empty and is replaced whole by its loader, never appended to.
     */
    val menus: MutableState<List<Menu>> = mutableStateOf(listOf())
    val sections: MutableState<List<Section>> = mutableStateOf(listOf())
    val items: MutableState<List<Item>> = mutableStateOf(listOf())
    val searchItems: MutableState<List<Item>> = mutableStateOf(listOf())
    /**
     * Shared result slot for can lookups, stock checks and id updates alike.
     */
    val cans: MutableState<List<Cans>> = mutableStateOf(listOf())
    /**
     * Starts true and changes only through setFirstTime.
     */
    val firstTime: MutableState<Boolean> = mutableStateOf(true)
    /** The last Untappd id update, for a screen to wait on before it leaves. */
    var sending: Job? = null
        /**
         * Only updateUntappd assigns this, and each call overwrites it, so only the newest update
         * job is kept.
         */
        private set

    private fun loadMenus() {
        viewModelScope.launch {
            try {
                val result = repository.getMenu(token, locationId)
                // The location id is fixed for the life of the view model, so every menu load asks
                // for the same location.
                menus.value = result
            } catch (e: Exception) {
                Log.d(TAG, "getMenus: ${e.message}")
            }
        }
    }

    private fun getSections(menuId: Int, yesNo: Boolean) {
        viewModelScope.launch {
            try {
                // yesNo is passed to the repository unchanged; its meaning is decided there.
                val result = repository.getSection(token, menuId, yesNo)
                sections.value = result
            } catch (e: Exception) {
                Log.d(TAG, "getSections: ${e.message} ")
            }
        }

    }

    private fun getItems(sectionId: Int) {
        viewModelScope.launch {
            try {
                val result = repository.getItems(token, sectionId)
                items.value = result
            } catch (e: Exception) {
                Log.d(TAG, "getItems: ${e.message} ")
            }
        }
    }

    private fun getCans(untappdIds: String) {
        viewModelScope.launch {
            try {
                val result = repository.getCans(untappdIds)
                cans.value = result
            } catch (e: Exception) {
                Log.d(TAG, "getCans: ${e.message} ")
            }
        }
    }

    private fun inStock(untappdIds: String) {
        viewModelScope.launch {
            try {
                val result = repository.inStock(untappdIds)
                // Writes into cans rather than a separate list, replacing any earlier getCans
                // result.
                cans.value = result
            } catch (e: Exception) {
                Log.d(TAG, "inStock: ${e.message} ")
            }
        }
    }

    private fun updateUntappd(prodId: Int, untappdId: Int) {
        // The job is stored as soon as it is launched, so a screen can wait on it while the
        // request is still running.
        sending = viewModelScope.launch {
            try {
                val result = repository.updateUntappdId(prodId, untappdId)
                cans.value = result
            } catch (e: Exception) {
                Log.d(TAG, "updateUntappd: ${e.message} ")
            }
        }
    }

    private fun searchUntappd(searchName: String) {
        viewModelScope.launch {
            try {
                val result = repository.searchItems(token, searchName)
                // The raw result is assigned first; an empty result is then swapped for the
                // placeholder below.
                searchItems.value = result
                if (result.isEmpty()) {
                    // Placeholder entry shown when the search returns nothing
                    val error = listOf(
                        Item(
                            "0.0", "Not found", null, null, null, null,
                            null, null, null, null, null, 1, null, null, null, "Not Found", null, null,
                            null, null, null, 1, null, null, null, null, null, null, 0, null
                        )
                    )
                    // A single-entry list lets the search screen show a "Not found" row instead of
                    // a blank list.
                    searchItems.value = error
                }
            } catch (e: Exception) {
                // On failure the earlier search results remain visible.
                Log.d(TAG, "searchUntappd: ${e.message} ")
            }
        }
    }


    fun setFirstTime(value: Boolean) {
        firstTime.value = value
    }

    /**
     * Returns at once, because each branch only launches a coroutine; results arrive later through
     * the state fields above.
     */
    fun onTriggeredEvent(event: UntappdStateEvent) {
        when (event) {
            is UntappdStateEvent.GetMenuEvent -> loadMenus()
            is UntappdStateEvent.GetSectionEvent -> getSections(
                event.menuId,
                event.yesNo
            )
            is UntappdStateEvent.GetItemEvent -> getItems(event.sectionId)
            is UntappdStateEvent.GetCansEvent -> getCans(event.untappdIds)
            is UntappdStateEvent.UpdateUntappdIdEvent -> updateUntappd(event.prodId, event.untappdId)
            is UntappdStateEvent.SearchUntappdEvent -> searchUntappd(event.searchName)
            is UntappdStateEvent.InStockEvent -> inStock(event.untappdIds)
        }
    }
}
