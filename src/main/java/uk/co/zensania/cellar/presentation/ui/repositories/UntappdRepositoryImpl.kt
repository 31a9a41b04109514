/*
 * Wraps two network services behind the repository interface and turns their DTO responses into
 * domain lists. Untappd calls forward the caller's token together with an application type read
 * once at construction, then pass the list field of each response wrapper through the matching
 * mapper. Cans calls take no token; they post a JSON body whose "request" value names the
 * operation, and map the returned cans list. The instance can only be built once the application
 * context returned by getAppContext is available.
 */
package uk.co.zensania.cellar.presentation.ui.repositories

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.domain.model.Cans
import uk.co.zensania.cellar.domain.model.untappd.Item
import uk.co.zensania.cellar.domain.model.untappd.Location
import uk.co.zensania.cellar.domain.model.untappd.Menu
import uk.co.zensania.cellar.domain.model.untappd.Section
import uk.co.zensania.cellar.network.CansService
import uk.co.zensania.cellar.network.UntappdService
import uk.co.zensania.cellar.network.model.CansDtoMapper
import uk.co.zensania.cellar.network.model.untappd.ItemDtoMapper
import uk.co.zensania.cellar.network.model.untappd.LocationDtoMapper
import uk.co.zensania.cellar.network.model.untappd.MenuDtoMapper
import uk.co.zensania.cellar.network.model.untappd.SectionDtoMapper
import uk.co.zensania.cellar.utils.getAppContext

class UntappdRepositoryImpl(
    private val untappdService: UntappdService,
    private val cansService: CansService,
    private val itemDtoMapper: ItemDtoMapper,
    private val locationDtoMapper: LocationDtoMapper,
    private val menuDtoMapper: MenuDtoMapper,
    private val sectionDtoMapper: SectionDtoMapper,
    private val cansDtoMapper: CansDtoMapper
) : UntappdRepository {

    /**
     * Read once, when the repository is constructed, so a later change to the resource is not
     * picked up. It is sent with every Untappd call but with none of the Cans calls.
     */
    private val appType = getAppContext().getString(R.string.application_type)

    override suspend fun getLocations(token: String): List<Location> {
        // Each Untappd method follows this pattern: call the service, take the list from the
        // response wrapper, and map it to domain objects.
        return locationDtoMapper.toDomainList(untappdService.getLocations(token, appType).locations)
    }

    override suspend fun getMenu(token: String, locationId: Int): List<Menu> {
        return menuDtoMapper.toDomainList(untappdService.getMenu(token, appType, locationId).menus)
    }

    override suspend fun getSection(
        token: String,
        menuId: Int,
        yesNo: Boolean
    ): List<Section> {
        return sectionDtoMapper.toDomainList(
            untappdService.getSection(token, appType, menuId, yesNo).sections
        )
    }

    override suspend fun getItems(token: String, sectionId: Int): List<Item> {
        return itemDtoMapper.toDomainList(
            untappdService.getItems(token, appType, sectionId).items
        )
    }

    override suspend fun searchItems(token: String, itemName: String): List<Item> {
        return itemDtoMapper.toDomainList(
            untappdService.searchItems(token, appType, itemName).items
        )
    }

    override suspend fun addToSection(token: String, sectionId: Int, untappdId: Int): List<Item> {
        // The body carries one field, so an untappdId of 42 is sent as {"untappd_id":42}. The
        // result is whatever item list the service returns for the call.
        val json = JSONObject().also {
            it.put("untappd_id", untappdId)
        }.toString().toRequestBody("application/json".toMediaTypeOrNull())

        return itemDtoMapper.toDomainList(
            untappdService.addToSection(token, appType, sectionId, json).items
        )
    }

    override suspend fun sortSection(token: String, sectionId: Int): List<Item> {
        return itemDtoMapper.toDomainList(
            untappdService.sortSection(token, appType, sectionId).items
        )
    }

    override suspend fun getCans(untappdIds: String): List<Cans> {
        val jsonBody = JSONObject().apply {
            // CANS, CANS_STOCK and INSTOCK all post to the same getCans call. They differ only in
            // this request tag and in the key used for the ids.
            put("request", "CANS")
            put("untappdids", untappdIds)
        }.toString().toRequestBody("application/json".toMediaTypeOrNull())

        return cansDtoMapper.toDomainList(
            cansService.getCans(jsonBody).cans
        )
    }

    override suspend fun getCansStock(untappdIds: String): List<Cans> {
        val jsonBody = JSONObject().apply {
            put("request", "CANS_STOCK")
            // Unlike the other two lookups, the ids go under "prodid" rather than "untappdids",
            // although the parameter name is the same.
            put("prodid", untappdIds)
        }.toString().toRequestBody("application/json".toMediaTypeOrNull())

        return cansDtoMapper.toDomainList(
            cansService.getCans(jsonBody).cans
        )
    }

    override suspend fun inStock(untappdIds: String): List<Cans> {
        val jsonBody = JSONObject().apply {
            put("request", "INSTOCK")
            put("untappdids", untappdIds)
        }.toString().toRequestBody("application/json".toMediaTypeOrNull())

        return cansDtoMapper.toDomainList(
            cansService.getCans(jsonBody).cans
        )
    }

    override suspend fun updateUntappdId(prodId: Int, untappdId: Int): List<Cans> {
        val json = JSONObject().also {
            // This is the only Cans request sent through amendUntappd. It sends both numeric ids
            // and includes an untappdids key set to an empty string.
            it.put("request", "AMEND")
            it.put("prodid", prodId)
            it.put("untappdid", untappdId)
            it.put("untappdids", "")
        }.toString().toRequestBody("application/json".toMediaTypeOrNull())

        return cansDtoMapper.toDomainList(
            cansService.amendUntappd(json).cans
        )
    }
}
