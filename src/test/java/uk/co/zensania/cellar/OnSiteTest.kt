/*
 * Walks from On Site into a product's Barrel Details and checks that each barrel or keg action
 * reaches the server's store for the intended barrel alone. openProduct picks DOVE, opens On Site,
 * switches to a group tab if one is given, and taps the product. enabled matches nodes that have
 * the text and are enabled, so its count tells how many barrels allow an action.
 */
package uk.co.zensania.cellar

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** J5 what is on site, J6 a product's barrels, J7 the barrel and keg actions. */
@RunWith(RobolectricTestRunner::class)
class OnSiteTest : AppTest() {

    private fun openProduct(tab: String?, name: String) {
        choosePub("DOVE")
        compose.onNodeWithContentDescription("On Site").performClick()
        // A null tab stays on the group On Site opens with, where Dove Bitter is listed.
        tab?.let { tap(it) }
        tap(name)
    }

    private fun enabled(text: String) = compose.onAllNodes(hasText(text) and isEnabled())

    @Test
    fun onSiteListsEachProductOfTheGroupWithItsCount() {
        choosePub("DOVE")
        compose.onNodeWithContentDescription("On Site").performClick()
        shown("CASK"); shown("CIDER")
        shown("Dove Bitter")
        tap("DRAUGHT")
        shown("Kellerbier")
    }

    @Test
    fun spiledIsSentForARackedBarrelAndShowsItsDate() {
        openProduct(null, "Dove Bitter")
        shown("Cellar Barrel Details")
        // Barrel 2 is not racked, so only barrel 1 can be spiled; tapped waits for spiled.
        waitFor { enabled("Spiled").fetchSemanticsNodes().size == 1 }
        tapEnabled("Spiled")
        waitFor { barrel(1).spiled == StandInServer.today() }
        assertNull(barrel(2).spiled)
        shown(StandInServer.today())
    }

    @Test
    fun offWithUllageTakesTheKegOffTheList() {
        openProduct("DRAUGHT", "Kellerbier")
        // Both kegs can go off, and tapEnabled takes the first match, barrel 5, so barrel 6 must
        // stay on.
        waitFor { enabled("Off").fetchSemanticsNodes().size == 2 }
        // Barrel 5 went on, so its Off asks for the ullage.
        tapEnabled("Off")
        shown("Ullage amount")
        // The ullage picked here is 2, stored as the Double 2.0.
        tap("2")
        tap("OK")
        waitFor { barrel(5).off != null }
        assertEquals(2.0, barrel(5).ullage)
        assertNull(barrel(6).off)
    }

    @Test
    fun theLastBarrelOffGoesBackToOnSite() {
        openProduct("CIDER", "Orchard Cider")
        waitFor { enabled("Off").fetchSemanticsNodes().size == 1 }
        tapEnabled("Off")
        tap("0")
        tap("OK")
        // Orchard Cider has one barrel, so taking it off leaves nothing to detail and the app
        // returns to On Site.
        shown("Cellar On Site")
    }

    @Test
    fun theBestBeforeDateChosenInTheDialogReachesTheBarrel() {
        openProduct("BOTTLE", "Citra Can")
        shown("2027/03/31")
        tap("2027/03/31")
        // Day 20 is found by the text " 20, " in the dialog. No OK is pressed: picking the day
        // alone sends the date to barrel 7 and closes the dialog. Barrel dates here are
        // yyyy/MM/dd, hence the /20 ending.
        shown(" 20, ", substring = true).performClick()
        waitFor { barrel(7).sellbydate?.endsWith("/20") == true }
        waitFor { count("Select date") == 0 }
        shown(barrel(7).sellbydate!!)
    }
}
