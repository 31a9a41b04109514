/*
 * Builds the app's navigation graph. NavigationComponent binds a NavHostController to a NavHost
 * that starts at the Home route. Each destination reads its typed path arguments, writes a title
 * into a MainViewModel shared by all destinations, and then shows one screen composable. Screens
 * never get the controller itself. They get navigation lambdas from an AppActions object built on
 * the same controller, so each move between screens comes back through the routes declared here.
 * While this composable stays in composition, a listener logs the back stack on each destination
 * change.
 */
package uk.co.zensania.cellar.presentation.ui.navigation

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import uk.co.zensania.cellar.HomeScreenDove
import uk.co.zensania.cellar.HomeScreenGladstone
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.presentation.ui.components.AddStock
import uk.co.zensania.cellar.presentation.ui.components.AmendProduct
import uk.co.zensania.cellar.presentation.ui.components.AmendUntappd
import uk.co.zensania.cellar.presentation.ui.components.BarrelDetails
import uk.co.zensania.cellar.presentation.ui.components.Cans
import uk.co.zensania.cellar.presentation.ui.components.Cleaning
import uk.co.zensania.cellar.presentation.ui.components.CleaningSchedule
import uk.co.zensania.cellar.presentation.ui.components.Delivery
import uk.co.zensania.cellar.presentation.ui.components.EnvironmentChoice
import uk.co.zensania.cellar.presentation.ui.components.OnSiteDetails
import uk.co.zensania.cellar.presentation.ui.components.OnSiteList
import uk.co.zensania.cellar.presentation.ui.components.PickNext
import uk.co.zensania.cellar.presentation.ui.components.PriceRange
import uk.co.zensania.cellar.presentation.ui.components.ProdList
import uk.co.zensania.cellar.presentation.ui.components.RackBarrel
import uk.co.zensania.cellar.presentation.ui.components.Sellby
import uk.co.zensania.cellar.presentation.ui.components.WhatsNext
import uk.co.zensania.cellar.presentation.ui.components.util.Racking
import uk.co.zensania.cellar.presentation.ui.viewmodels.MainViewModel
import uk.co.zensania.cellar.utils.pickedLoc

