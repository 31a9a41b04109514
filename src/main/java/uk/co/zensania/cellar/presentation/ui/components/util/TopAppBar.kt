/*
 * Builds the app's top bar from three pieces: title and icon lambdas, a TopAppBar whose title
 * joins the app name with the screen name held by MainViewModel, and a dropdown menu. Each menu
 * entry closes the menu and navigates to a fixed Screen route. The menu's open flag lives in
 * remembered state inside TopAppBarDropdownMenu. Navigation goes through the NavController that
 * MyTopBar passes down.
 */
package uk.co.zensania.cellar.presentation.ui.components.util

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.presentation.ui.navigation.Screen
import uk.co.zensania.cellar.presentation.ui.viewmodels.MainViewModel

//region Titles
val amendProductTitle = @Composable {
    // Each title lambda shows one string resource at 24sp with 8dp padding; the four that follow
    // differ only in the resource they show.
    Text(
        stringResource(R.string.amend_product),
        modifier = Modifier.padding(8.dp),
        fontSize = 24.sp
    )
}

val priceRangeTitle = @Composable {
    Text(
        stringResource(R.string.price_range),
        modifier = Modifier.padding(8.dp),
        fontSize = 24.sp
    )
}

val findUntappdTitle = @Composable {
    Text(
        stringResource(R.string.find_untappd),
        modifier = Modifier.padding(8.dp),
        fontSize = 24.sp
    )
}

val fizzScheduleTitle = @Composable {
    Text(
        stringResource(R.string.mnu_fizz_schedule),
        modifier = Modifier.padding(8.dp),
        fontSize = 24.sp
    )
}

val fizzCleaningTitle = @Composable {
    Text(
        stringResource(R.string.mnu_fizz_cleaning),
        modifier = Modifier.padding(8.dp),
        fontSize = 24.sp
    )
}
//endregion

//region Icons
val moreMenuIcon = @Composable {
    // The icon is sized 28dp and given a resource content description, so screen readers announce
    // it.
    Icon(
        imageVector = Icons.Filled.MoreHoriz,
        contentDescription = stringResource(R.string.cd_more_menu),
        modifier = Modifier.size(28.dp)
    )
}
//endregion

@Composable
fun MyTopBar(navController: NavController) {

    // hiltViewModel returns the MainViewModel scoped to the nearest ViewModelStoreOwner, such as
    // the current navigation entry or the activity.
    val model: MainViewModel = hiltViewModel()

    // The title is the app name, a single space, then screenName's value. Colours are primary for
    // the container, with white for the scrolled container, navigation icon, title and action
    // icons.
    TopAppBar(
        title = {
            Text(
                text = stringResource(id = R.string.app_name)+" "+model.screenName.value,
                fontSize = 18.sp
            )
        },
        actions = {
            TopAppBarDropdownMenu(navController)
        },
        colors = TopAppBarColors(
            containerColor = MaterialTheme.colorScheme.primary,
            scrolledContainerColor = Color.White,

            navigationIconContentColor = Color.White,
            titleContentColor = Color.White,
            actionIconContentColor = Color.White
        )
    )
}



@Composable
fun TopAppBarDropdownMenu(navController: NavController) {
    // The menu starts closed; remember keeps the flag across recompositions but not once the bar
    // leaves composition.
    var expanded by remember { mutableStateOf(false) }

    // wrapContentSize with TopEnd keeps the box only as large as the icon, so the DropdownMenu
    // anchors at the icon's position.
    Box(
        modifier = Modifier
            .wrapContentSize(Alignment.TopEnd)
    ) {
        // The button only opens the menu; it closes again through an item click, or through
        // onDismissRequest when the user taps outside or presses back.
        IconButton(onClick = { expanded = true }) {
            Icon(Icons.Filled.List, contentDescription = "Localized description")


        }
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // Every item clears expanded before calling navigate, so the menu is already hidden
            // when the new destination composes. Each route comes from Screen.
            DropdownMenuItem(
                text = { Text("3LogIt") },
                onClick = {
                    expanded = false
                    navController.navigate(Screen.ListAmendProduct.route)
                }
            )
            DropdownMenuItem(
                text = { Text("Price Range") },
                onClick = {
                    expanded = false
                    navController.navigate(Screen.PriceRange.route)
                }
            )
            DropdownMenuItem(
                text = { Text("Find Bottlings") },
                onClick = {
                    expanded = false
                    navController.navigate(Screen.FindUntappd.route)
                }
            )
            DropdownMenuItem(
                text = { Text("Meeting Agenda") },
                onClick = {
                    expanded = false
                    navController.navigate(Screen.Schedule.route)
                }
            )
            DropdownMenuItem(
                text = { Text("Regulars") },
                onClick = {
                    expanded = false
                    navController.navigate(Screen.Cleaning.route)
                }
            )
            // These two labels come from string resources, so they follow the device language,
            // unlike the literal labels above.
            DropdownMenuItem(
                text = { Text(stringResource(R.string.mnu_fizz)) },
                onClick = {
                    expanded = false
                    navController.navigate(Screen.Fizz.route)
                }
            )
            DropdownMenuItem(
                text = { Text(stringResource(R.string.mnu_currently_on)) },
                onClick = {
                    expanded = false
                    navController.navigate(Screen.CurrentlyOn.route)
                }
            )
        }
    }
}
