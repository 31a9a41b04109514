/*
 * Retrofit calls for settings. Delete, get and update each POST a caller-built body and decode
 * SettingGetResponse, while getVersion decodes VersionGetResponse, and a non-2xx status throws
 * HttpException.
 */
package uk.co.zensania.cellar.network

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import uk.co.zensania.cellar.network.responses.SettingGetResponse
import uk.co.zensania.cellar.network.responses.VersionGetResponse

interface SettingService {
    @POST("deletesetting")
    suspend fun deleteSetting(@Body requestBody: RequestBody): SettingGetResponse
    @POST("getsetting")
    suspend fun getSetting(@Body requestBody: RequestBody): SettingGetResponse
    @POST("updatesetting")
    suspend fun updateSetting(@Body requestBody: RequestBody): SettingGetResponse
    @POST("getversion")
    suspend fun getVersion(@Body requestBody: RequestBody): VersionGetResponse
}
