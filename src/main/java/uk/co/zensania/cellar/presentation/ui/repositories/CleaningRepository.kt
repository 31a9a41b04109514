/*
 * Declares suspending cleaning and tap-schedule calls; every one, reads and updates alike, returns
 * a list of Cleaning records.
 */
package uk.co.zensania.cellar.presentation.ui.repositories

import org.json.JSONException
import uk.co.zensania.cellar.domain.model.Cleaning

interface CleaningRepository {
    @Throws(JSONException::class)
    suspend fun getCleaning(): List<Cleaning>
    @Throws(JSONException::class)
    suspend fun updateCleaning(tapId: Int): List<Cleaning>
    @Throws(JSONException::class)
    suspend fun getSchedule(): List<Cleaning>
    /**
     * Both schedule updates identify the tap by an Int; one writes a schedule string, the other a
     * name.
     */
    @Throws(JSONException::class)
    suspend fun updateSchedule(tap: Int, schedule: String): List<Cleaning>
    @Throws(JSONException::class)
    suspend fun updateScheduleTap(tap: Int, name: String): List<Cleaning>
}
