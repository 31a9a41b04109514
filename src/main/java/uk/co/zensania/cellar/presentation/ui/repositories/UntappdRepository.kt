/*
 * Declares the suspend calls for reading and changing Untappd items, locations, menus and
 * sections, and for linking local products to Untappd ids. Implementations can only be called from
 * a coroutine. The Untappd calls each take a token, while the Cans queries take only ids.
 */
package uk.co.zensania.cellar.presentation.ui.repositories

import org.json.JSONException
import uk.co.zensania.cellar.domain.model.Cans
import uk.co.zensania.cellar.domain.model.untappd.Item
import uk.co.zensania.cellar.domain.model.untappd.Location
import uk.co.zensania.cellar.domain.model.untappd.Menu
import uk.co.zensania.cellar.domain.model.untappd.Section

/**
 * @name UntappdRepository
 *
 * @description Interface for accessing the untappd API
 */
interface UntappdRepository {

    suspend fun getItems(
        token: String,
        sectionId: Int): List<Item>

    suspend fun searchItems(
        token: String,
        itemName: String): List<Item>

    suspend fun getLocations(
        token: String): List<Location>

    suspend fun getMenu(
        token: String,
        locationId: Int): List<Menu>

    suspend fun getSection(
        token: String,
        menuId: Int,
        yesNo: Boolean): List<Section>

    suspend fun addToSection(
        token: String,
        sectionId: Int,
        untappdId: Int): List<Item>

    /**
     * Unlike the token-based calls, these four declare JSONException for Java callers and return
     * Cans lists; updateUntappdId takes a local prodId alongside the Untappd id.
     */
    @Throws(JSONException::class)
    suspend fun updateUntappdId(
        prodId: Int,
        untappdId: Int): List<Cans>

    /**
     * untappdIds is a single String in the three Cans queries rather than a list of ints.
     */
    @Throws(JSONException::class)
    suspend fun getCans(
        untappdIds: String): List<Cans>

    @Throws(JSONException::class)
    suspend fun getCansStock(
        untappdIds: String): List<Cans>

    @Throws(JSONException::class)
    suspend fun inStock(
        untappdIds: String): List<Cans>

    suspend fun sortSection(
        token: String,
        sectionId: Int): List<Item>
}
