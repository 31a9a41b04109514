/*
 * Sealed set of price events: one carries id, lowAbv, highAbv and price; the other carries
 * nothing.
 */
package uk.co.zensania.cellar.presentation.ui.events

sealed class PriceStateEvent {
    data class SetPriceEvent(val id: Int, val lowAbv: Double, val highAbv: Double, val price: Double) : PriceStateEvent()

    data object GetPriceEvent : PriceStateEvent()
}
