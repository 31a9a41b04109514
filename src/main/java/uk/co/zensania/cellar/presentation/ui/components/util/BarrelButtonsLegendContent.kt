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

/**
 * Builds the legend's MotionLayout content: a fixed run of buttons, then the position text.
 * contentTracker is written on every composition of the returned lambda. Both NavigateButtons
 * share rackBarrel and onNext and differ only by label and key.
 */
internal fun BarrelButtonsLegendContent(
    contentTracker: MutableState<Unit>,
    invalidationStrategy: InvalidationStrategy,
    compositionSource: Ref<CompositionSource>,
    rackBarrel: (Any, Any, Any) -> Unit,
    onNext: (Any) -> Unit,
    viewModel: BarrelViewModel,
): @Composable MotionLayoutScope.() -> Unit = {
    contentTracker.value = Unit
    if (invalidationStrategy.onObservedStateChange == null && compositionSource.value == CompositionSource.Unknown) {
        // Mark the source as Content only when no custom observed-state-change handler is set and
        // nothing has set the source yet; any other value is left alone.
        compositionSource.value = CompositionSource.Content
    }

    NavigateButton(
        0,
        0,
        stringResource(R.string.but_racked),
        stringResource(R.string.but_racked),
        "racked",
        false,
        rackBarrel,
        onNext,
    )
    NoDialogButton(
        0,
        stringResource(R.string.but_spiled),
        stringResource(R.string.but_spiled),
        "spiled",
        false,
        viewModel,
        0,
        stringResource(R.string.but_went_on),
        0,
        "",
    )
    NoDialogButton(
        0,
        stringResource(R.string.but_tapped),
        stringResource(R.string.but_tapped),
        "tapped",
        false,
        viewModel,
        0,
        stringResource(R.string.but_went_on),
        0,
        "",
    )
    NoDialogButton(
        0,
        stringResource(R.string.but_went_on),
        stringResource(R.string.but_went_on),
        "wentOn",
        false,
        viewModel,
        0,
        stringResource(R.string.but_went_on),
        0,
        "",
    )
    DateButton(
        0,
        0,
        stringResource(R.string.but_bbf_date),
        "sellBy",
        false,
        viewModel,
        "",
    )
    NavigateButton(
        0,
        0,
        stringResource(R.string.but_on_next),
        stringResource(R.string.but_on_next),
        "onNext",
        false,
        rackBarrel,
        onNext,
    )
    OffButton(
        0,
        stringResource(R.string.but_off),
        "off",
        false,
        viewModel,
        stringResource(R.string.but_went_on),
        0,
        0,
        "",
    )
    NoDialogButton(
        0,
        stringResource(R.string.but_un_rack),
        stringResource(R.string.but_un_rack),
        "unRack",
        false,
        viewModel,
        0,
        stringResource(R.string.but_went_on),
        0,
        "",
    )
    DisplayText("", "pos")
}
