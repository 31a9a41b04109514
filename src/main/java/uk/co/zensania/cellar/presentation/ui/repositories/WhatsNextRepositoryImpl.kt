/*
 * Turns each what's-next action into a JSON request body, sends it through WhatsNextService and
 * maps the response's whatsNext list to domain objects with WhatsNextDtoMapper. Each body includes
 * the shared pickedLoc value as read at call time, so every request carries whatever location is
 * set at that moment. The three methods differ only in the fields they add and the service call
 * they make, and none keeps state between calls.
 */
package uk.co.zensania.cellar.presentation.ui.repositories

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.domain.model.WhatsNext
import uk.co.zensania.cellar.network.WhatsNextService
import uk.co.zensania.cellar.network.model.WhatsNextDtoMapper
import uk.co.zensania.cellar.utils.appContext
import uk.co.zensania.cellar.utils.pickedLoc

class WhatsNextRepositoryImpl(
    private val whatsNextService: WhatsNextService,
    private val whatsNextDtoMapper: WhatsNextDtoMapper,
) : WhatsNextRepository {

    @Throws(JSONException::class)
    override suspend fun getProdList(
        request: String?,
        bank: String?,
        pump: Int?
    ): List<WhatsNext> {
        val jsonObject = JSONObject()
        // With org.json, putting a null value removes the key, so a null request is simply absent
        // from the body.
        jsonObject.put("request", request)
        jsonObject.put("loc", pickedLoc)
        if (bank != null) {
            jsonObject.put("bank",  bank )
        }
        if (pump != null) {
            jsonObject.put("pump",  pump )
        }
        val jsonObjectString = jsonObject.toString()
        val requestBody = jsonObjectString.toRequestBody("application/json".toMediaTypeOrNull())
        val response = whatsNextService.whatsNext(requestBody)
        // Only the whatsNext field of the response is mapped, and the mapper's list is what the
        // caller receives.
        return whatsNextDtoMapper.toDomainList(response.whatsNext)
    }

    @Throws(JSONException::class)
    override suspend fun wentOn(
        barrelId: Int,
        prodId: Int,
        what: String?,
        bank: String?
    ): List<WhatsNext> {
        val jsonObject = JSONObject()
        // The chosen action label decides which request type is sent
        if (what == appContext.getString(R.string.went_on)) {
            jsonObject.put("request", "WENTON")
        }
        // If what equals neither string, no request key is sent; if both strings were equal,
        // REMOVE would win because it is put last.
        if (what == appContext.getString(R.string.remove_next)) {
            jsonObject.put("request", "REMOVE")
        }
        jsonObject.put("loc", pickedLoc)
        jsonObject.put("barrelid", barrelId)
        jsonObject.put("prodid", prodId)
        // A null bank drops the key here too, which matches the explicit null check in
        // getProdList.
        jsonObject.put("bank", bank)
        val jsonObjectString = jsonObject.toString()
        val requestBody = jsonObjectString.toRequestBody("application/json".toMediaTypeOrNull())
        val response = whatsNextService.amendWhatsNext(requestBody)
        return whatsNextDtoMapper.toDomainList(response.whatsNext)
    }

    @Throws(JSONException::class)
    override suspend fun pickHere(
        barrelId: Int,
        bank: String?,
        pump: Int,
        whatsNext: String?
    ): List<WhatsNext> {
        val jsonObject = JSONObject()
        jsonObject.put("request", "PICK")
        jsonObject.put("loc", pickedLoc)
        jsonObject.put("barrelid", barrelId)
        jsonObject.put("bank", bank)
        jsonObject.put("pump", pump)
        // whatsNext is omitted when null, while pump and barrelid are always sent because they are
        // non-null Ints.
        jsonObject.put("whatsnext", whatsNext)
        val jsonObjectString = jsonObject.toString()
        val requestBody = jsonObjectString.toRequestBody("application/json".toMediaTypeOrNull())
        val response = whatsNextService.pickNext(requestBody)
        return whatsNextDtoMapper.toDomainList(response.whatsNext)
    }

}
