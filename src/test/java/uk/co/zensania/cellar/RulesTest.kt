/*
 * Unit-tests the helper functions that choose colours, tabs and calendar values, without starting
 * the activity. The @Before step sets appContext to the application context before each test, for
 * helpers that read resources through it. Some helpers read global state such as pickedLoc, so a
 * test sets that state before calling them.
 */
package uk.co.zensania.cellar

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.zensania.cellar.domain.model.Setting
import uk.co.zensania.cellar.presentation.ui.theme.amberBeer
import uk.co.zensania.cellar.presentation.ui.theme.blue800
import uk.co.zensania.cellar.presentation.ui.theme.clearBeer
import uk.co.zensania.cellar.presentation.ui.theme.darkBeer
import uk.co.zensania.cellar.presentation.ui.theme.goldBeer
import uk.co.zensania.cellar.presentation.ui.theme.grey1
import uk.co.zensania.cellar.presentation.ui.theme.onSiteBeer
import uk.co.zensania.cellar.presentation.ui.theme.rackedBeer
import uk.co.zensania.cellar.presentation.ui.theme.spiledBeer
import uk.co.zensania.cellar.presentation.ui.theme.tappedBeer
import uk.co.zensania.cellar.presentation.ui.theme.wentOnBeer
import uk.co.zensania.cellar.utils.BarrelState
import uk.co.zensania.cellar.utils.KegState
import uk.co.zensania.cellar.utils.appContext
import uk.co.zensania.cellar.utils.barrelState
import uk.co.zensania.cellar.utils.beerColour
import uk.co.zensania.cellar.utils.caskRequired
import uk.co.zensania.cellar.utils.convertMonthToInt
import uk.co.zensania.cellar.utils.convertMonthToText
import uk.co.zensania.cellar.utils.findStartDayOfMonth
import uk.co.zensania.cellar.utils.kegState
import uk.co.zensania.cellar.utils.pickedLoc
import uk.co.zensania.cellar.utils.productTabs
import uk.co.zensania.cellar.utils.productTabsList
import uk.co.zensania.cellar.utils.rackColour

/** The rules that the screens colour and sort by. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    @Before
    fun context() {
        appContext = ApplicationProvider.getApplicationContext()
    }

    @Test
    fun aBarrelsColourFollowsItsFurthestStep() {
        // A barrel takes the colour of its furthest step along racked, spiled, tapped and went on,
        // reached without a gap. With all four null it gets the on-site colour.
        assertEquals(onSiteBeer, barrelState(BarrelState(null, null, null, null)))
        assertEquals(rackedBeer, barrelState(BarrelState("r", null, null, null)))
        assertEquals(spiledBeer, barrelState(BarrelState("r", "s", null, null)))
        assertEquals(tappedBeer, barrelState(BarrelState("r", "s", "t", null)))
        assertEquals(wentOnBeer, barrelState(BarrelState("r", "s", "t", "w")))
        // Went on without the steps before it falls back to racked.
        assertEquals(rackedBeer, barrelState(BarrelState("r", null, null, "w")))
        // A keg has only the went-on step: null gives the tapped colour, and a value gives the
        // went-on colour.
        assertEquals(tappedBeer, kegState(KegState(null)))
        assertEquals(wentOnBeer, kegState(KegState("w")))
    }

    @Test
    fun rackPositionsAreColouredByTheirNumberAtEachPub() {
        // rackColour reads the pub from pickedLoc, so one label can map to different colours: 12A
        // is grey1 at DOVE but blue800 at GLADSTONE.
        pickedLoc = "DOVE"
        assertEquals(grey1, rackColour("12A"))
        assertEquals(amberBeer, rackColour("17C"))
        assertEquals(goldBeer, rackColour("3B"))
        assertEquals(blue800, rackColour("5A"))
        pickedLoc = "GLADSTONE"
        assertEquals(grey1, rackColour("3A"))
        assertEquals(amberBeer, rackColour("4A"))
        assertEquals(blue800, rackColour("12A"))
    }

    @Test
    fun onlyListSettingsThatAreTrueBecomeTabsInTheirOrder() {
        // The global tab list is reset first, so the result depends only on these settings. Only
        // LIST rows whose value is the lowercase string true become tabs: CASK with false and
        // CIDER with TRUE are left out. The SELLBY row adds nothing, so BOTTLE comes from setting
        // 5 and keeps its place after DRAUGHT. caskRequired ends as the CASK row's value, the
        // string false.
        productTabs = emptyList()
        setGlobalSettings(listOf(
            Setting(1, "LIST", "DRAUGHT", "true"),
            Setting(2, "LIST", "CASK", "false"),
            Setting(3, "SELLBY", "BOTTLE", "true"),
            Setting(4, "LIST", "CIDER", "TRUE"),
            Setting(5, "LIST", "BOTTLE", "true")
        ))
        assertEquals(listOf("DRAUGHT", "BOTTLE"), productTabsList)
        assertEquals("false", caskRequired)
    }

    @Test
    fun beerColoursMatchTheServersNamesAndOnlyDarkHasWhiteText() {
        // Names match with case: AMBER maps to amberBeer, but amber falls back to clearBeer. DARK
        // gives white text.
        assertEquals(amberBeer, beerColour("AMBER").cardColour)
        assertEquals(darkBeer, beerColour("DARK").cardColour)
        assertEquals(androidx.compose.ui.graphics.Color.White, beerColour("DARK").textColour)
        assertEquals(clearBeer, beerColour("amber").cardColour)
    }

    @Test
    fun monthsConvertBothWaysAndTheFirstMondayIsFound() {
        // Month 13 gives an empty string, while an unknown name such as Smarch gives 1.
        assertEquals("March", convertMonthToText(3))
        assertEquals("", convertMonthToText(13))
        assertEquals(12, convertMonthToInt("December"))
        assertEquals(1, convertMonthToInt("Smarch"))
        // June 2026 starts on a Monday, so its first Monday is the 1st. December 2026 starts on a
        // Tuesday, so its first Monday is the 7th.
        assertEquals(7, findStartDayOfMonth(12, 2026))
        assertEquals(1, findStartDayOfMonth(6, 2026))
    }
}
