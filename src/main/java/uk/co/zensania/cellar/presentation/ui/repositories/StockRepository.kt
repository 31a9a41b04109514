/*
 * Declares suspend operations for product lists, single products, versions, settings and product
 * edits, each returning a list of domain models.
 */
package uk.co.zensania.cellar.presentation.ui.repositories

import uk.co.zensania.cellar.domain.model.Setting
import uk.co.zensania.cellar.domain.model.Stock
import uk.co.zensania.cellar.domain.model.StockList
import uk.co.zensania.cellar.domain.model.Versions

/** Stock/product data, returned as domain models. */
interface StockRepository {

    suspend fun getProdList(request: String): List<StockList>

    suspend fun getProd(prodId: Int): List<Stock>

    suspend fun versions(): List<Versions>

    /**
     * Only container, sale and sellBy may be null, while abv, colour and vegan are always
     * required.
     */
    suspend fun amendProduct(
        prodId: Int,
        abv: Double,
        colour: String,
        vegan: String,
        container: String?,
        sale: String?,
        sellBy: String?
    ): List<Stock>

    /**
     * Unlike amendProduct, sellBy is required here.
     */
    suspend fun addProduct(prodId: Int, quantity: Int, sellBy: String): List<Stock>

    suspend fun getSetting(prodGroup: Int): List<Setting>

    suspend fun globalSetting(): List<Setting>
}
