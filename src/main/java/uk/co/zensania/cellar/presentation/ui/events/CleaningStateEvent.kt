/*
 * Sealed set of cleaning and schedule events, so a when over them can be exhaustive; update events
 * carry a tap id, get events carry nothing.
 */
package uk.co.zensania.cellar.presentation.ui.events

sealed class CleaningStateEvent {
    data class UpdateCleaningEvent(val tapId: Int) : CleaningStateEvent()

    data object GetCleaningEvent : CleaningStateEvent()

    data class UpdateScheduleEvent(val tap: Int, val name: String) : CleaningStateEvent()

    data object GetScheduleEvent : CleaningStateEvent()

    data class UpdateSchedulePumpEvent(val tap: Int, val name: String) : CleaningStateEvent()
}
