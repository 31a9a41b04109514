/*
 * Turns each stock, setting and version query into a JSON POST body and maps the service's reply
 * into domain lists. Every method follows the same path. It builds a JSONObject whose "request"
 * field names the operation and adds that operation's parameters. It then serializes the object
 * into an application/json OkHttp RequestBody, awaits the suspend service call and passes the
 * response's list to the matching DtoMapper. Every method except versions also sends the shared
 * pickedLoc value, which is read at call time, so a location must be picked before those calls.
 */
package uk.co.zensania.cellar.presentation.ui.repositories

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.domain.model.Setting
import uk.co.zensania.cellar.domain.model.Stock
import uk.co.zensania.cellar.domain.model.StockList
import uk.co.zensania.cellar.domain.model.Versions
import uk.co.zensania.cellar.network.SettingService
import uk.co.zensania.cellar.network.StockService
import uk.co.zensania.cellar.network.model.SettingDtoMapper
import uk.co.zensania.cellar.network.model.StockDtoMapper
import uk.co.zensania.cellar.network.model.StockListDtoMapper
import uk.co.zensania.cellar.network.model.VersionsDtoMapper
import uk.co.zensania.cellar.utils.appContext
import uk.co.zensania.cellar.utils.pickedLoc

/**
 * @name StockRepositoryImpl
 *
 * @description Handles the stock, setting and version requests used throughout the app
 */
class StockRepositoryImpl(
    private val stockService: StockService,
    private val stockDtoMapper: StockDtoMapper,
    private val stockListDtoMapper: StockListDtoMapper,
    private val settingService: SettingService,
    private val settingDtoMapper: SettingDtoMapper,
    private val versionsDtoMapper: VersionsDtoMapper
) : StockRepository {

    /**
     * @name getProdList
     *
     * @description Get product data
     *
     * @param request The data request to the API
     */
    @Throws(JSONException::class)
    override suspend fun getProdList(
        request: String): List<StockList> {

        // The caller's request string is sent as it is, so the caller decides which product list
        // the server returns; the reply goes through stockListDtoMapper rather than stockDtoMapper
        // and so yields StockList items.
        val bodyReq = JSONObject()
        bodyReq.put("request", request)

        // pickedLoc is shared top-level state, not a parameter, so changing the picked location
        // changes every later request without any call to this class.
        bodyReq.put("loc", pickedLoc)

        val jsonObjectString = bodyReq.toString()
        // toMediaTypeOrNull returns null only for an unparseable type string; this constant
        // parses, so the body is tagged application/json.
        val requestBody = jsonObjectString.toRequestBody("application/json".toMediaTypeOrNull())

        val response = stockService.stock(requestBody)
        return stockListDtoMapper.toDomainList(response.stock)
    }

    @Throws(JSONException::class)
    override suspend fun getProd(
        prodId: Int): List<Stock> {

        val bodyReq = JSONObject()
        // Fetches the stock rows of one product, given by prodid, for the current location through
        // stockService.prod.
        bodyReq.put("request", "PROD")

        bodyReq.put("loc", pickedLoc)
        bodyReq.put("prodid", prodId)

        val jsonObjectString = bodyReq.toString()
        val requestBody = jsonObjectString.toRequestBody("application/json".toMediaTypeOrNull())

        val response = stockService.prod(requestBody)
        return stockDtoMapper.toDomainList(response.stock)
    }

    @Throws(JSONException::class)
    override suspend fun addProduct(
        prodId: Int,
        quantity: Int,
        sellBy: String): List<Stock> {

        val bodyReq = JSONObject()
        bodyReq.put("request", "ADD")

        bodyReq.put("loc", pickedLoc)
        bodyReq.put("prodid", prodId)
        bodyReq.put("quantity", quantity)
        // sellBy is sent unchecked here, so unlike in amendProduct an empty string still produces
        // a "sellby" key.
        bodyReq.put("sellby", sellBy)

        val jsonObjectString = bodyReq.toString()
        val requestBody = jsonObjectString.toRequestBody("application/json".toMediaTypeOrNull())

        val response = stockService.addProduct(requestBody)
        return stockDtoMapper.toDomainList(response.stock)
    }

    @Throws(JSONException::class)
    override suspend fun amendProduct(
        prodId: Int,
        abv: Double,
        colour: String,
        vegan: String,
        container: String?,
        sale: String?,
        sellBy: String?): List<Stock> {

        val bodyReq = JSONObject()
        bodyReq.put("request", "AMENDPROD")

        bodyReq.put("loc", pickedLoc)
        bodyReq.put("prodid", prodId)
        // JSONObject.put with a double throws JSONException for NaN or infinite values, which is
        // one way this method can throw.
        bodyReq.put("abv", abv)
        bodyReq.put("colour", colour)
        bodyReq.put("vegan", vegan)
        // Optional fields are left out of the body when they are null or empty: container = ""
        // sends no container key, while any non-empty value adds it, and the same holds for sale
        // and sellby.
        if ((container != null)&&(container.length > 0))
            bodyReq.put("container", container)
        if ((sale != null)&&(sale.length > 0))
            bodyReq.put("sale", sale)
        if ((sellBy != null)&&(sellBy.length > 0))
            bodyReq.put("sellby", sellBy)

        val jsonObjectString = bodyReq.toString()
        val requestBody = jsonObjectString.toRequestBody("application/json".toMediaTypeOrNull())

        val response = stockService.amendProduct(requestBody)
        return stockDtoMapper.toDomainList(response.stock)
    }

    @Throws(JSONException::class)
    override suspend fun getSetting(
        prodGroup: Int): List<Setting> {

        val bodyReq = JSONObject()
        // Shares the settingService.getSetting endpoint with globalSetting; the request value and
        // this call's group field are what tell the two apart.
        bodyReq.put("request", "PRODSETTING")

        bodyReq.put("loc", pickedLoc)
        bodyReq.put("group", prodGroup)

        val jsonObjectString = bodyReq.toString()
        val requestBody = jsonObjectString.toRequestBody("application/json".toMediaTypeOrNull())

        val response = settingService.getSetting(requestBody)
        return settingDtoMapper.toDomainList(response.setting)
    }

    @Throws(JSONException::class)
    override suspend fun globalSetting(): List<Setting> {

        val bodyReq = JSONObject()
        // Differs from getSetting only in its request value and the absent group field; both
        // replies map through settingDtoMapper.
        bodyReq.put("request", "GETSETTING")

        bodyReq.put("loc", pickedLoc)

        val jsonObjectString = bodyReq.toString()
        val requestBody = jsonObjectString.toRequestBody("application/json".toMediaTypeOrNull())

        val response = settingService.getSetting(requestBody)
        return settingDtoMapper.toDomainList(response.setting)
    }

    @Throws(JSONException::class)
    override suspend fun versions(): List<Versions> {

        val bodyReq = JSONObject()
        bodyReq.put("request", "VERSIONS")
        // No loc is sent here. The product is named by the app_name string resource instead, so
        // the result does not depend on pickedLoc, but appContext must already be set.
        bodyReq.put("product", appContext.getString(R.string.app_name))

        val jsonObjectString = bodyReq.toString()
        val requestBody = jsonObjectString.toRequestBody("application/json".toMediaTypeOrNull())

        // The versions come back under response.version, not the setting field that the other two
        // calls on this service read.
        val response = settingService.getVersion(requestBody)
        return versionsDtoMapper.toDomainList(response.version)
    }
}
