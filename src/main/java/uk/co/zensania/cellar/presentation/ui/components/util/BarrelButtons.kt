package uk.co.zensania.cellar.presentation.ui.components.util

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.presentation.ui.constraints.barrelDetailsConstraints
import uk.co.zensania.cellar.presentation.ui.viewmodels.BarrelViewModel
import uk.co.zensania.cellar.utils.BarrelParameters

// Lays out the barrel buttons in a constraint layout and chooses the text for each button
// from the barrel details or from the string resources.
@Composable
fun BarrelButtons(
    barrelDetails: BarrelParameters,
    barrelType: Int,
    screenLayout: String,
    rackBarrel: (Int, String, Int) -> Unit,
    onNext: (Int) -> Unit,
) {
    // build the layout constraints for the screen layout
    val content = barrelDetailsConstraints(screenLayout)
    // get the view model
    val viewModel = hiltViewModel<BarrelViewModel>()

    // set up constraint layout
    // create the buttons with texts
    ConstraintLayout(content, modifier = Modifier.fillMaxSize()) {
        // get the saved button texts if there are any
        val spiled = if (!barrelDetails.spiled.isNullOrEmpty()) {
            // A null or empty saved value falls back to the default label, so the button shows its
            // label and later counts as not done.
            barrelDetails.spiled
        } else {
            stringResource(R.string.but_spiled)
        }

        val tapped = if (!barrelDetails.tapped.isNullOrEmpty()) {
            barrelDetails.tapped
        } else {
            stringResource(R.string.but_tapped)
        }

        val racked = if (!barrelDetails.racked.isNullOrEmpty()) {
            barrelDetails.racked
        } else {
            stringResource(R.string.but_racked)
        }

        val wentOn = if (!barrelDetails.wentOn.isNullOrEmpty()) {
            barrelDetails.wentOn
        } else {
            stringResource(R.string.but_went_on)
        }

        val bbfDate = if (!barrelDetails.BBFDate.isNullOrEmpty()) {
            barrelDetails.BBFDate
        } else {
            stringResource(R.string.but_bbf_date)
        }

        // need to test if the buttons have been activated
        val rackedEnabled = (racked != stringResource(R.string.but_racked))
        // Each step counts as done only when its text differs from the default label. A saved
        // value equal to the label text therefore counts as not done.
        val spiledEnabled = (spiled != stringResource(R.string.but_spiled))
        val tappedEnabled = (tapped != stringResource(R.string.but_tapped))

        NavigateButton(
            barrelDetails.barrelId,
            barrelDetails.prodId,
            racked,
            stringResource(R.string.but_racked),
            "racked",
            true,
            rackBarrel,
            onNext
        )
        // Spiled is gated on racked, tapped on spiled and went-on on tapped, so each flag unlocks
        // the next step in order. Racked is always passed true.
        NoDialogButton(
            barrelDetails.barrelId,
            spiled,
            stringResource(R.string.but_spiled),
            "spiled",
            rackedEnabled,
            viewModel,
            barrelDetails.prodId,
            wentOn,
            barrelType,
            barrelDetails.whereFrom
        )
        NoDialogButton(
            barrelDetails.barrelId,
            tapped,
            stringResource(R.string.but_tapped),
            "tapped",
            spiledEnabled,
            viewModel,
            barrelDetails.prodId,
            wentOn,
            barrelType,
            barrelDetails.whereFrom
        )
        NoDialogButton(
            barrelDetails.barrelId,
            wentOn,
            stringResource(R.string.but_went_on),
            "wentOn",
            tappedEnabled,
            viewModel,
            barrelDetails.prodId,
            wentOn,
            barrelType,
            barrelDetails.whereFrom
        )
        // The best-before button is always passed true and does not depend on any earlier step.
        DateButton(
            barrelDetails.barrelId,
            barrelDetails.prodId,
            bbfDate,
            "sellBy",
            true,
            viewModel,
            barrelDetails.whereFrom
        )
        // Label and default text are the same string here, so this button always shows its fixed
        // label.
        NavigateButton(
            barrelDetails.barrelId,
            barrelDetails.prodId,
            stringResource(R.string.but_on_next),
            stringResource(R.string.but_on_next),
            "onNext",
            true,
            rackBarrel, onNext
        )

        OffButton(
            barrelDetails.barrelId,
            stringResource(R.string.but_off),
            "off",
            true,
            viewModel,
            wentOn,
            barrelDetails.prodId,
            barrelType,
            barrelDetails.whereFrom
        )
        // Un-rack likewise always shows its fixed label and is always passed true.
        NoDialogButton(
            barrelDetails.barrelId,
            stringResource(R.string.but_un_rack),
            stringResource(R.string.but_un_rack),
            "unRack",
            true,
            viewModel,
            barrelDetails.prodId,
            wentOn,
            barrelType,
            barrelDetails.whereFrom
        )

        DisplayText(
            barrelDetails.position,
            "pos"
        )
    }
}
