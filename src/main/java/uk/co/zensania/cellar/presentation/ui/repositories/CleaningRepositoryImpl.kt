/*
 * Sends every cleaning request as a JSON body to one service call, cleaningService.getCleaning,
 * and maps the cleaning field of its reply to domain objects. Each method builds a JSONObject
 * holding a request command string and the shared pickedLoc value, adds its own fields, serializes
 * it as application/json and awaits the suspend call. The request string alone tells reads from
 * updates, and all five return the mapped list from the reply. pickedLoc is read at the moment of
 * each call, so whatever location is picked then is what gets sent.
 */
package uk.co.zensania.cellar.presentation.ui.repositories

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import uk.co.zensania.cellar.domain.model.Cleaning
import uk.co.zensania.cellar.network.CleaningService
import uk.co.zensania.cellar.network.model.CleaningDtoMapper
import uk.co.zensania.cellar.utils.pickedLoc

/**
 * Both dependencies are supplied from outside; the class keeps no state of its own beyond them.
 */
class CleaningRepositoryImpl(
    private val cleaningService: CleaningService,
    private val cleaningDtoMapper: CleaningDtoMapper,
) : CleaningRepository {

    @Throws(JSONException::class)
    override suspend fun getSchedule(): List<Cleaning> {
        val jsonObject = JSONObject()
        jsonObject.put("request", "GETSCHEDULE")
        jsonObject.put("loc", pickedLoc)
        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        // The same endpoint serves all five operations; only the request string and the extra
        // fields differ.
        val networkCall = cleaningService.getCleaning(requestBody)
        return cleaningDtoMapper.toDomainList(networkCall.cleaning)
    }

    @Throws(JSONException::class)
    override suspend fun updateSchedule(tap: Int, schedule: String): List<Cleaning> {
        val jsonObject = JSONObject()
        jsonObject.put("request", "UPDATESCHEDULE")
        jsonObject.put("loc", pickedLoc)
        // For example updateSchedule(3, "weekly") sends request UPDATESCHEDULE, loc, tapid 3 and
        // schedule weekly; updateCleaning uses the same tapid key.
        jsonObject.put("tapid", tap)
        jsonObject.put("schedule", schedule)
        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        val networkCall = cleaningService.getCleaning(requestBody)
        return cleaningDtoMapper.toDomainList(networkCall.cleaning)
    }

    @Throws(JSONException::class)
    override suspend fun updateScheduleTap(tap: Int, name: String): List<Cleaning> {
        val jsonObject = JSONObject()
        jsonObject.put("request", "UPDATESCHEDULETAP")
        jsonObject.put("loc", pickedLoc)
        jsonObject.put("tapid", tap)
        jsonObject.put("name", name)
        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        val networkCall = cleaningService.getCleaning(requestBody)
        return cleaningDtoMapper.toDomainList(networkCall.cleaning)
    }

    @Throws(JSONException::class)
    override suspend fun getCleaning(): List<Cleaning> {
        val jsonObject = JSONObject()
        jsonObject.put("request", "GETCLEANING")
        jsonObject.put("loc", pickedLoc)
        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        val networkCall = cleaningService.getCleaning(requestBody)
        return cleaningDtoMapper.toDomainList(networkCall.cleaning)
    }

    @Throws(JSONException::class)
    override suspend fun updateCleaning(tapId: Int): List<Cleaning> {
        val jsonObject = JSONObject()
        jsonObject.put("request", "UPDATECLEANING")
        jsonObject.put("loc", pickedLoc)
        jsonObject.put("tapid", tapId)
        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        val networkCall = cleaningService.getCleaning(requestBody)
        return cleaningDtoMapper.toDomainList(networkCall.cleaning)
    }
}
