/*
 * Holds the state of the stock and product screens as Compose MutableState fields, filled from a
 * stock repository and an Untappd repository. Screens send a StockStateEvent to onTriggeredEvent,
 * which routes it to a private loader. Each loader launches a coroutine in viewModelScope, writes
 * the repository result into one state field, and on an exception logs it and leaves that field as
 * it was. The add, amend and cans stock requests also store their Job in sending. menus, sections
 * and items are shared by addToUntappd and the single Untappd loaders, so whichever call finishes
 * last decides their contents.
 */
package uk.co.zensania.cellar.presentation.ui.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.domain.model.Setting
import uk.co.zensania.cellar.domain.model.Stock
import uk.co.zensania.cellar.domain.model.StockList
import uk.co.zensania.cellar.domain.model.Versions
import uk.co.zensania.cellar.domain.model.untappd.Item
import uk.co.zensania.cellar.domain.model.untappd.Menu
import uk.co.zensania.cellar.domain.model.untappd.Section
import uk.co.zensania.cellar.presentation.ui.events.StockStateEvent
import uk.co.zensania.cellar.presentation.ui.repositories.StockRepository
import uk.co.zensania.cellar.presentation.ui.repositories.UntappdRepository
import uk.co.zensania.cellar.utils.appContext

/**
 * The token and locationId from the constructor are passed to every Untappd menu, section, item
 * and add call.
 */
