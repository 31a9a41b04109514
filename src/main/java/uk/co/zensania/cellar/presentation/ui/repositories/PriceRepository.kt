package uk.co.zensania.cellar.presentation.ui.repositories

import uk.co.zensania.cellar.domain.model.Price

/** Prices for the current location, exposed as domain [Price] models. */
interface PriceRepository {
    suspend fun getPrice(): List<Price>

    /**
     * Returns a whole list, not the single updated Price.
     */
    suspend fun setPrice(
        id: Int,
        lowAbv: Double,
        highAbv: Double,
        price: Double
    ): List<Price>
}
