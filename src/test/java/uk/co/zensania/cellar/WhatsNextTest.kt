package uk.co.zensania.cellar

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J3, what's next on the pumps, and J9, putting a barrel on next. */
@RunWith(RobolectricTestRunner::class)
class WhatsNextTest : AppTest() {
    /**
     * Finds the one pump with this location, bank and number; first throws if none matches, so a
     * wrong key fails the test at once.
     */
    private fun pump(loc: String, bank: String, no: Int) = store.pumps.first { it.loc == loc && it.bank == bank && it.pump == no }

    @Test
    fun aQueuedBarrelThatWentOnBecomesThePumpsCurrentBarrel() {
        choosePub("DOVE")
        compose.onNodeWithContentDescription("What's Next").performClick()
        shown("RED 2")
        shown("Harvest Pale")
        tap("Old Growler")
        shown("Has this gone on?")
        tap("Going in")
        // The store is polled rather than read once because the change lands only after the
        // request's round trip.
        waitFor { pump("DOVE", "RED", 2).current == 4 }
        assertTrue(pump("DOVE", "RED", 2).queue.isEmpty())
        assertTrue(store.barrels.first { it.barrelid == 4 }.ondate != null)
        // Once the queue is empty, no FLUSH row may remain on screen.
        waitFor { compose.onAllNodesWithText("FLUSH", useUnmergedTree = true).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun aBankAndEachOfItsPumpsAreFetchedOnce() {
        choosePub("DOVE")
        compose.onNodeWithContentDescription("What's Next").performClick()
        shown("Old Growler")
        // Waits half a second so that any repeated fetch would arrive before the requests are
        // counted.
        val start = System.currentTimeMillis()
        waitFor { System.currentTimeMillis() > start + 500 }
        val sent = standIn.server.requests.toList()
        // Exactly one WHERE request for the RED bank, so the bank list is not fetched again.
        assertEquals(1, sent.count { "\"WHERE\"" in it && "\"RED\"" in it })
        assertEquals(1, sent.count { "\"WHATS\"" in it && "\"RED\"" in it && "\"pump\":2" in it })
    }

    @Test
    fun removingAQueuedBarrelEmptiesTheQueue() {
        choosePub("DOVE")
        compose.onNodeWithContentDescription("What's Next").performClick()
        tap("Old Growler")
        // A question sent away with back comes again on the next tap.
        androidx.test.espresso.Espresso.pressBack()
        // The dismissed question's Remove button must be gone before the second tap.
        waitFor { count("Remove") == 0 }
        tap("Old Growler")
        tap("Remove")
        waitFor { pump("DOVE", "RED", 2).queue.isEmpty() }
        assertEquals(null, pump("DOVE", "RED", 2).current)
    }

    @Test
    fun theGladstoneAlsoHasTheBrownBank() {
        choosePub("GLADSTONE")
        compose.onNodeWithContentDescription("What's Next").performClick()
        tap("BROWN")
        shown("BROWN 6")
    }

    @Test
    fun onNextQueuesTheBarrelOnThePickedPump() {
        choosePub("DOVE")
        compose.onNodeWithContentDescription("On Site").performClick()
        tap("Dove Bitter")
        shown("On Next")
        tapEnabled("On Next")
        tap("Green 3")
        shown("Flush or clean before it goes on?")
        tap("CLEAN")
        waitFor { pump("DOVE", "GREEN", 3).queue.isNotEmpty() }
        assertEquals("CLEAN", pump("DOVE", "GREEN", 3).queue[0].whatsnext)
        // Either of barrel ids 1 and 2 is accepted, so the test does not depend on which Dove
        // Bitter barrel the screen picked.
        assertTrue(pump("DOVE", "GREEN", 3).queue[0].barrelid in listOf(1, 2))
        shown("Cellar Barrel Details")
    }
}
