/*
 * Sealed set of delivery events: three carry a product id, an id and a quantity, while the get
 * event carries no data.
 */
package uk.co.zensania.cellar.presentation.ui.events

sealed class DeliveryStateEvent {
    data class AmendDeliveryEvent(val prodId: Int, val id: Int, val quantity: Int) : DeliveryStateEvent()

    data object GetDeliveryEvent : DeliveryStateEvent()

    data class AddToQuantity(val prodId: Int, val id: Int, val quantity: Int) : DeliveryStateEvent()

    data class SubtractFromQuantity(val prodId: Int, val id: Int, val quantity: Int) : DeliveryStateEvent()
}
