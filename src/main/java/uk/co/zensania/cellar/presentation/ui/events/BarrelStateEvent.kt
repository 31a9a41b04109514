/*
 * Defines the closed set of events for barrel state, each a data class carrying the product group,
 * product id, barrel id or text values that an event needs. Because the class is sealed, all its
 * subclasses live here, so a `when` over BarrelStateEvent can cover every case without an else
 * branch.
 */
package uk.co.zensania.cellar.presentation.ui.events

sealed class BarrelStateEvent {

    /**
     * Most events carry only a product group number, and as data classes two events with the same
     * group compare equal.
     */
    data class GetSellByOnEvent(val prodGroup: Int): BarrelStateEvent()
    data class ResetSellByOnEvent(val prodGroup: Int): BarrelStateEvent()
    data class ResetOnSiteOnEvent(val prodGroup: Int): BarrelStateEvent()
    data class GetSellByNotSpiledEvent(val prodGroup: Int): BarrelStateEvent()
    data class GetSellByNotRackedEvent(val prodGroup: Int): BarrelStateEvent()
    data class GetSellBySpareEvent(val prodGroup: Int): BarrelStateEvent()
    data class GetSellByTappedEvent(val prodGroup: Int): BarrelStateEvent()
    data class GetSellByEvent(val prodGroup: Int) : BarrelStateEvent()
    data class GetSellByNotTappedEvent(val prodGroup: Int) : BarrelStateEvent()
    data class OnSiteRequiredEvent(val prodGroup: Int): BarrelStateEvent()
    data class OnSiteDetailsRequiredEvent(val prodId: Int): BarrelStateEvent()
    data class RackRequiredEvent(val area: String, val isWhere: String, val isRow: String): BarrelStateEvent()
    /**
     * isRow is a var, so it can be reassigned after the event is built, and position may be null.
     */
    data class RackHereEvent(val barrelId: Int, val area: String, val isWhere: String, var isRow: String, val position: Int?, val id: Int): BarrelStateEvent()
    data class OffUllageEvent(val barrelId: Int, val ullage: Double, val fromWhere: String, val prodId: Int): BarrelStateEvent()
    data class SellbyDateEvent(val barrelId: Int, val date: String, val fromWhere: String, val prodId: Int): BarrelStateEvent()
    data class WhereRackedEvent(val where: String): BarrelStateEvent()
    data class BarrelDetailsEvent(val barrelId: Int): BarrelStateEvent()
    data class BarrelButtonClickEvent(val barrelId: Int, val buttonName: String, val prodId: Int, val wentOn: String, val fromWhere: String, val prodGroup: Int): BarrelStateEvent()
    /**
     * Carries no data, so one shared instance stands for every use.
     */
    data object ResetOnSiteDetailsEvent: BarrelStateEvent()

}
