/*
 * Both suspend Retrofit calls POST a caller-built body and decode DeliveryGetResponse, so an amend
 * replies in the same shape as a fetch.
 */
package uk.co.zensania.cellar.network

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import uk.co.zensania.cellar.network.responses.DeliveryGetResponse

interface DeliveryService {
    @POST("delivery")
    suspend fun delivery(@Body requestBody: RequestBody): DeliveryGetResponse
    @POST("amendDelivery")
    suspend fun amendDelivery(@Body requestBody: RequestBody): DeliveryGetResponse
}
