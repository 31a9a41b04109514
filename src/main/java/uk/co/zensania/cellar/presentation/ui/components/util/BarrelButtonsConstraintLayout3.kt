package uk.co.zensania.cellar.presentation.ui.components.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.InvalidationStrategy
import androidx.constraintlayout.compose.MotionLayoutScope
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.presentation.ui.viewmodels.BarrelViewModel
import uk.co.zensania.cellar.utils.BarrelParameters

/**
 * Draws the barrel action buttons and position text, labelling each button with its stored value
 * or the default label.
 */
@Composable
fun MotionLayoutScope.BarrelButtonsConstraintLayout3(
    contentTracker: MutableState<Unit>,
    invalidationStrategy: InvalidationStrategy,
    compositionSource: Ref<CompositionSource>,
    barrelDetails: BarrelParameters,
    rackBarrel: (BarrelParameters, BarrelViewModel, WhereFrom) -> Unit,
    onNext: (BarrelParameters) -> Unit,
    viewModel: BarrelViewModel,
    barrelType: Int
) {
    // Writing the tracker marks the layout scope to update on this recomposition.
    contentTracker.value = Unit  // Mark layout() scope to update
    // Only claims the content as the source when no observed-state callback is set and the source
    // is still Unknown.
    if (invalidationStrategy.onObservedStateChange == null &&
        compositionSource.value == CompositionSource.Unknown
    ) {
        compositionSource.value = CompositionSource.Content
    }
    // Each label falls back to its default resource string when the field is null or empty.
    var barrelBtn01Txt = ""
    if (!barrelDetails.spiled.isNullOrEmpty())
        barrelBtn01Txt = barrelDetails.spiled
    else
        barrelBtn01Txt = stringResource(id = R.string.but_spiled)
    var barrelBtn02Txt = ""
    if (!barrelDetails.tapped.isNullOrEmpty())
        barrelBtn02Txt = barrelDetails.tapped
    else
        barrelBtn02Txt = stringResource(id = R.string.but_tapped)
    var barrelBtn03Txt = ""
    if (!barrelDetails.racked.isNullOrEmpty())
        barrelBtn03Txt = barrelDetails.racked
    else
        barrelBtn03Txt = stringResource(id = R.string.but_racked)
    var barrelBtn04Txt = ""// go on button
    if (!barrelDetails.wentOn.isNullOrEmpty())
        barrelBtn04Txt = barrelDetails.wentOn
    else
        barrelBtn04Txt = stringResource(id = R.string.but_went_on)
    var barrelBtn05Txt = ""// date button
    if (!barrelDetails.bBFDate.isNullOrEmpty())
        barrelBtn05Txt = barrelDetails.bBFDate
    else
        barrelBtn05Txt = stringResource(id = R.string.but_bbf_date)
    // True once a stored value differs from the default label; a value equal to the label counts
    // as unset.
    val barrelBtn03Event = barrelBtn03Txt != stringResource(id = R.string.but_racked)
    val barrelBtn01Event = barrelBtn01Txt != stringResource(id = R.string.but_spiled)
    // Each step's flag goes to the next button: racked to spiled, spiled to tapped, tapped to
    // went-on.
    val barrelBtn02Event = barrelBtn02Txt != stringResource(id = R.string.but_tapped)
    // rack button
    NavigateButton(
        barrelDetails.barrelId,
        barrelDetails.prodId,
        extText = barrelBtn03Txt,
        btnText = stringResource(id = R.string.but_racked),
        "racked",
        true,
        rackBarrel,
        onNext
    )
    // spiled button
    NoDialogButton(
        barrelDetails.barrelId,
        extText = barrelBtn01Txt,
        btnText = stringResource(id = R.string.but_spiled),
        "spiled",
        barrelBtn03Event,
        viewModel,
        barrelDetails.prodId,
        barrelBtn04Txt,
        barrelType,
        barrelDetails.whereFrom
    )
    // Tapped Button
    NoDialogButton(
        barrelDetails.barrelId,
        extText = barrelBtn02Txt,
        btnText = stringResource(id = R.string.but_tapped),
        "tapped",
        barrelBtn01Event,
        viewModel,
        barrelDetails.prodId,
        barrelBtn04Txt,
        barrelType,
        barrelDetails.whereFrom
    )
    // went_on button
    NoDialogButton(
        barrelDetails.barrelId,
        extText = barrelBtn04Txt,
        btnText = stringResource(id = R.string.but_went_on),
        "wentOn",
        barrelBtn02Event,
        viewModel,
        barrelDetails.prodId,
        barrelBtn04Txt,
        barrelType,
        barrelDetails.whereFrom
    )
    // sell by date button
    DateButton(
        barrelDetails.barrelId,
        barrelDetails.prodId,
        extText = barrelBtn05Txt,
        "sellBy",
        true,
        viewModel,
        barrelDetails.whereFrom
    )
    // on next button
    NavigateButton(
        barrelDetails.barrelId,
        barrelDetails.prodId,
        extText = stringResource(id = R.string.but_on_next),
        btnText = stringResource(id = R.string.but_on_next),
        "onNext",
        true,
        rackBarrel,
        onNext
    )
    // off button
    OffButton(
        barrelDetails.barrelId,
        btnText = stringResource(id = R.string.but_off),
        "off",
        true,
        viewModel,
        barrelBtn04Txt,
        barrelDetails.prodId,
        barrelType,
        barrelDetails.whereFrom
    )
    // unrack Button
    NoDialogButton(
        barrelDetails.barrelId,
        extText = stringResource(id = R.string.but_un_rack),
        btnText = stringResource(id = R.string.but_un_rack),
        "unRack",
        true,
        viewModel,
        barrelDetails.prodId,
        barrelBtn04Txt,
        barrelType,
        barrelDetails.whereFrom
    )
    // barrel details Text
    DisplayText(barrelDetails.position, "pos")
}
