/*
 * Defines the closed set of stock-related requests as a sealed hierarchy, where each subclass
 * carries only the values its request needs. Parameterless requests are data objects, and those
 * with arguments are data classes, which compare by their field values.
 */
package uk.co.zensania.cellar.presentation.ui.events

/**
 * Being sealed, all subclasses are known at compile time, so a `when` over a StockStateEvent can
 * be exhaustive without an else branch.
 */
sealed class StockStateEvent{

    data class GetStockEvent(
        val request: String
    ): StockStateEvent()

    data object VersionStockEvent: StockStateEvent(){
        override fun toString(): String {
            return "VersionStockEvent"
        }
    }

    data object GetFizzListEvent: StockStateEvent(){
        override fun toString(): String {
            return "GetFizzListEvent"
        }
    }

    data class GetCansStockEvent(
        val untappdIds: String
    ): StockStateEvent()

    data class GetProductEvent(
        val prodId: Int
    ): StockStateEvent()

    /**
     * Only container, sale and bbfDate are nullable; the other amendment fields must always be
     * supplied.
     */
    data class AmendProductEvent(
        val prodId: Int,
        val abv: Double,
        val colour: String,
        val vegan: String,
        val container: String?,
        val sale: String?,
        val bbfDate: String?
    ): StockStateEvent()

    data class AddProductEvent(
        val prodId: Int,
        val quantity: Int,
        val sellBy: String
    ): StockStateEvent()

    data class GetSettingStockEvent(
        val prodgroup: Int
    ): StockStateEvent()

    data object GlobalSettingStockEvent: StockStateEvent(){
        override fun toString(): String {
            return "GlobalSettingStockEvent"
        }
    }

    data class AddToUntappdEvent (
        val untappdId: Int
    ): StockStateEvent()

    data object UtGetMenuEvent: StockStateEvent(){
        override fun toString(): String {
            return "UtGetMenuEvent"
        }
    }

    /**
     * Carries both a menu id and the yesNo flag, so two events for the same menu but different
     * flags are not equal.
     */
    data class UtGetSectionEvent(
        val menuId: Int,
        val yesNo: Boolean
    ): StockStateEvent()

    data class UtGetItemEvent(
        val sectionId: Int
    ): StockStateEvent()
}
