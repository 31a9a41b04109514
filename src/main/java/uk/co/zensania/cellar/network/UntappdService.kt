/*
 * Retrofit calls to the Untappd API, where the caller passes the Authorization and Content-Type
 * header values on every request. Path values fill the braces in each URL, and query values are
 * URL-encoded and appended. The paths nest: getMenu takes a location id, getSection takes a menu
 * id, and the item calls take a section id.
 */
package uk.co.zensania.cellar.network

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import uk.co.zensania.cellar.network.responses.untappd.ItemsGetResponse
import uk.co.zensania.cellar.network.responses.untappd.LocationsGetResponse
import uk.co.zensania.cellar.network.responses.untappd.MenusGetResponse
import uk.co.zensania.cellar.network.responses.untappd.SectionGetResponse

interface UntappdService {
    @GET("Locations/")
    suspend fun getLocations (
        @Header("Authorization") token: String,
        @Header("Content-Type") type: String,
    ): LocationsGetResponse
    /**
     * itemName goes URL-encoded into the q query, so the caller does not escape spaces or symbols.
     */
    @GET("items/search")
    suspend fun searchItems (
        @Header("Authorization") token: String,
        @Header("Content-Type") type: String,
        @Query("q") itemName: String
    ): ItemsGetResponse
    @GET("sections/{sectionId}/items/")
    suspend fun getItems (
        @Header("Authorization") token: String,
        @Header("Content-Type") type: String,
        @Path("sectionId")sectionId: Int
    ): ItemsGetResponse
    /**
     * This uses the same path as getItems, but as a POST, so only the verb chooses adding over
     * listing.
     */
    @POST("sections/{sectionId}/items/")
    suspend fun addToSection (
        @Header("Authorization") token: String,
        @Header("Content-Type") type: String,
        @Path("sectionId")sectionId: Int,
        @Body requestBody: RequestBody
    ): ItemsGetResponse
    /**
     * sort_by=brewery is fixed in the annotation, so a caller cannot choose the sort order.
     */
    @PATCH("sections/{sectionId}/items/sort?sort_by=brewery")
    suspend fun sortSection (
        @Header("Authorization") token: String,
        @Header("Content-Type") type: String,
        @Path("sectionId")sectionId: Int
    ): ItemsGetResponse
    @GET("locations/{id}/menus")
    suspend fun getMenu (
        @Header("Authorization") token: String,
        @Header("Content-Type") type: String,
        @Path("id")id: Int
    ): MenusGetResponse
    /**
     * yesNo is sent as the text true or false.
     */
    @GET("menus/{menuId}/sections")
    suspend fun getSection (
        @Header("Authorization") token: String,
        @Header("Content-Type") type: String,
        @Path("menuId")menuId: Int,
        @Query("include_on_deck_section")yesNo: Boolean,
    ): SectionGetResponse
}
