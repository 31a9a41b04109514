/*
 * Declares the suspending what's-next calls; each returns the list as WhatsNext domain objects and
 * may throw JSONException while building its request.
 */
package uk.co.zensania.cellar.presentation.ui.repositories

import org.json.JSONException
import uk.co.zensania.cellar.domain.model.WhatsNext

/**
 * Each call sends one request and returns the resulting what's-next list.
 */
interface WhatsNextRepository {
    /**
     * A null bank or pump means that field is left out of the request body.
     */
    @Throws(JSONException::class)
    suspend fun getProdList(request: String?, bank: String?, pump: Int?): List<WhatsNext>
    @Throws(JSONException::class)
    suspend fun wentOn(barrelId: Int, prodId: Int, what: String?, bank: String?): List<WhatsNext>
    @Throws(JSONException::class)
    suspend fun pickHere(barrelId: Int, bank: String?, pump: Int, whatsNext: String?): List<WhatsNext>
}
