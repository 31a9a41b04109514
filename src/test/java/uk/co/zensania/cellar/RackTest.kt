/*
 * Checks racking a barrel from Barrel Details, through the area dialog, to the Rack Barrel grid,
 * and un-racking it from a racked area. The store keeps a barrel's slot as bar-separated fields,
 * such as TENT||MID|2 or CELLAR|LEFT|MID|2, so each tap on a position label is checked against
 * that string.
 */
package uk.co.zensania.cellar

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** J8 racking a barrel, J10 the racked areas, J11 barrel details. */
@RunWith(RobolectricTestRunner::class)
class RackTest : AppTest() {

    @Test
    fun rackingPutsTheBarrelInTheChosenFreePosition() {
        choosePub("DOVE")
        compose.onNodeWithContentDescription("On Site").performClick()
        tap("Dove Bitter")
        shown("2026/12/01")
        tapEnabled("Racked")
        shown("Where is it racked?")
        tap("TENT")
        tap("OK")
        shown("Cellar Rack Barrel")
        tap("14B")
        // Label 14B in the tent becomes slot TENT||MID|2, and the racked date becomes the server's
        // today.
        waitFor { barrel(2).slot == "TENT||MID|2" }
        assertEquals(StandInServer.today(), barrel(2).racked)
        shown("Cellar Barrel Details")
        shown("14B")
    }

    @Test
    fun theMidRowsOfTheCellarOfferTheirOwnPositions() {
        choosePub("DOVE")
        compose.onNodeWithContentDescription("On Site").performClick()
        tap("Dove Bitter")
        tapEnabled("Racked")
        tap("Cancel")
        // A cancelled choice can be made again.
        tapEnabled("Racked")
        tap("CELLAR")
        tap("OK")
        shown("11B")
        shown("17B")
        tap("8B")
        waitFor { barrel(2).slot == "CELLAR|LEFT|MID|2" }
    }

    @Test
    fun aRackedBarrelOpensItsDetailsAndUnrackingGoesBackToTheArea() {
        choosePub("DOVE")
        compose.onNodeWithContentDescription("Racked Cellar").performClick()
        shown("7A")
        tap("Dove Bitter")
        shown("Cellar Barrel Details")
        tapEnabled("Un-rack")
        // Un-racking clears the slot to null and returns to the Racked Cellar area the barrel was
        // opened from.
        waitFor { barrel(1).slot == null }
        shown("Cellar Racked Cellar")
    }
}
