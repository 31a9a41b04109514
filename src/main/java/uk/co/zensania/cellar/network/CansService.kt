/*
 * Both suspend Retrofit calls POST a caller-built body and decode CansGetResponse, so an amend
 * answers in the same shape as a fetch.
 */
package uk.co.zensania.cellar.network

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import uk.co.zensania.cellar.network.responses.CansGetResponse

interface CansService {
    @POST("getCans")
    suspend fun getCans(@Body requestBody: RequestBody): CansGetResponse
    @POST("amenduntappd")
    suspend fun amendUntappd(@Body requestBody: RequestBody): CansGetResponse
}
