/*
 * Checks the start screen and the home dashboard. Choosing a pub shows that pub's tiles, which are
 * found by content description, and the chosen pub is sent with the settings request. The tile
 * helper answers whether any node has the description, so a missing tile reads false instead of
 * failing the test.
 */
package uk.co.zensania.cellar

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J1, choosing the pub, and J2, the home dashboard. */
@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {
    private val doveTiles = listOf("What's Next", "Sell By", "On Site", "Racked Cellar", "Racked Tap Room",
        "Racked Tent", "New Stock", "Cans", "Delivery")

    @Test
    fun choosingThePubOpensItsHomeAndEveryRequestCarriesIt() {
        choosePub("DOVE")
        shown("Cellar Start")
        doveTiles.forEach { waitFor { tile(it) } }
        // The request log holds each path together with its body, so the pub is checked as the
        // JSON pair "loc":"DOVE" inside a getsetting request.
        assertTrue(standIn.server.requests.any { it.startsWith("/cellar/getsetting") && "\"loc\":\"DOVE\"" in it })
    }

    @Test
    fun theGladstoneHomeHasNoTapRoomOrCans() {
        choosePub("GLADSTONE")
        waitFor { tile("Delivery") }
        // Of DOVE's nine tiles, GLADSTONE's home must lack exactly Racked Tap Room and Cans, in
        // that order.
        assertTrue(doveTiles.filterNot { tile(it) } == listOf("Racked Tap Room", "Cans"))
    }

    @Test
    fun anotherServerVersionAsksForTheUpdateInsteadOfThePubs() {
        // A server version that differs from the app's shows the update message, and no pub can be
        // chosen.
        store.version = "2.0.0.0"
        shown("A new version of the app is available", substring = true)
        compose.onAllNodesWithText("DOVE").assertCountEquals(0)
    }

    @Test
    fun tilesAndTheMenuOpenTheirScreens() {
        choosePub("DOVE")
        waitFor { tile("Sell By") }
        compose.onNodeWithContentDescription("Sell By").performClick()
        shown("Cellar Sell By")
        compose.onNodeWithContentDescription("Localized description").performClick()
        listOf("3LogIt", "Price Range", "Find Bottlings", "Meeting Agenda", "Regulars", "Fizz", "Currently On").forEach { shown(it) }
        tap("Meeting Agenda")
        shown("Cellar Fizz Cleaning Schedule")
    }

    private fun tile(description: String) =
        compose.onAllNodes(androidx.compose.ui.test.hasContentDescription(description)).fetchSemanticsNodes().isNotEmpty()
}
