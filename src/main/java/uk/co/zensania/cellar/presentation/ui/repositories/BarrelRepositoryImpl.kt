/*
 * Turns barrel and rack queries and updates into JSON POST bodies for two network services and
 * maps their replies into domain lists. Every method follows the same path: it builds a JSONObject
 * whose "request" field selects the server operation, adds the shared pickedLoc value as "loc",
 * adds its own parameters, serialises the object to an application/json RequestBody, awaits the
 * service call and passes the matching DTO list to a mapper. No method keeps state between calls,
 * so the only shared input is pickedLoc, which is read again on every call. Exceptions from the
 * services or mappers are not caught here and reach the caller.
 */
package uk.co.zensania.cellar.presentation.ui.repositories

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import uk.co.zensania.cellar.domain.model.OnSite
import uk.co.zensania.cellar.domain.model.OnSiteDetails
import uk.co.zensania.cellar.domain.model.Rack
import uk.co.zensania.cellar.network.BarrelService
import uk.co.zensania.cellar.network.RackService
import uk.co.zensania.cellar.network.model.OnSiteDetailsDtoMapper
import uk.co.zensania.cellar.network.model.OnSiteDtoMapper
import uk.co.zensania.cellar.network.model.RackDtoMapper
import uk.co.zensania.cellar.utils.pickedLoc

/**
 * Collaborators come in through the constructor: BarrelService and RackService carry the requests,
 * and three mappers turn response DTOs into OnSite, Rack or OnSiteDetails domain objects.
 */
