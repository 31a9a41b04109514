package uk.co.zensania.cellar

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/** J19 the fizz cleaning schedule and J20 recording a cleaning. */
// Robolectric freezes on a text field in a dialog when the screen size is set (its issue 8460), so
// this class keeps the default size.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class CleaningTest : AppTest() {
    private fun tap(id: Int) = store.taps.first { it.id == id }

    @Test
    fun aCleaningIsRecordedForTheTap() {
        choosePub("DOVE")
        menu("Regulars")
        shown("Due soon"); shown("Cleaned"); shown("Required")
        shown("2026/11/20")
        tap("Update")
        waitFor { tap(1).lastcleaned == StandInServer.today() }
        assertEquals("2026/11/30", tap(2).lastcleaned)
        shown(StandInServer.today())
    }

    @Test
    fun theScheduleAndTheTapsProductAreSent() {
        choosePub("DOVE")
        menu("Meeting Agenda")
        shown("WEEKLY")
        tap("WEEKLY")
        tap("DAILY")
        waitFor { tap(1).whentodo == "DAILY" }
        compose.onAllNodes(hasSetTextAction() and hasText("Kellerbier"))[0].performClick()
        shown("Choose the product on this tap")
        tap("Nitro Stout")
        waitFor { tap(1).tapname == "Nitro Stout" }
    }
}
