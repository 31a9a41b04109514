/*
 * Sealed set of Untappd request events; a when over them can be exhaustive, and GetMenuEvent
 * carries no data, so it is one shared object.
 */
package uk.co.zensania.cellar.presentation.ui.events

sealed class UntappdStateEvent {

    data class GetCansEvent (val untappdIds: String): UntappdStateEvent()

    data class InStockEvent (val untappdIds: String): UntappdStateEvent()

    data object GetMenuEvent: UntappdStateEvent()

    data class GetSectionEvent (val menuId: Int, val yesNo: Boolean) : UntappdStateEvent()

    data class GetItemEvent (val sectionId: Int): UntappdStateEvent()

    data class SearchUntappdEvent (val searchName: String): UntappdStateEvent()

    data class UpdateUntappdIdEvent(val prodId: Int, val untappdId: Int): UntappdStateEvent()


}
