/*
 * Exercises the Delivery and Price Range screens against the test server. Each test checks what
 * the server's store holds after a tap, and what the screen then shows. The helpers line and band
 * read a delivery line or a price band from that store by id, and throw if no entry has the id.
 */
package uk.co.zensania.cellar

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J17 deliveries and J18 price ranges. */
@RunWith(RobolectricTestRunner::class)
class DeliveryPriceTest : AppTest() {
    private fun line(id: Int) = store.deliveries.first { it.id == id }
    private fun band(id: Int) = store.prices.first { it.id == id }

    @Test
    fun aCommittedLineLeavesTheListAndQuantitiesChange() {
        choosePub("DOVE")
        compose.onNodeWithContentDescription("Delivery").performClick()
        shown("Dove Bitter")
        compose.onAllNodesWithContentDescription("Commit change")[0].performClick()
        waitFor { line(1).confirmed }
        waitFor { compose.onAllNodes(hasText("Dove Bitter")).fetchSemanticsNodes().isEmpty() }
        compose.onAllNodesWithContentDescription("Increase quantity")[0].performClick()
        waitFor { line(2).quantity == 3 }
        waitFor { compose.onAllNodes(hasText("3")).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithContentDescription("Decrease quantity")[0].performClick()
        waitFor { line(2).quantity == 2 }
    }

    @Test
    fun withNoLinesLeftTheNoDeliveryRowShowsWithoutButtons() {
        // At GLADSTONE the list holds one line here, so committing it empties the list: the No
        // deliveries row shows and no Commit button is left.
        choosePub("GLADSTONE")
        compose.onNodeWithContentDescription("Delivery").performClick()
        shown("Harvest Pale")
        compose.onAllNodesWithContentDescription("Commit change")[0].performClick()
        shown("No deliveries")
        waitFor { compose.onAllNodesWithContentDescription("Commit change").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun aConfirmedPriceIsStoredAndAPriceThatIsNoNumberIsNotSent() {
        choosePub("DOVE")
        menu("Price Range")
        shown("3.90")
        val priceField = compose.onAllNodes(hasSetTextAction() and hasText("3.90"))[0]
        // abc is not a number, so pressing edit must send no setPrices request. waitForIdle gives
        // any send the chance to happen before the check.
        priceField.performTextReplacement("abc")
        compose.onAllNodesWithContentDescription("edit")[0].performClick()
        compose.waitForIdle()
        assertTrue(standIn.server.requests.none { it.startsWith("/cellar/setPrices") })
        // The field still holds abc, so it is found by that text. It is set to 4.25, a valid
        // price, which is then stored in band 1.
        compose.onAllNodes(hasSetTextAction() and hasText("abc"))[0].performTextReplacement("4.25")
        compose.onAllNodesWithContentDescription("edit")[0].performClick()
        waitFor { band(1).price == 4.25 }
        // Only the price changes; band 1 keeps its upper ABV of 3.9.
        assertEquals(3.9, band(1).highabv, 0.0)
    }

    @Test
    fun eachRowKeepsItsOwnPriceWhenABandGoesFromTheList() {
        choosePub("DOVE")
        menu("Price Range")
        shown("4.30")
        // The first band is removed from the store while the screen still lists three rows.
        // Pressing edit on the second row makes the screen reload with two rows.
        store.prices.removeAt(0)
        compose.onAllNodesWithContentDescription("edit")[1].performClick()
        waitFor { compose.onAllNodesWithContentDescription("edit").fetchSemanticsNodes().size == 2 }
        compose.onAllNodesWithContentDescription("edit")[0].performClick()
        waitFor { standIn.server.requests.count { it.startsWith("/cellar/setPrices") } == 2 }
        // After the reload the first row belongs to band 2, so its edit must send band 2's own
        // 4.30 rather than the price the removed band's row held.
        assertEquals(4.3, band(2).price, 0.0)
    }
}
