/*
 * Sealed set of barrel and pump events; only GetCurrentEvent accepts a null pump.
 */
package uk.co.zensania.cellar.presentation.ui.events

sealed class WhatsNextStateEvent {

    data class GetCurrentEvent(val where: String, val bank: String, val pump: Int?): WhatsNextStateEvent()

    data class GoingOnEvent(val barrelId: Int, val prodId: Int, val what: String, val bank: String, val pump: Int): WhatsNextStateEvent()

    /**
     * whatsNext is a var, so it can be reassigned after the event is built.
     */
    data class PickHereEvent(val barrelId: Int, val bank: String, val pump: Int, var whatsNext: String): WhatsNextStateEvent()


}
