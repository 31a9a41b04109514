/*
 * getPrices and setPrices each POST a caller-built body and decode PriceGetResponse, and throw
 * HttpException if the server answers with a non-2xx status.
 */
package uk.co.zensania.cellar.network

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import uk.co.zensania.cellar.network.responses.PriceGetResponse

interface PriceService {
    @POST("getPrices")
    suspend fun getPrices(@Body requestBody: RequestBody): PriceGetResponse
    @POST("setPrices")
    suspend fun setPrices(@Body requestBody: RequestBody): PriceGetResponse
}
