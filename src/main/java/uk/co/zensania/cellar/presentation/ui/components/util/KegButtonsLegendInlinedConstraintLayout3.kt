package uk.co.zensania.cellar.presentation.ui.components.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.InvalidationStrategy
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.presentation.ui.viewmodels.BarrelViewModel

/**
 * Legend row: the same three buttons with ids 0, an empty whereFrom and label text in place of
 * dates.
 */
@Composable
@Suppress("DEPRECATION")
fun KegButtonsLegendInlinedConstraintLayout3(
    contentTracker: MutableState<Unit>,
    invalidationStrategy: InvalidationStrategy,
    compositionSource: Ref<CompositionSource>,
    viewModel: BarrelViewModel
): Unit {
        contentTracker.value = Unit
        run {
          // As in KegButtonsInlinedConstraintLayout3, but compared by identity.
          if (invalidationStrategy.onObservedStateChange == null &&
            compositionSource.value === CompositionSource.Unknown
          ) {
            compositionSource.value = CompositionSource.Content
          }
        }
    // dateOrText is false on every legend button, as for a barrel with no best-before date.
    NoDialogButton(
        barrelId = 0,
        buttonText = stringResource(R.string.but_went_on),
        buttonTextLegend = stringResource(R.string.but_went_on),
        colourOrMut = "wentOn",
        dateOrText = false,
        viewModel = viewModel,
        prodId = 0,
        wentOn = stringResource(R.string.but_went_on),
        lineId = 0,
        whereFrom = ""
    )
    DateButton(
        barrelId = 0,
        prodId = 0,
        buttonText = stringResource(R.string.but_bbf_date),
        colourOrMut = "sellBy",
        dateOrText = false,
        viewModel = viewModel,
        whereFrom = ""
    )
    OffButton(
        barrelId = 0,
        buttonText = stringResource(R.string.but_off),
        colourOrMut = "off",
        dateOrText = false,
        viewModel = viewModel,
        wentOn = stringResource(R.string.but_went_on),
        prodId = 0,
        lineId = 0,
        whereFrom = ""
    )
    }
