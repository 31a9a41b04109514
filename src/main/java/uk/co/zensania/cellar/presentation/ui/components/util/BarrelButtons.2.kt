package uk.co.zensania.cellar.presentation.ui.components.util

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.hilt.navigation.compose.hiltViewModel
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.presentation.ui.constraints.kegDetailsConstraints
import uk.co.zensania.cellar.presentation.ui.viewmodels.BarrelViewModel
import uk.co.zensania.cellar.utils.KegParameters

/**
 * The buttons shown for a keg: "Went On", the best before date and "Off".
 *
 * @param barrelDetails: The basic fixed details of the keg
 * @param barrelType: The type of barrel, passed on to the buttons
 * @param screenLayout: Layout variant used to pick the constraints
 */
@Composable
fun KegButtons(
    barrelDetails: KegParameters,
    barrelType: Int,
    screenLayout: String
) {
    // Construct and prepare to populate the layout recipe
    val kegButtonsConstraints: ConstraintSet =
        kegDetailsConstraints(screenLayout)

    // Prepare ViewModel
    val barrelViewModel =
        hiltViewModel<BarrelViewModel>()

    // Populate the layout with its Composables
    ConstraintLayout(
        kegButtonsConstraints,
        modifier = Modifier.fillMaxSize()
    ) {
        // Field 1: Went On
        var wentOnFromAct = barrelDetails.wentOn
        // A null or empty went-on value falls back to the button label. In that case the
        // wentOnDate passed to the buttons below carries the label text, not a date.
        if (wentOnFromAct.isNullOrEmpty()) {
            wentOnFromAct = stringResource(R.string.but_went_on)
        }

        // Field 2: Best before date
        var sellByFromAct = barrelDetails.bbfDate
        // This gives the best before date the same fallback, and the shouldDisplay check below
        // depends on it.
        if (sellByFromAct.isNullOrEmpty()) {
            sellByFromAct = stringResource(R.string.but_bbf_date)
        }

        // shouldDisplay is false whenever no best before date is stored, because the check
        // compares against the fallback label. A stored value whose text matches that label also
        // counts as unset.
        val shouldDisplay = !(sellByFromAct == stringResource(R.string.but_bbf_date))

        // When no went-on date is stored, buttonText and defButtonText hold the same string.
        NoDialogButton(
            barrelId = barrelDetails.barrelId,
            buttonText = wentOnFromAct.toString(),
            defButtonText = stringResource(R.string.but_went_on),
            title = "wentOn",
            shouldDisplay = shouldDisplay,
            viewModel = barrelViewModel,
            prodId = barrelDetails.prodId,
            wentOnDate = wentOnFromAct.toString(),
            barrelType = barrelType,
            whereFrom = barrelDetails.whereFrom
        )

        // Button 2: Best before date
        DateButton(
            barrelId = barrelDetails.barrelId,
            prodId = barrelDetails.prodId,
            buttonText = sellByFromAct.toString(),
            title = "sellBy",
            isDateType = true,
            mainScreenModel = barrelViewModel,
            whereFrom = barrelDetails.whereFrom
        )

        // Button 3: Off
        OffButton(
            barrelId = barrelDetails.barrelId,
            buttonText = stringResource(R.string.but_off),
            title = "off",
            isClickable = true,
            mainScreenModel = barrelViewModel,
            wentOnDate = wentOnFromAct.toString(),
            prodId = barrelDetails.prodId,
            barrelType = barrelType,
            whereFrom = barrelDetails.whereFrom
        )

    } // Closes ConstraintLayout
}