@HiltViewModel
class StockViewModel @Inject constructor(
    private val repository: StockRepository,
    private val utRepository: UntappdRepository,
    @Named("auth_update") private val token: String,
    @Named("locationId") private val locationId: Int
): ViewModel(){

    /**
     * Filled by getProdList for both GetStockEvent and GetFizzListEvent, so the two lists share
     * this field and the later result replaces the earlier.
     */
    val prodList: MutableState<List<StockList>> = mutableStateOf(listOf())
    /**
     * Written by getProd, addProduct and amendProduct, so it holds whichever of those results
     * arrived last.
     */
    val prod: MutableState<List<Stock>> = mutableStateOf(listOf())
    val prodSetting: MutableState<List<Setting>> = mutableStateOf(listOf())
    val globalSetting: MutableState<List<Setting>> = mutableStateOf(listOf())
    val versions: MutableState<List<Versions>> = mutableStateOf(listOf())
    /**
     * Starts from the base_date string resource and changes only through setSellBy; addProduct
     * takes its date as an argument instead of reading this field.
     */
    val sellByDate: MutableState<String> = mutableStateOf(appContext.getString(R.string.base_date))
    private val menus: MutableState<List<Menu>> = mutableStateOf(listOf())
    private val sections: MutableState<List<Section>> = mutableStateOf(listOf())
    val items: MutableState<List<Item>> = mutableStateOf(listOf())
    /**
     * itemFound and itemFoundSection are scratch values written only inside addToUntappd while it
     * scans items.
     */
    private val itemFound: MutableState<Boolean> = mutableStateOf(false)
    private val itemFoundSection: MutableState<Int> = mutableIntStateOf(0)
    /** The last add, amend or cans stock request, for a screen to wait on before it leaves. */
    var sending: Job? = null
        /**
         * Each add, amend or cans stock request overwrites this reference, so it points at the
         * newest job; earlier jobs are neither cancelled nor awaited here.
         */
        private set

    fun setSellBy(sellBy: String) {
        sellByDate.value = sellBy
    }

    private fun getProdList(request: String) {
        viewModelScope.launch {
            try{

                // The request string is passed to the repository unchanged; onTriggeredEvent also
                // sends the fixed value "FIZZPRODUCTS" through here.
                val prodList = repository.getProdList(request)
                this@StockViewModel.prodList.value = prodList

            } catch (e: Exception) {
                Log.d("LOGCELLAR", "getProdList: ${e.message}")
            }
        }
    }

    private fun getProd(prodId: Int) {
        viewModelScope.launch {
            try{
                val product = repository.getProd(prodId)
                prod.value = product

            } catch (e: Exception) {
                Log.d("LOGCELLAR", "getProd: ${e.message}")
            }

        }
    }

    private fun addProduct(prodId: Int, quantity: Int, sellBy: String) {
        // The Job is stored so a screen can wait for the write to finish; the product the
        // repository returns replaces prod.
        sending = viewModelScope.launch {
            try{
                val product = repository.addProduct(prodId, quantity, sellBy)
                prod.value = product
            } catch (e: Exception) {
                Log.d("LOGCELLAR", "addProduct: ${e.message}")
            }
        }
    }

    private fun getSettings(prodgroup: Int) {
        viewModelScope.launch {
            try{
                val setting = repository.getSetting(prodgroup)
                prodSetting.value = setting
            } catch (e: Exception){
                Log.d("LOGCELLAR", "getSetting: ${e.message}")
            }
        }
    }

    private fun globalSettings() {
        viewModelScope.launch {
            try{
                val setting = repository.globalSetting()
                globalSetting.value = setting
            } catch (e: Exception){
                Log.d("LOGCELLAR", "getSetting: ${e.message}")
            }
        }
    }

    private fun versions() {
        viewModelScope.launch {
            try{
                val version = repository.versions()
                versions.value = version
            } catch (e: Exception){
                Log.d("LOGCELLAR", "getSetting: ${e.message}")
            }
        }
    }

    /**
     * container, sale and bbfDate may be null and are passed to the repository as given.
     */
    private fun amendProduct(prodId: Int, abv: Double, colour: String, vegan: String, container: String?, sale: String?, bbfDate: String?) {
        sending = viewModelScope.launch {
            try{
                val amendedProd = repository.amendProduct(prodId, abv, colour, vegan, container, sale, bbfDate)
                prod.value = amendedProd
            } catch (e: Exception) {
                Log.d("LOGCELLAR", "amendProduct: ${e.message}")
            }
        }
    }

    fun getProdListNames(stock: List<StockList>): ArrayList<StockList>{
        val prodNames: ArrayList<StockList> = arrayListOf()
        viewModelScope.launch {
            for(prodList in stock) {
                prodNames.add(prodList)
            }
        }

        return prodNames
    }
    /**
     * Keeps, in input order, each entry whose name contains the search text, with both lowercased
     * in the default locale. For example, the name "Pale IPA" matches the search "ipa", and an
     * empty search matches every entry.
     */
    fun getSearchProdListNames(stock: List<StockList>, search: String): ArrayList<StockList>{
        val prodNames: ArrayList<StockList> = arrayListOf()
        viewModelScope.launch {
            for(prodList in stock) {
                if(prodList.name.lowercase(Locale.getDefault()).contains(search.lowercase(Locale.getDefault()))) {
                    prodNames.add(prodList)
                }
            }
        }

        return prodNames
    }

    // Looks up the on-deck section of the cans menu and adds the beer there when the items don't report it
    private fun addToUntappd(untappdId: Int) {
        // Menu, section and item fetches run one after the other, each on the result of the one
        // before. The screen is left at once, so the work goes on when its scope is cancelled. A
        // failure is logged like those of the other calls.
        viewModelScope.launch(NonCancellable + CoroutineExceptionHandler { _, e -> Log.d("LOGCELLAR", "addToUntappd: ${e.message}") }) {
            menus.value = utRepository.getMenu(token, locationId)

            if (menus.value.isNotEmpty()) {
                for (menu in menus.value) {
                    // If several menus carry the cans menu name, the last match sets sections. If
                    // none matches, sections keeps whatever an earlier call left in it.
                    if (menu.name == appContext.getString(R.string.cans_menu)) {
                        sections.value = utRepository.getSection(token, menu.id, true)
                    }
                }
            }
            if (sections.value.isNotEmpty()) {
                for (section in sections.value) {
                    // Only the last on-deck section found sets items. If none is found, the items
                    // from an earlier call are scanned below.
                    if (section.type == appContext.getString(R.string.on_deck_section)) {
                        items.value = utRepository.getItems(token, section.id)
                    }
                }
            }
            if (items.value.isNotEmpty()) {
                // Reset on each run, so a match from an earlier call does not suppress this add.
                itemFound.value = false
                for (item in items.value) {
                    // A null sectionId throws NullPointerException here, which ends this coroutine.
                    itemFoundSection.value = item.sectionId!!

                    // If items hold untappdIds 11 and 12 and the requested id is 12, itemFound
                    // becomes true and no add is made.
                    if (item.untappdId == untappdId) itemFound.value = true
                }

                if (!itemFound.value){

                    // The target section is the sectionId of the last item in items.
                    utRepository.addToSection(token, itemFoundSection.value, untappdId)

                }
            }
        }

    }

    private fun getUtMenus() {
        viewModelScope.launch {
            try {

                // Fetches the menus for the injected locationId and replaces menus, which
                // addToUntappd also reads and writes.
                val menu = utRepository.getMenu(token, locationId)

                menus.value = menu

            } catch (e: Exception) {
                Log.d("LOGCELLAR", "getMenus: ${e.message}")

            }
        }

    }

    private fun getUtSections(menuId: Int, yesNo: Boolean) {
        viewModelScope.launch {
            try{

                // yesNo is passed straight to the repository; addToUntappd always passes true for
                // the same argument.
                val section = utRepository.getSection(token, menuId, yesNo)
                sections.value = section

            } catch (e: Exception) {
                Log.d("LOGCELLAR", "getSections: ${e.message} ")
            }
        }
    }
    private fun getUtItems(sectionId: Int){
        viewModelScope.launch {
            try{
                // Replaces items, which addToUntappd also scans and overwrites.
                val item = utRepository.getItems(token, sectionId)

                items.value = item

            } catch (e: Exception) {
                Log.d("LOGCELLAR", "getSections: ${e.message} ")
            }
        }
    }

    private fun getCansStock(untappdIds: String) {
        sending = viewModelScope.launch {
            try{
                // The result is not kept; the request itself is the only effect, and sending
                // tracks it so a screen can wait for it.
                utRepository.getCansStock(untappdIds)

            } catch (e: Exception) {
                Log.d("LOGCELLAR", "getMenus: ${e.message}")

            }
        }
    }

    fun onTriggeredEvent(event: StockStateEvent, ) {
        // Because the when is used as a value, it must cover every StockStateEvent case, so each
        // new event type needs a branch here. Each branch only starts a coroutine and returns at
        // once.
        return when(event){
            is StockStateEvent.GetStockEvent -> getProdList(event.request)
            is StockStateEvent.GetProductEvent -> getProd(event.prodId)
            is StockStateEvent.AddProductEvent -> addProduct(event.prodId, event.quantity, event.sellBy)
            is StockStateEvent.AddToUntappdEvent -> addToUntappd(event.untappdId)
            is StockStateEvent.AmendProductEvent -> amendProduct(event.prodId, event.abv, event.colour, event.vegan, event.container, event.sale, event.bbfDate)
            is StockStateEvent.UtGetMenuEvent -> getUtMenus()
            is StockStateEvent.GetFizzListEvent -> getProdList("FIZZPRODUCTS")
            is StockStateEvent.UtGetSectionEvent -> getUtSections(event.menuId, event.yesNo)
            is StockStateEvent.UtGetItemEvent -> getUtItems(event.sectionId)
            is StockStateEvent.GetCansStockEvent -> getCansStock(event.untappdIds)
            is StockStateEvent.GetSettingStockEvent -> getSettings(event.prodgroup)
            is StockStateEvent.GlobalSettingStockEvent -> globalSettings()
            is StockStateEvent.VersionStockEvent -> versions()
        }
    }
}
