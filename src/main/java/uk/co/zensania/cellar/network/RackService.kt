/*
 * Retrofit rack calls POST a caller-built body. rack and racked decode RackGetResponse, while
 * rackHere decodes OnSiteDetailsGetResponse, the type BarrelService's detail calls return, so its
 * reply can be handled like theirs.
 */
package uk.co.zensania.cellar.network

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import uk.co.zensania.cellar.network.responses.OnSiteDetailsGetResponse
import uk.co.zensania.cellar.network.responses.RackGetResponse

interface RackService {
    @POST("rack")
    suspend fun rack(@Body requestBody: RequestBody): RackGetResponse
    @POST("rackhere")
    suspend fun rackHere(@Body requestBody: RequestBody): OnSiteDetailsGetResponse
    @POST("racked")
    suspend fun racked(@Body requestBody: RequestBody): RackGetResponse
}
