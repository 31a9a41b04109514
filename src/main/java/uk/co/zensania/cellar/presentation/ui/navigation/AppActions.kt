/*
 * Builds navigation lambdas over one NavHostController. Each one joins a Screen base route and
 * slash-separated values into a route string, then calls navigate. All except detailUp first pop
 * back up to and including that same route, so revisiting a screen leaves one copy of it at the
 * top instead of stacking another. The order of values in each route string fixes what each path
 * segment carries for the destination.
 */
package uk.co.zensania.cellar.presentation.ui.navigation

import androidx.navigation.NavHostController

/**
 * Each member holds one navigation lambda, so screens can be given a plain function instead of the
 * controller. It is internal, so the navigation graph in NavController.kt can build it.
 */
internal class AppActions(navController: NavHostController) {

    /**
     * Calling it with 7 navigates to the OnSiteDetails base route followed by "/7". If that entry
     * is already on the back stack, popUpTo with inclusive removes it and everything above it
     * before the new one is pushed.
     */
    val toOnsiteDetail: (Int) -> Unit = { id ->
        navController.navigate(Screen.OnSiteDetails.route + "/${id}") {
            popUpTo(Screen.OnSiteDetails.route + "/${id}") { inclusive = true }
        }
    }

    /**
     * Unlike the others, this sets no popUpTo options and just steps up one level from the current
     * destination.
     */
    val detailUp: () -> Unit = {
        navController.navigateUp()
    }

    /**
     * Segments go in the order barrelId, where, prodId. Each interpolated value becomes one path
     * segment, so a String containing "/" would add extra segments.
     */
    val rackBarrel: (Int, String, Int) -> Unit = { barrelId, where, prodId ->
        navController.navigate(Screen.RackBarrel.route + "/${barrelId}/${where}/${prodId}") {
            popUpTo(Screen.RackBarrel.route + "/${barrelId}/${where}/${prodId}") { inclusive = true }
        }
    }

    val pickOnNext: (Int) -> Unit = { id ->
        navController.navigate(Screen.PickOnNext.route + "/${id}") {
            popUpTo(Screen.PickOnNext.route + "/${id}") { inclusive = true }
        }
    }

    /**
     * The arguments are barrelId, fromWhere and prodId, the order of rackBarrel's.
     */
    val thisBarrel: (Int, String, Int) -> Unit = { barrelId, fromWhere, prodId ->
        navController.navigate(Screen.BarrelDetails.route + "/${barrelId}/${fromWhere}/${prodId}") {
            popUpTo(Screen.BarrelDetails.route + "/${barrelId}/${fromWhere}/${prodId}") { inclusive = true }
        }
    }

    /**
     * Navigating to Start this way clears any earlier Start entry and every screen stacked above
     * it, so going back to the start leaves a single Start at the top.
     */
    val toStart: () -> Unit = {
        navController.navigate(Screen.Start.route) {
            popUpTo(Screen.Start.route) { inclusive = true }
        }
    }

    val toWhatsNext: () -> Unit = {
        navController.navigate(Screen.WhatsNext.route) {
            popUpTo(Screen.WhatsNext.route) { inclusive = true }
        }
    }

    val toSellBy: () -> Unit = {
        navController.navigate(Screen.SellBy.route) {
            popUpTo(Screen.SellBy.route) { inclusive = true }
        }
    }

    val toCellar: () -> Unit = {
        navController.navigate(Screen.Cellar.route) {
            popUpTo(Screen.Cellar.route) { inclusive = true }
        }
    }

    val toTapRoom: () -> Unit = {
        navController.navigate(Screen.TapRoom.route) {
            popUpTo(Screen.TapRoom.route) { inclusive = true }
        }
    }

    val toTent: () -> Unit = {
        navController.navigate(Screen.Tent.route) {
            popUpTo(Screen.Tent.route) { inclusive = true }
        }
    }

    val toNewStock: () -> Unit = {
        navController.navigate(Screen.NewStock.route) {
            popUpTo(Screen.NewStock.route) { inclusive = true }
        }
    }

    val toCans: () -> Unit = {
        navController.navigate(Screen.Cans.route) {
            popUpTo(Screen.Cans.route) { inclusive = true }
        }
    }

    val toDelivery: () -> Unit = {
        navController.navigate(Screen.Delivery.route) {
            popUpTo(Screen.Delivery.route) { inclusive = true }
        }
    }

    /**
     * The Int id is the only segment after the AddStock base route; 3 gives the base route plus
     * "/3".
     */
    val toAddStock: (Int) -> Unit = { id ->
        navController.navigate(Screen.AddStock.route + "/${id}") {
            popUpTo(Screen.AddStock.route + "/${id}") { inclusive = true }
        }
    }

    val toOnSite: (Int) -> Unit = { id ->
        navController.navigate(Screen.OnSite.route + "/${id}") {
            popUpTo(Screen.OnSite.route + "/${id}") { inclusive = true }
        }
    }

    val toAmendProduct: (Int) -> Unit = { id ->
        navController.navigate(Screen.AmendProduct.route + "/${id}") {
            popUpTo(Screen.AmendProduct.route + "/${id}") { inclusive = true }
        }
    }

    /**
     * Despite the name, the target is the ListAmendProduct route, not AmendProduct.
     */
    val toAmendScreen: () -> Unit = {
        navController.navigate(Screen.ListAmendProduct.route) {
            popUpTo(Screen.ListAmendProduct.route) { inclusive = true }
        }
    }

    /**
     * Targets the same Cans route with the same options as toCans, so the two lambdas behave
     * identically.
     */
    val toAmendCans: () -> Unit = {
        navController.navigate(Screen.Cans.route) {
            popUpTo(Screen.Cans.route) { inclusive = true }
        }
    }

    /**
     * Segments go id, prodName, fromWhere, stock in that order. prodName and fromWhere are free
     * strings, so the slash caution noted for rackBarrel applies to both.
     */
    val toUpdateUntappd: (Int,String,String,Int) -> Unit = { id, prodName, fromWhere, stock ->
        navController.navigate(Screen.AmendUntappd.route + "/${id}/${prodName}/${fromWhere}/${stock}") {
            popUpTo(Screen.AmendUntappd.route + "/${id}/${prodName}/${fromWhere}/${stock}") { inclusive = true }
        }
    }
}
