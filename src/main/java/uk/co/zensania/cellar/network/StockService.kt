/*
 * Retrofit stock calls POST a caller-built body. stock decodes StockListGetResponse, while prod,
 * addProduct and amendProduct share StockGetResponse, so add and amend reply in the shape prod
 * returns.
 */
package uk.co.zensania.cellar.network

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import uk.co.zensania.cellar.network.responses.StockGetResponse
import uk.co.zensania.cellar.network.responses.StockListGetResponse

interface StockService {
    @POST("stock")
    suspend fun stock(@Body requestBody: RequestBody): StockListGetResponse
    @POST("prod")
    suspend fun prod(@Body requestBody: RequestBody): StockGetResponse
    @POST("addProduct")
    suspend fun addProduct(@Body requestBody: RequestBody): StockGetResponse
    @POST("amendProduct")
    suspend fun amendProduct(@Body requestBody: RequestBody): StockGetResponse
}
