package uk.co.zensania.cellar.presentation.ui.components.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.InvalidationStrategy
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.presentation.ui.viewmodels.BarrelViewModel
import uk.co.zensania.cellar.utils.KegParameters

/**
 * Shows the went-on, best-before and off buttons for one barrel. A null or empty date is replaced
 * by that button's label text.
 */
@Composable
fun KegButtonsInlinedConstraintLayout3(
    contentTracker: MutableState<Unit>,
    invalidationStrategy: InvalidationStrategy,
    compositionSource: Ref<CompositionSource>,
    barrelDetails: KegParameters,
    viewModel: BarrelViewModel,
    barrelType: Int
): Unit {
    contentTracker.value = Unit

    // Moves the source from Unknown to Content only when there is no observer callback. A source
    // already set is left alone.
    if (invalidationStrategy.onObservedStateChange == null &&
        compositionSource.value == CompositionSource.Unknown
    ) {
        compositionSource.value = CompositionSource.Content
    }

    val wentOn: String = if (barrelDetails.wentOn.isNullOrEmpty()) {
        stringResource(R.string.but_went_on)
    } else {
        barrelDetails.wentOn
    }
    val bbfDate: String = if (barrelDetails.BBFDate.isNullOrEmpty()) {
        stringResource(R.string.but_bbf_date)
    } else {
        barrelDetails.BBFDate
    }
    // False when no best-before date is set, and also when the stored date equals the label text.
    val dateOrText = if (bbfDate != stringResource(R.string.but_bbf_date)) true else false
    // wentOn is passed twice: once as the button text and once as the went-on value.
    NoDialogButton(
        barrelDetails.barrelId,
        wentOn,
        stringResource(R.string.but_went_on),
        "wentOn",
        dateOrText,
        viewModel,
        barrelDetails.prodId,
        wentOn,
        barrelType,
        barrelDetails.whereFrom
    )
    DateButton(
        barrelDetails.barrelId,
        barrelDetails.prodId,
        bbfDate,
        "sellBy",
        true,
        viewModel,
        barrelDetails.whereFrom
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
}
