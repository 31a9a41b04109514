/*
 * Keeps two Compose-observed lists of Cleaning records and refreshes them from a
 * CleaningRepository in response to UI events. onTriggeredEvent is the only public entry point,
 * and it routes each CleaningStateEvent to a private method. Each private method launches a
 * coroutine in viewModelScope, awaits one repository call and replaces the whole target list with
 * the result. Schedule operations write cleaningList and cleaning operations write cleaning. A
 * failed call is only logged, so the list keeps its previous value.
 */
package uk.co.zensania.cellar.presentation.ui.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import uk.co.zensania.cellar.domain.model.Cleaning
import uk.co.zensania.cellar.presentation.ui.events.CleaningStateEvent
import uk.co.zensania.cellar.presentation.ui.repositories.CleaningRepository

@HiltViewModel
class CleaningViewModel @Inject constructor(
  private val repository: CleaningRepository
) : ViewModel() {

  /**
   * Empty until a schedule call succeeds; because the result is assigned to value, observing
   * composables recompose.
   */
  val cleaningList: MutableState<List<Cleaning>> = mutableStateOf(listOf())
  /**
   * Written only by fetchCleaning and updateCleaning, separately from cleaningList.
   */
  val cleaning: MutableState<List<Cleaning>> = mutableStateOf(listOf())

  private fun getSchedule() {
    // Launches are not serialized, so if two calls overlap, whichever finishes last sets the list.
    viewModelScope.launch {
      try {
        val cleans = repository.getSchedule()
        cleaningList.value = cleans
      } catch (error: Exception) {
        Log.d("LOGCELLAR", "getSchedule: ${error.message}")
      }
    }
  }

  private fun updateSchedule(tap: Int, schedule: String) {
    viewModelScope.launch {
      try {
        val cleans = repository.updateSchedule(tap, schedule)
        cleaningList.value = cleans
      } catch (e: Exception) {
        Log.d("LOGCELLAR", "updateSchedule: ${e.message}")
      }
    }
  }

  private fun updateScheduleTap(tap: Int, name: String) {
    viewModelScope.launch {
      try {
        val updated = repository.updateScheduleTap(tap, name)
        cleaningList.value = updated
      } catch (e: Exception) {
        Log.d("LOGCELLAR", "updateScheduleTap: ${e.message}")
      }
    }
  }

  private fun fetchCleaning() {
    viewModelScope.launch {
      try {
        val updated = repository.getCleaning()
        cleaning.value = updated
      } catch (e: Exception) {
        Log.d("LOGCELLAR", "updateSchedule: ${e.message}")
      }
    }
  }

  private fun updateCleaning(tapId: Int) {
    viewModelScope.launch {
      try {
        val updated = repository.updateCleaning(tapId)
        cleaning.value = updated
      } catch (e: Exception) {
        Log.d("LOGCELLAR", "updateCleaning: ${e.message}")
      }
    }
  }

  fun onTriggeredEvent(event: CleaningStateEvent) {
    when (event) {
      is CleaningStateEvent.GetScheduleEvent -> {
        getSchedule()
      }
      is CleaningStateEvent.UpdateScheduleEvent -> {
        // The event's name is passed as the schedule string.
        updateSchedule(event.tap, event.name)
      }
      is CleaningStateEvent.UpdateSchedulePumpEvent -> {
        updateScheduleTap(event.tap, event.name)
      }
      is CleaningStateEvent.GetCleaningEvent -> {
        fetchCleaning()
      }
      is CleaningStateEvent.UpdateCleaningEvent -> {
        updateCleaning(event.tapId)
      }
    }
  }
}
