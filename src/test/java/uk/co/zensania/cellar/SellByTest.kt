/*
 * Checks the Sell By list and its filter tabs against DOVE's barrels, counting rows by product
 * name. Each barrel has its own row, so on All both Dove Bitter and Harvest Pale count two.
 */
package uk.co.zensania.cellar

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** J4, Sell By. */
@RunWith(RobolectricTestRunner::class)
class SellByTest : AppTest() {

    @Test
    fun aFilteredTabListsOnlyItsBarrels() {
        choosePub("DOVE")
        compose.onNodeWithContentDescription("Sell By").performClick()
        waitFor { count("Dove Bitter") == 2 && count("Harvest Pale") == 2 }
        tap("Not Racked")
        waitFor { count("Dove Bitter") == 1 && count("Harvest Pale") == 0 }
        tap("Tapped")
        waitFor { count("Old Growler") == 1 && count("Harvest Pale") == 1 && count("Dove Bitter") == 0 }
    }

    @Test
    fun aProductWithNoPriceIsListed() {
        // A product whose price is null must still be listed, with both Harvest Pale barrels
        // shown.
        store.products.first { it.prodid == 2 }.price = null
        choosePub("DOVE")
        compose.onNodeWithContentDescription("Sell By").performClick()
        waitFor { count("Harvest Pale") == 2 }
    }

    @Test
    fun theTabChosenLastIsTheListThatStays() {
        choosePub("DOVE")
        compose.onNodeWithContentDescription("Sell By").performClick()
        waitFor { count("Dove Bitter") == 2 }
        tap("Not Racked")
        tap("All")
        // waitFor serves as a one-second pause, which gives any late result for Not Racked time to
        // replace the All list before the count is taken.
        val start = System.currentTimeMillis()
        waitFor { System.currentTimeMillis() > start + 1_000 }
        assertEquals(2, count("Harvest Pale"))
    }

    @Test
    fun anActionChangesTheList() {
        choosePub("DOVE")
        compose.onNodeWithContentDescription("Sell By").performClick()
        tap("Not Spiled")
        waitFor { count("Dove Bitter") == 2 }
        tapEnabled("Spiled")
        // The Spiled tap reaches barrel 1, after which the Not Spiled tab must show one Dove
        // Bitter fewer.
        waitFor { store.barrels.first { it.barrelid == 1 }.spiled == StandInServer.today() }
        waitFor { count("Dove Bitter") == 1 }
    }
}
