/*
 * Sends pricing requests by wrapping a verb and the current pickedLoc in a JSON body, posting it
 * to PriceService, and mapping the reply's price list to domain Price models. Reads use "GET" and
 * writes use "UPDATE".
 */
package uk.co.zensania.cellar.presentation.ui.repositories

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import uk.co.zensania.cellar.domain.model.Price
import uk.co.zensania.cellar.network.PriceService
import uk.co.zensania.cellar.network.model.PriceDtoMapper
import uk.co.zensania.cellar.utils.pickedLoc

/** Pricing calls to [PriceService], returning mapped domain lists. */
class PriceRepositoryImpl(
    private val priceService: PriceService,
    private val priceDtoMapper: PriceDtoMapper
) : PriceRepository {
    override suspend fun getPrice(): List<Price> {
        val json = JSONObject()
        json.put("request", "GET")
        json.put("loc", pickedLoc)

        val jsonString = json.toString()
        val requestBody = jsonString.toRequestBody("application/json".toMediaTypeOrNull())

        // The service reply exposes its rows in the price field, which the mapper turns into
        // domain objects.
        val response = priceService.getPrices(requestBody).price
        return priceDtoMapper.toDomainList(response)
    }

    /**
     * Each price is tied to an ABV band, so one call sends the record id, the band's lowAbv and
     * highAbv bounds, and the price.
     */
    override suspend fun setPrice(
        id: Int,
        lowAbv: Double,
        highAbv: Double,
        price: Double
    ): List<Price> {
        val json = JSONObject()
        json.put("request", "UPDATE")
        json.put("loc", pickedLoc)
        json.put("id", id)
        // The keys are lowercase ("lowabv", "highabv") even though the parameters are camelCase.
        json.put("lowabv", lowAbv)
        json.put("highabv", highAbv)
        json.put("price", price)

        val jsonString = json.toString()
        val requestBody = jsonString.toRequestBody("application/json".toMediaTypeOrNull())
        val response = priceService.setPrices(requestBody).price
        return priceDtoMapper.toDomainList(response)
    }
}
