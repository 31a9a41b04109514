/*
 * Retrofit calls for barrel endpoints. Each suspend call POSTs a caller-built RequestBody as it is
 * and decodes the reply, and throws HttpException on a non-2xx status.
 */
package uk.co.zensania.cellar.network

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import uk.co.zensania.cellar.network.responses.OnSiteDetailsGetResponse
import uk.co.zensania.cellar.network.responses.OnSiteGetResponse

interface BarrelService {
    @POST("pluprice")
    suspend fun pluPrice(@Body requestBody: RequestBody): OnSiteGetResponse
    /**
     * This call and the three below all decode into OnSiteDetailsGetResponse.
     */
    @POST("barrel")
    suspend fun barrel(@Body requestBody: RequestBody): OnSiteDetailsGetResponse
    @POST("sellby")
    suspend fun sellBy(@Body requestBody: RequestBody): OnSiteDetailsGetResponse
    @POST("getdetails")
    suspend fun getdetails(@Body requestBody: RequestBody): OnSiteDetailsGetResponse
    @POST("setDates")
    suspend fun setDates(@Body requestBody: RequestBody): OnSiteDetailsGetResponse
}
