package uk.co.zensania.cellar.presentation.ui.components.util

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.presentation.ui.constraints.kegDetailsConstraints
import uk.co.zensania.cellar.presentation.ui.viewmodels.BarrelViewModel

/**
 * Legend of the buttons used in the specific barrel information. These
 * buttons give access to edit the date information in the barrel and
 * to make the barrel unavailable when taken off.
 * @param screenLayout describes whether the dispense is in landscape or portrait
 * mode, so that the correct constraints are applied.
 *
 */
@Composable
fun KegButtonsLegend(screenLayout: String) {
	// One view model is resolved here and the same instance is handed to all three buttons, so
	// they all work against one model.
	val model: BarrelViewModel = hiltViewModel()

	// Where the buttons sit comes only from the constraint set chosen by screenLayout; the button
	// calls below are the same in either orientation.
	ConstraintLayout(
		constraintSet = kegDetailsConstraints(screenLayout),
		modifier = Modifier.fillMaxSize()
	) {
		NoDialogButton(
			0,
			stringResource(id = R.string.but_went_on),
			stringResource(id = R.string.but_went_on),
			"wentOn",
			false,
			model,
			0,
			stringResource(id = R.string.but_went_on),
			0,
			""
		)
		DateButton(
			0,
			0,
			stringResource(id = R.string.but_bbf_date),
			"sellBy",
			false,
			model,
			""
		)
		OffButton(
			0,
			stringResource(id = R.string.but_off),
			"off",
			false,
			model,
			stringResource(id = R.string.but_went_on),
			0,
			0,
			""
		)
	}
}
