/*
 * Builds a JSON request carrying a "request" verb and the shared pickedLoc location, posts it as
 * an application/json body through DeliveryService, and maps the delivery list in the reply to
 * domain Delivery objects. Both methods follow this path and return a list, never a single record.
 */
package uk.co.zensania.cellar.presentation.ui.repositories

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import uk.co.zensania.cellar.domain.model.Delivery
import uk.co.zensania.cellar.network.DeliveryService
import uk.co.zensania.cellar.network.model.DeliveryDtoMapper
import uk.co.zensania.cellar.utils.pickedLoc

/** Delivery operations against [DeliveryService], returning domain deliveries. */
class DeliveryRepositoryImpl(
    private val deliveryService: DeliveryService,
    private val deliveryDtoMapper: DeliveryDtoMapper
) : DeliveryRepository {
    override suspend fun getDelivery(): List<Delivery> {
        val json = JSONObject()
        json.put("request", "GET")
        // pickedLoc is read on every call, so each request targets whichever location is current
        // at that moment.
        json.put("loc", pickedLoc)

        val jsonString = json.toString()
        val requestBody = jsonString.toRequestBody("application/json".toMediaTypeOrNull())
        val response = deliveryService.delivery(requestBody).delivery
        return deliveryDtoMapper.toDomainList(response)
    }

    /**
     * Uses the same envelope as getDelivery with verb "AMEND", adding product, record, quantity
     * and type fields under lowercase keys such as "prodid".
     */
    override suspend fun amendDelivery(
        prodId: Int,
        id: Int,
        quantity: Int,
        type: String
    ): List<Delivery> {
        val json = JSONObject()
        json.put("request", "AMEND")
        json.put("loc", pickedLoc)
        json.put("prodid", prodId)
        json.put("id", id)
        json.put("quantity", quantity)
        json.put("type", type)

        val jsonString = json.toString()
        val requestBody = jsonString.toRequestBody("application/json".toMediaTypeOrNull())
        // The reply's delivery list is mapped exactly as in getDelivery, so callers can refresh
        // from the returned value.
        val response = deliveryService.amendDelivery(requestBody).delivery
        return deliveryDtoMapper.toDomainList(response)
    }
}
