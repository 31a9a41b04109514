/*
 * Retrofit calls for cleaning data. All three POST a caller-built body and decode
 * CleaningGetResponse, so each update replies in the shape a read uses.
 */
package uk.co.zensania.cellar.network

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import uk.co.zensania.cellar.network.responses.CleaningGetResponse

interface CleaningService {
    @POST("getcleaning")
    suspend fun getCleaning(@Body requestBody: RequestBody): CleaningGetResponse
    @POST("updatecleaning")
    suspend fun updateCleaning(@Body requestBody: RequestBody): CleaningGetResponse
    @POST("updateschedule")
    suspend fun updateSchedule(@Body requestBody: RequestBody): CleaningGetResponse
}
