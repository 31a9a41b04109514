/*
 * Drives the stock screens for DOVE: the New Stock search, adding barrels through Amend Product,
 * linking products to Untappd, and the Fizz and Currently On lists. Checks read the server's store
 * of products and barrels, and the first location's first menu, whose OnDeckSection is where an
 * amended, linked beer is put.
 */
package uk.co.zensania.cellar

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** J12 new stock, J13 add stock, J14 amend a product, J15 link it to Untappd, J21 and J22 the lists. */
@RunWith(RobolectricTestRunner::class)
class StockTest : AppTest() {
    private fun product(id: Int) = store.products.first { it.prodid == id }

    @Test
    fun theSearchFieldFiltersTheNewStockList() {
        choosePub("DOVE")
        compose.onNodeWithContentDescription("New Stock").performClick()
        shown("Perry Pear")
        // The search ignores case: cop finds Copper Top and hides Perry Pear.
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("cop")
        waitFor { count("Perry Pear") == 0 }
        shown("Copper Top")
    }

    @Test
    fun addStockBooksTheBarrelsInWithTheGroupsSellByAndOpensOnSite() {
        choosePub("DOVE")
        compose.onNodeWithContentDescription("New Stock").performClick()
        tap("Dove Bitter")
        shown("Amend Product")
        // The arrow opens the choices as the field does.
        compose.onAllNodes(androidx.compose.ui.test.hasContentDescription("Quantity"))[0].performClick()
        tap("3")
        // Update waits for the group's sell-by setting when no date was picked.
        tapEnabled("Update")
        // With no date picked, the expected sell-by is one month from today, formatted yyyy/MM/dd
        // as the store keeps barrel dates. All three new barrels of product 1 must have it.
        val sellBy = LocalDate.now().plusMonths(1).format(DateTimeFormatter.ofPattern("yyyy/MM/dd"))
        waitFor { store.barrels.count { it.prodid == 1 && it.sellbydate == sellBy } == 3 }
        shown("Cellar On Site")
        // On Site opens on the product's group, and the other groups can still be chosen.
        shown("Dove Bitter")
        tap("DRAUGHT")
        shown("Kellerbier")
    }

    @Test
    fun aDatePickedInAddStockGoesOutOnOkWhileCancelKeepsTheEarlierOne() {
        choosePub("DOVE")
        compose.onNodeWithContentDescription("New Stock").performClick()
        tap("Dove Bitter")
        tap("BBF Date")
        // CANCEL closes the dialog without keeping day 20, so BBF Date still shows. The later OK
        // on day 21 gives the date that reaches the single new barrel.
        pickDay(20, "CANCEL")
        shown("BBF Date")
        tap("BBF Date")
        pickDay(21, "OK")
        tap("Update")
        waitFor { store.barrels.count { it.prodid == 1 && it.sellbydate?.endsWith("/21") == true } == 1 }
    }

    @Test
    fun addingStockOfAnUnlinkedProductOpensTheUntappdLink() {
        choosePub("DOVE")
        compose.onNodeWithContentDescription("New Stock").performClick()
        tap("Copper Top")
        tapEnabled("Update")
        // Copper Top, product 4, has no Untappd link, so once its barrel is added the app opens
        // Add Untappd Id instead of On Site.
        waitFor { store.barrels.count { it.prodid == 4 } == 1 }
        shown("Cellar Add Untappd Id")
    }

    @Test
    fun amendingALinkedProductChangesItAndPutsItOnDeck() {
        choosePub("DOVE")
        menu("3LogIt")
        tap("Kellerbier")
        tap("Colour")
        tap("RED")
        tap("Update")
        waitFor { product(5).colour == "RED" }
        // Kellerbier, product 5, carries Untappd id 1005, and Update must add that id to the deck
        // section.
        val onDeck = store.locations[0].menus[0].sections.first { it.type == "OnDeckSection" }
        waitFor { onDeck.items.any { it.untappd_id == 1005 } }
        shown("Cellar Amend Product")
    }

    @Test
    fun aBeerAlreadyOnDeckIsNotAddedAgain() {
        val onDeck = store.locations[0].menus[0].sections.first { it.type == "OnDeckSection" }
        // The beer is on deck before the app starts, so the app must find it there and not add a
        // second copy.
        onDeck.items.add(0, standin.MenuItem(9, 1005, 0))
        choosePub("DOVE")
        menu("3LogIt")
        tap("Kellerbier")
        tap("Update")
        // The request to the section's items path shows that the app has looked at the deck. The
        // half-second pause gives any add time to land before the count.
        waitFor { standIn.server.requests.any { it.startsWith("/untappd/sections/102/items/ ") } }
        val start = System.currentTimeMillis()
        waitFor { System.currentTimeMillis() > start + 500 }
        assertEquals(1, onDeck.items.count { it.untappd_id == 1005 })
    }

    @Test
    fun aBeerThatUntappdRefusesLeavesTheAppRunning() {
        // The server refuses this id. After the item request has been made, the app must still
        // respond to a tap on Kellerbier.
        product(5).untappdid = 1011
        choosePub("DOVE")
        menu("3LogIt")
        tap("Kellerbier")
        tap("Update")
        waitFor { standIn.server.requests.any { "/items/ {" in it } }
        tap("Kellerbier")
        shown("Cellar Amend Product")
    }

    @Test
    fun aPickedSearchResultLinksTheProduct() {
        choosePub("DOVE")
        menu("Find Bottlings")
        tap("Hazy Can")
        shown("Hazy Can")
        tap("Search")
        shown("Canal Cans", substring = true).performClick()
        // Picking the Canal Cans result must link product 9, Hazy Can, to Untappd id 1009.
        waitFor { product(9).untappdid == 1009 }
    }

    @Test
    fun aSearchWithNoMatchShowsNotFound() {
        choosePub("DOVE")
        menu("Find Bottlings")
        tap("Perry Pear")
        // zzz replaces the product name in the search field, so the search finds no match.
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("zzz")
        tap("Search")
        shown("Not found", substring = true)
    }

    @Test
    fun theFizzAndCurrentlyOnListsOpenFromTheMenu() {
        choosePub("DOVE")
        menu("Fizz")
        shown("Nitro Stout")
        // The Fizz list holds Nitro Stout but not Dove Bitter. Currently On must then replace it,
        // showing Orchard Cider with no Nitro Stout.
        assertEquals(0, count("Dove Bitter"))
        menu("Currently On")
        shown("Cellar Currently On")
        shown("Orchard Cider")
        waitFor { count("Nitro Stout") == 0 }
    }
}