class BarrelRepositoryImpl(
    private val barrelService: BarrelService,
    private val rackService: RackService,
    private val onSiteDtoMapper: OnSiteDtoMapper,
    private val rackDtoMapper: RackDtoMapper,
    private val onSiteDetailsDtoMapper: OnSiteDetailsDtoMapper,
    ) : BarrelRepository {

    /**
     * Sends an ONSITE request for one product group to barrelService.pluPrice and maps the
     * response's onSites list. It is the only method that uses onSiteDtoMapper.
     */
    override suspend fun pluprice(prodGroup: Int): List<OnSite> {
        val barrelRequest = JSONObject()
        barrelRequest.put("request", "ONSITE")
        // pickedLoc is read when the call runs, so a location picked before the call applies to
        // this request, and one picked afterwards applies only to later calls.
        barrelRequest.put("loc", pickedLoc)
        barrelRequest.put("group", prodGroup)
        val requestString = barrelRequest.toString()
        // The media type string is a constant, so toMediaTypeOrNull parses it to a JSON media type
        // here instead of returning null.
        val requestBody: RequestBody = requestString.toRequestBody("application/json".toMediaTypeOrNull())
        val networkResponse = barrelService.pluPrice(requestBody)
        return onSiteDtoMapper.toDomainList(networkResponse.onSites)
    }

    /**
     * Sends a BARREL request built from a single product id to barrelService.getdetails and maps
     * the details list to OnSiteDetails.
     */
    override suspend fun getDetails(prodid: Int): List<OnSiteDetails> {
        val barrelRequest = JSONObject()
        barrelRequest.put("request", "BARREL")
        barrelRequest.put("loc", pickedLoc)
        barrelRequest.put("prodid", prodid)
        barrelRequest.put("group", prodid)
        val requestString = barrelRequest.toString()
        val requestBody: RequestBody = requestString.toRequestBody("application/json".toMediaTypeOrNull())
        val networkResponse = barrelService.getdetails(requestBody)
        return onSiteDetailsDtoMapper.toDomainList(networkResponse.details)
    }

    /**
     * Sends a SELLBY request for a product group and maps the details list in the response.
     */
    override suspend fun sellBy(prodGroup: Int): List<OnSiteDetails> {
        val barrelRequest = JSONObject()
        barrelRequest.put("request", "SELLBY")
        barrelRequest.put("loc", pickedLoc)
        barrelRequest.put("group", prodGroup)
        val requestString = barrelRequest.toString()
        val requestBody: RequestBody = requestString.toRequestBody("application/json".toMediaTypeOrNull())
        val networkResponse = barrelService.sellBy(requestBody)
        return onSiteDetailsDtoMapper.toDomainList(networkResponse.details)
    }

    /**
     * Builds the same request as sellBy and uses the same barrelService.sellBy endpoint. Only the
     * "request" value differs, so the server decides which barrels match. The next five methods
     * follow this pattern with their own request names.
     */
    override suspend fun sellByNotRacked(prodGroup: Int): List<OnSiteDetails> {
        val barrelRequest = JSONObject()
        barrelRequest.put("request", "SELLBYNOTRACKED")
        barrelRequest.put("loc", pickedLoc)
        barrelRequest.put("group", prodGroup)
        val requestString = barrelRequest.toString()
        val requestBody: RequestBody = requestString.toRequestBody("application/json".toMediaTypeOrNull())
        val networkResponse = barrelService.sellBy(requestBody)
        return onSiteDetailsDtoMapper.toDomainList(networkResponse.details)
    }

    override suspend fun sellByNotSpiled(prodGroup: Int): List<OnSiteDetails> {
        val barrelRequest = JSONObject()
        barrelRequest.put("request", "SELLBYNOTSPILED")
        barrelRequest.put("loc", pickedLoc)
        barrelRequest.put("group", prodGroup)
        val requestString = barrelRequest.toString()
        val requestBody: RequestBody = requestString.toRequestBody("application/json".toMediaTypeOrNull())
        val networkResponse = barrelService.sellBy(requestBody)
        return onSiteDetailsDtoMapper.toDomainList(networkResponse.details)
    }

    override suspend fun sellByNotTapped(prodGroup: Int): List<OnSiteDetails> {
        val barrelRequest = JSONObject()
        barrelRequest.put("request", "SELLBYNOTTAPPED")
        barrelRequest.put("loc", pickedLoc)
        barrelRequest.put("group", prodGroup)
        val requestString = barrelRequest.toString()
        val requestBody: RequestBody = requestString.toRequestBody("application/json".toMediaTypeOrNull())
        val networkResponse = barrelService.sellBy(requestBody)
        return onSiteDetailsDtoMapper.toDomainList(networkResponse.details)
    }

    override suspend fun sellByTapped(prodGroup: Int): List<OnSiteDetails> {
        val barrelRequest = JSONObject()
        barrelRequest.put("request", "SELLBYTAPPED")
        barrelRequest.put("loc", pickedLoc)
        barrelRequest.put("group", prodGroup)
        val requestString = barrelRequest.toString()
        val requestBody: RequestBody = requestString.toRequestBody("application/json".toMediaTypeOrNull())
        val networkResponse = barrelService.sellBy(requestBody)
        return onSiteDetailsDtoMapper.toDomainList(networkResponse.details)
    }

    override suspend fun sellByOn(prodGroup: Int): List<OnSiteDetails> {
        val barrelRequest = JSONObject()
        barrelRequest.put("request", "SELLBYON")
        barrelRequest.put("loc", pickedLoc)
        barrelRequest.put("group", prodGroup)
        val requestString = barrelRequest.toString()
        val requestBody: RequestBody = requestString.toRequestBody("application/json".toMediaTypeOrNull())
        val networkResponse = barrelService.sellBy(requestBody)
        return onSiteDetailsDtoMapper.toDomainList(networkResponse.details)
    }

    override suspend fun sellBySpare(prodGroup: Int): List<OnSiteDetails> {
        val barrelRequest = JSONObject()
        barrelRequest.put("request", "SELLBYSPARE")
        barrelRequest.put("loc", pickedLoc)
        barrelRequest.put("group", prodGroup)
        val requestString = barrelRequest.toString()
        val requestBody: RequestBody = requestString.toRequestBody("application/json".toMediaTypeOrNull())
        val networkResponse = barrelService.sellBy(requestBody)
        return onSiteDetailsDtoMapper.toDomainList(networkResponse.details)
    }

    /**
     * Sends a SETDATES update for one barrel and returns the details list from the reply. For
     * org.json, putting a null value removes the key, so a null date, ullage or flag is left out
     * of the body entirely rather than sent as JSON null.
     */
    override suspend fun setDates(
        barrelid: Int,
        prodid: Int,
        sellbyDate: String?,
        spiled: String?,
        tapped: String?,
        itson: String?,
        ullage: Double?,
        off: String?,
        unRack: String?,
        fromWhere: String?
    ): List<OnSiteDetails> {
        val barrelRequest = JSONObject()
        barrelRequest.put("request", "SETDATES")
        barrelRequest.put("loc", pickedLoc)
        barrelRequest.put("barrelid", barrelid)
        barrelRequest.put("prodid", prodid)
        barrelRequest.put("racked", sellbyDate)
        barrelRequest.put("sellby", sellbyDate)
        barrelRequest.put("spiled", spiled)
        barrelRequest.put("tapped", tapped)
        barrelRequest.put("itson", itson)
        // ullage goes through put(String, Object), so a null value leaves the key out. The
        // JSONObject library also rejects NaN or infinite numbers with a JSONException, and that
        // exception would end this call before any request is sent.
        barrelRequest.put("ullage", ullage)
        barrelRequest.put("off", off)
        barrelRequest.put("unrack", unRack)
        barrelRequest.put("fromwhere", fromWhere)

        val requestString = barrelRequest.toString()
        val requestBody: RequestBody = requestString.toRequestBody("application/json".toMediaTypeOrNull())
        // The mapped details list from the reply is returned to the caller, so the caller gets the
        // server's view of the barrel after the update without a second request.
        val networkResponse = barrelService.setDates(requestBody)
        return onSiteDetailsDtoMapper.toDomainList(networkResponse.details)
    }

    /**
     * Sends a DETAILS request for one barrel id to barrelService.barrel and maps the details list.
     */
    override suspend fun barrelDetails(barrelId: Int): List<OnSiteDetails> {
        val barrelRequest = JSONObject()
        barrelRequest.put("request", "DETAILS")
        barrelRequest.put("loc", pickedLoc)
        barrelRequest.put("barrelid", barrelId)
        val requestString = barrelRequest.toString()
        val requestBody: RequestBody = requestString.toRequestBody("application/json".toMediaTypeOrNull())
        val networkResponse = barrelService.barrel(requestBody)
        return onSiteDetailsDtoMapper.toDomainList(networkResponse.details)
    }

    /**
     * Sends a WHAT request to rackService.rack and maps the response's rack list to Rack objects.
     * Any null among area, isWhere and isRow is left out of the body, so the server receives only
     * the filters that are present.
     */
    override suspend fun whatsRacked(area: String?, isWhere: String?, isRow: String?): List<Rack> {
        val rackRequest = JSONObject()
        rackRequest.put("request", "WHAT")
        rackRequest.put("loc", pickedLoc)
        rackRequest.put("area", area)
        rackRequest.put("iswhere", isWhere)
        rackRequest.put("isrow", isRow)
        val requestString = rackRequest.toString()
        val requestBody: RequestBody = requestString.toRequestBody("application/json".toMediaTypeOrNull())
        val networkResponse = rackService.rack(requestBody)
        return rackDtoMapper.toDomainList(networkResponse.rack)
    }

    /**
     * Uses the same rackService.rack endpoint as whatsRacked but sends WHERE with only area. If
     * area is null, the body carries just "request" and "loc".
     */
    override suspend fun whereRacked(area: String?): List<Rack> {
        val rackRequest = JSONObject()
        rackRequest.put("request", "WHERE")
        rackRequest.put("loc", pickedLoc)
        rackRequest.put("area", area)
        val requestString = rackRequest.toString()
        val requestBody: RequestBody = requestString.toRequestBody("application/json".toMediaTypeOrNull())
        val networkResponse = rackService.rack(requestBody)
        return rackDtoMapper.toDomainList(networkResponse.rack)
    }

    /**
     * Sends a RACK request placing one barrel at an area, place, row and position. The call goes
     * through rackService.rackHere, but the reply is read as a details list and mapped with
     * onSiteDetailsDtoMapper rather than rackDtoMapper.
     */
    override suspend fun rackHere(
        barrelId: Int,
        area: String?,
        isWhere: String?,
        isRow: String?,
        position: Int?,
        prodId: Int
    ): List<OnSiteDetails> {
        val rackRequest = JSONObject()
        rackRequest.put("request", "RACK")
        rackRequest.put("loc", pickedLoc)
        rackRequest.put("barrelid", barrelId)
        rackRequest.put("area", area)
        rackRequest.put("iswhere", isWhere)
        rackRequest.put("isrow", isRow)
        // position is a nullable Int, so it uses the Object overload of put, and a null position
        // leaves the key out of the request.
        rackRequest.put("position", position)
        rackRequest.put("prodid", prodId)
        val requestString = rackRequest.toString()
        val requestBody: RequestBody = requestString.toRequestBody("application/json".toMediaTypeOrNull())
        val networkResponse = rackService.rackHere(requestBody)
        return onSiteDetailsDtoMapper.toDomainList(networkResponse.details)
    }
}
