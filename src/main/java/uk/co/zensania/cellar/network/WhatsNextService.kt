/*
 * All three suspend Retrofit calls POST a caller-built body and decode WhatsNextGetResponse, so
 * picking or amending replies in the shape whatsNext returns.
 */
package uk.co.zensania.cellar.network

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import uk.co.zensania.cellar.network.responses.WhatsNextGetResponse

interface WhatsNextService {
    @POST("whatsNext")
    suspend fun whatsNext(@Body requestBody: RequestBody): WhatsNextGetResponse
    @POST("pickNext")
    suspend fun pickNext(@Body requestBody: RequestBody): WhatsNextGetResponse
    @POST("amendWhatsNext")
    suspend fun amendWhatsNext(@Body requestBody: RequestBody): WhatsNextGetResponse
}
