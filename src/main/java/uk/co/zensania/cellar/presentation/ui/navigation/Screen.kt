/*
 * Gives each screen of the app one singleton object that carries its route string, so callers
 * write Screen.Home.route instead of repeating the literal. Because the class is sealed, a when
 * over Screen can cover every object without an else branch, and adding an object makes such a
 * when need the new case.
 */
package uk.co.zensania.cellar.presentation.ui.navigation

/**
 * The routes of the navigation graph; screens that take arguments add them as path segments.
 */
sealed class Screen(val route: String) {
    object Home : Screen("home")
    object Start : Screen("start")
    object OnSite : Screen("onSite")
    object OnSiteDetails : Screen("onSiteDetails")
    object RackBarrel : Screen("rackBarrel")
    object PickOnNext : Screen("pickOnNext")
    object WhatsNext : Screen("whatsNext")
    object Schedule : Screen("schedule")
    object Cleaning : Screen("cleaning")
    object SellBy : Screen("sellBy")
    object Cellar : Screen("cellar")
    object TapRoom : Screen("tapRoom")
    object Tent : Screen("tent")
    object BarrelDetails : Screen("barrelDetails")
    object NewStock : Screen("newStock")
    object ListAmendProduct : Screen("listAmendProduct")
    object PriceRange : Screen("priceRange")
    object FindUntappd : Screen("findUntappd")
    object Fizz : Screen("fizz")
    object CurrentlyOn : Screen("currentlyOn")
    object Cans : Screen("cans")
    object AddStock : Screen("addStock")
    object AmendProduct : Screen("amendProduct")
    object AmendUntappd : Screen("amendUntappd")
    object Delivery : Screen("delivery")
}
