/*
 * Declares the suspending barrel, stock and rack calls that an implementation must supply. Each
 * method returns a list, mostly of OnSiteDetails, with OnSite from pluprice and Rack from the two
 * rack queries. Every method is annotated with JSONException, which only Java callers are made to
 * handle, since Kotlin has no checked exceptions.
 */
package uk.co.zensania.cellar.presentation.ui.repositories

import org.json.JSONException
import uk.co.zensania.cellar.domain.model.OnSite
import uk.co.zensania.cellar.domain.model.OnSiteDetails
import uk.co.zensania.cellar.domain.model.Rack

interface BarrelRepository {

    /**
     * sellBy and the six sellBy* variants below all take the same product group id and return
     * OnSiteDetails, so a caller can switch between them without changing how it reads the result.
     */
    @Throws(JSONException::class)
    suspend fun sellBy(prodGroup: Int): List<OnSiteDetails>

    /**
     * Keyed by product id, whereas barrelDetails below is keyed by a single barrel id; both yield
     * OnSiteDetails.
     */
    @Throws(JSONException::class)
    suspend fun getDetails(prodid: Int): List<OnSiteDetails>

    @Throws(JSONException::class)
    suspend fun pluprice(prodGroup: Int): List<OnSite>

    @Throws(JSONException::class)
    suspend fun sellByTapped(prodGroup: Int): List<OnSiteDetails>

    @Throws(JSONException::class)
    suspend fun sellByOn(prodGroup: Int): List<OnSiteDetails>

    @Throws(JSONException::class)
    suspend fun sellByNotTapped(prodGroup: Int): List<OnSiteDetails>

    @Throws(JSONException::class)
    suspend fun sellByNotSpiled(prodGroup: Int): List<OnSiteDetails>

    @Throws(JSONException::class)
    suspend fun sellByNotRacked(prodGroup: Int): List<OnSiteDetails>

    @Throws(JSONException::class)
    suspend fun sellBySpare(prodGroup: Int): List<OnSiteDetails>

    @Throws(JSONException::class)
    suspend fun barrelDetails(barrelId: Int): List<OnSiteDetails>

    /**
     * All date fields are plain strings, so the format is up to the caller. A null field is left
     * out of the request.
     */
    @Throws(JSONException::class)
    suspend fun setDates(
        barrelid: Int,
        prodid: Int,
        sellbyDate: String?,
        spiled: String?,
        tapped: String?,
        itson: String?,
        ullage: Double?,
        off: String?,
        unRack: String?,
        fromWhere: String?,
    ): List<OnSiteDetails>

    /**
     * A null area, isWhere, isRow or position is left out of the request.
     */
    @Throws(JSONException::class)
    suspend fun rackHere(
        barrelId: Int,
        area: String?,
        isWhere: String?,
        isRow: String?,
        position: Int?,
        prodId: Int
    ) : List<OnSiteDetails>

    @Throws(JSONException::class)
    suspend fun whereRacked(
        area: String?
    ) : List<Rack>

    /**
     * Takes the same area, isWhere and isRow fields that rackHere writes, but returns Rack entries
     * instead of barrel details.
     */
    @Throws(JSONException::class)
    suspend fun whatsRacked(
        area: String?,
        isWhere: String?,
        isRow: String?
    ) : List<Rack>

}
