/*
 * Declares suspending delivery calls; amendDelivery, like getDelivery, returns a list of Delivery
 * records, and both declare JSONException for Java callers.
 */
package uk.co.zensania.cellar.presentation.ui.repositories

import org.json.JSONException
import uk.co.zensania.cellar.domain.model.Delivery

interface DeliveryRepository {
    @Throws(JSONException::class)
    suspend fun getDelivery(): List<Delivery>
    @Throws(JSONException::class)
    suspend fun amendDelivery(
        prodId: Int,
        id: Int,
        quantity: Int,
        type: String,
    ): List<Delivery>
}
