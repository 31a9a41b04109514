/*
 * Drives the Cans screen for DOVE against the test server. The first test checks that the list
 * follows the chosen tab. The second checks that editing a can stores the picked day and the
 * colour, then returns to the cans list.
 */
package uk.co.zensania.cellar

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J16, Cans. */
@RunWith(RobolectricTestRunner::class)
class CansTest : AppTest() {

    @Test
    fun theCansListedAreTheOnesTheMenuHolds() {
        choosePub("DOVE")
        compose.onNodeWithContentDescription("Cans").performClick()
        shown("Citra Can")
        shown("31-03-2027", substring = true)
        // The shown call above has already waited for the list to fill, so a count of zero here
        // means Porter Bottle is left out, not that it has not loaded yet.
        waitFor { count("Porter Bottle") == 0 }
        tap("In Stock")
        shown("Porter Bottle")
        waitFor { count("Citra Can") == 0 }
    }

    @Test
    fun aCanOpensAmendProductWhoseUpdateSendsThePickedDateAndComesBackToCans() {
        choosePub("DOVE")
        compose.onNodeWithContentDescription("Cans").performClick()
        tap("Citra Can")
        shown("Cellar Amend Product")
        tap("31/03/2027")
        shown("Select date")
        pickDay(20, "OK")
        // A choice made after the date keeps the date.
        tap("Colour")
        tap("RED")
        tap("Update")
        // The store keeps this date as day-month-year, as the 31-03-2027 shown earlier suggests,
        // so a value starting with 20- means day 20 was picked. RED shows that choosing a colour
        // after the date did not reset it.
        waitFor { store.products.first { it.prodid == 7 }.let { it.colour == "RED" && it.sellby?.startsWith("20-") == true } }
        shown("Cellar Cans currently on")
    }
}