@Composable
fun NavigationComponent(controller: NavHostController) {

    // Logs the back stack routes on every destination change
    val listener = remember {
        // The listener is kept in remember so the instance that was added is the same one
        // onDispose removes. A new lambda created on each recomposition would not match the one
        // that was registered, and removing it would do nothing.
        NavController.OnDestinationChangedListener { navController, _, _ ->
            Log.d("BackStackLog", "BackStack: ${navController.currentBackStack.value.joinToString(", ") { it.destination.route.toString() }}")
        }
    }
    // Added once for each controller, and removed when NavigationComponent leaves composition.
    DisposableEffect(controller) {
        // If a different controller is passed in, the effect is disposed first, which detaches the
        // listener from the old controller before it is attached to the new one.
        controller.addOnDestinationChangedListener(listener)
        onDispose { controller.removeOnDestinationChangedListener(listener) }
    }

    // The view model is obtained here, outside the NavHost, from the enclosing
    // ViewModelStoreOwner. All destinations therefore write to one shared instance, not one per
    // back-stack entry.
    val mainViewModel: MainViewModel = hiltViewModel()
    // Keyed on the controller so the actions object is rebuilt only when the controller changes,
    // not on every recomposition.
    val actions = remember (controller) { AppActions(controller) }

    NavHost(navController = controller, startDestination = Screen.Home.route,
    ) {
        composable(Screen.Home.route) {
            // Home writes an empty title, and every other destination writes its own label into
            // the same screenName state while it composes.
            mainViewModel.screenName.value = ""
            EnvironmentChoice (actions.toStart)
        }
        composable(Screen.Start.route) {
            mainViewModel.screenName.value = "Start"
            // Only the exact value "DOVE" selects the Dove home screen. It takes nine actions,
            // including tap room and cans. Any other value falls through to the Gladstone screen,
            // which takes seven actions and has neither of those two.
            when (pickedLoc) {
                "DOVE" -> HomeScreenDove(
                    actions.toWhatsNext,
                    actions.toSellBy,
                    actions.toOnSite,
                    actions.toCellar,
                    actions.toTapRoom,
                    actions.toTent,
                    actions.toNewStock,
                    actions.toCans,
                    actions.toDelivery
                )
                else -> HomeScreenGladstone(
                    actions.toWhatsNext,
                    actions.toSellBy,
                    actions.toOnSite,
                    actions.toCellar,
                    actions.toTent,
                    actions.toNewStock,
                    actions.toDelivery
                )
            }
        }
        // The route is the OnSite prefix plus one integer segment, so navigating to prefix/3
        // passes 3 as prodGroup. A segment that does not parse as an Int does not match this
        // destination.
        composable(Screen.OnSite.route + "/{prodGroup}",
            arguments = listOf(
                navArgument("prodGroup") {type = NavType.IntType},
            )
        ) { navBackStackEntry ->
            mainViewModel.screenName.value = "On Site"
            // Bundle.getInt returns a plain Int, so the let is skipped only when the arguments
            // bundle itself is null.
            navBackStackEntry.arguments?.getInt("prodGroup")
                ?.let {
                    OnSiteList (
                        it,
                        actions.toOnsiteDetail
                    )
                }
        }
        composable(Screen.OnSiteDetails.route + "/{id}",
            arguments = listOf(
                navArgument("id") {type = NavType.IntType},
            )
        ) { navBackStackEntry ->
            mainViewModel.screenName.value = "Barrel Details"
            // The null check only guards against a missing arguments bundle. A declared Int
            // argument always yields a number.
            val prodId = navBackStackEntry.arguments?.getInt("id")
            if (prodId != null) {
                OnSiteDetails(
                    prodId,
                    actions.rackBarrel,
                    actions.pickOnNext,
                    actions.toOnSite,
                )
            }
        }
        // Three path segments in a fixed order: barrel id, location string, product id. The names
        // in navArgument must match the placeholders exactly, or the values are not read.
        composable(Screen.RackBarrel.route + "/{barrelId}/{where}/{prodId}",
            arguments = listOf(
                navArgument("barrelId") {type = NavType.IntType},
                navArgument("where") { type = NavType.StringType },
                navArgument("prodId") { type = NavType.IntType },
            )
        ) { navBackStackEntry ->
            mainViewModel.screenName.value = "Rack Barrel"
            // getString can return null, unlike getInt, so the location string is checked. Once it
            // is known to be non-null, the bundle exists and the `!!` reads below cannot throw.
            val where = navBackStackEntry.arguments?.getString("where")
            if (where != null) {
                RackBarrel(
                    navBackStackEntry.arguments!!.getInt("barrelId"),
                    where,
                    navBackStackEntry.arguments!!.getInt("prodId"),
                    actions.toOnsiteDetail
                )
            }
        }
        composable(Screen.PickOnNext.route + "/{barrelId}",
            arguments = listOf(
                navArgument("barrelId") {type = NavType.IntType},
            )
        ) { navBackStackEntry ->
            mainViewModel.screenName.value = "Pick On Next"
            // No null check here: a missing arguments bundle throws at `!!` instead of showing an
            // empty screen.
            PickNext(
                navBackStackEntry.arguments!!.getInt("barrelId"),
                actions.detailUp
            )
        }
        composable(Screen.WhatsNext.route) {
            mainViewModel.screenName.value = "Whats Next"
            WhatsNext()
        }
        composable(Screen.Schedule.route) {
            mainViewModel.screenName.value = "Fizz Cleaning Schedule"
            CleaningSchedule()
        }
        composable(Screen.Cleaning.route) {
            mainViewModel.screenName.value = "Fizz Cleaning"
            Cleaning()
        }
        composable(Screen.SellBy.route) {
            mainViewModel.screenName.value = "Sell By"
            Sellby(
                actions.rackBarrel,
                actions.pickOnNext,
            )
        }
        composable(Screen.Cellar.route) {
            mainViewModel.screenName.value = "Racked Cellar"
            // The cellar, tap room and tent destinations all share Racking. They differ only in
            // the location string resource passed, and each can open barrel details through
            // thisBarrel.
            Racking(stringResource(R.string.ba_cellar), actions.thisBarrel,)
        }
        composable(Screen.TapRoom.route) {
            mainViewModel.screenName.value = "Racked Tap Room"
            Racking(stringResource(R.string.ba_taproom), actions.thisBarrel,)
        }
        composable(Screen.Tent.route) {
            mainViewModel.screenName.value = "Racked Tent"
            Racking(stringResource(R.string.ba_tent), actions.thisBarrel,)
        }
        composable(Screen.BarrelDetails.route + "/{barrelId}/{fromWhere}/{prodId}",
            arguments = listOf(
                navArgument("barrelId") {type = NavType.IntType},
                navArgument("fromWhere") { type = NavType.StringType },
                navArgument("prodId") { type = NavType.IntType },
            )
        ) { navBackStackEntry ->
            mainViewModel.screenName.value = "Barrel Details"
            // fromWhere is asserted non-null with `!!`, so reaching this route without that
            // segment throws rather than skipping the screen.
            val barrelId = navBackStackEntry.arguments?.getInt("barrelId")
            if (barrelId != null) {
                // The three racking actions are passed along, so the barrel screen can return to
                // whichever racked location the caller chooses.
                BarrelDetails(
                    barrelId,
                    navBackStackEntry.arguments!!.getString("fromWhere")!!,
                    navBackStackEntry.arguments!!.getInt("prodId"),
                    actions.rackBarrel,
                    actions.pickOnNext,
                    actions.toCellar,
                    actions.toTapRoom,
                    actions.toTent,
                )
            }
        }
        composable(Screen.NewStock.route) {
            mainViewModel.screenName.value = "New Stock"
            // Five destinations reuse ProdList with the same three actions. Only the request
            // string resource changes, and it selects which product list is shown.
            ProdList(stringResource(R.string.prod_list_req_stock),
                     actions.toAddStock,
                     actions.toAmendProduct,
                     actions.toUpdateUntappd,)
        }
        composable(Screen.ListAmendProduct.route) {
            mainViewModel.screenName.value = "Amend Product"
            ProdList(stringResource(R.string.prod_list_req_amend),
                     actions.toAddStock,
                     actions.toAmendProduct,
                     actions.toUpdateUntappd,)
        }
        composable(Screen.PriceRange.route) {
            mainViewModel.screenName.value = "Price Range"
            PriceRange()
        }
        composable(Screen.FindUntappd.route) {
            mainViewModel.screenName.value = "Find Untappd Id"
            ProdList(stringResource(R.string.prod_list_req_untappd),
                     actions.toAddStock,
                     actions.toAmendProduct,
                     actions.toUpdateUntappd,)
        }
        composable(Screen.Fizz.route) {
            mainViewModel.screenName.value = "Fizz"
            ProdList(stringResource(R.string.prod_list_req_fizz),
                     actions.toAddStock,
                     actions.toAmendProduct,
                     actions.toUpdateUntappd,)
        }
        composable(Screen.CurrentlyOn.route) {
            mainViewModel.screenName.value = "Currently On"
            ProdList(stringResource(R.string.prod_list_req_currentlyon),
                     actions.toAddStock,
                     actions.toAmendProduct,
                     actions.toUpdateUntappd,)
        }
        composable(Screen.Cans.route) {
            mainViewModel.screenName.value = "Cans currently on"
            // Cans gets only the amend-product action, so from this screen a product can only be
            // opened for editing.
            Cans(actions.toAmendProduct)
        }
        composable(Screen.AddStock.route + "/{prodId}",
            arguments = listOf(
                navArgument("prodId") {type = NavType.IntType},
            )
        ) { navBackStackEntry ->
            mainViewModel.screenName.value = "Add Stock"
            // Add Stock can lead on to the on-site list, the Untappd lookup or product amendment.
            navBackStackEntry.arguments?.getInt("prodId")
                ?.let {
                    AddStock (
                        it,
                        actions.toOnSite,
                        actions.toUpdateUntappd,
                        actions.toAmendProduct,
                    )
                }
        }
        composable(Screen.AmendProduct.route + "/{prodId}",
            arguments = listOf(
                navArgument("prodId") {type = NavType.IntType},
            )
        ) { navBackStackEntry ->
            mainViewModel.screenName.value = "Amend Product"
            // AmendProduct can branch to the Untappd editor, the amend screen or the cans screen.
            navBackStackEntry.arguments?.getInt("prodId")
                ?.let {
                    AmendProduct (
                        it,
                        actions.toUpdateUntappd,
                        actions.toAmendScreen,
                        actions.toAmendCans,
                    )
                }
        }
        // In the route the segments run prodId, prodName, fromWhere, prodGroup. The call below
        // passes prodGroup before fromWhere, so any reordering has to match AmendUntappd's
        // parameter order, not this pattern.
        composable(Screen.AmendUntappd.route + "/{prodId}/{prodName}/{fromWhere}/{prodGroup}",
            arguments = listOf(
                navArgument("prodId") {type = NavType.IntType},
                navArgument("prodName") { type = NavType.StringType },
                navArgument("fromWhere") { type = NavType.StringType },
                navArgument("prodGroup") { type = NavType.IntType },
            )
        ) { navBackStackEntry ->
            mainViewModel.screenName.value = "Add Untappd Id"
            // prodName, prodGroup and fromWhere are each asserted with `!!`. A missing string
            // argument throws here rather than leaving the screen blank.
            val prodId = navBackStackEntry.arguments?.getInt("prodId")
            if (prodId != null) {
                AmendUntappd (
                    prodId,
                    navBackStackEntry.arguments?.getString("prodName")!!,
                    navBackStackEntry.arguments?.getInt("prodGroup")!!,
                    navBackStackEntry.arguments?.getString("fromWhere")!!,
                    actions.toStart,
                    actions.toOnSite,
                    )
            }
        }
        // Delivery receives no navigation actions, so leaving it depends on the system back stack.
        composable(Screen.Delivery.route) {
            mainViewModel.screenName.value = "Deliveries"
            Delivery()
        }
    }
}
