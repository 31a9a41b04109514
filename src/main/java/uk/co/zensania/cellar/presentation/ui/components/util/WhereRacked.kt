/*
 * Shows the barrels racked at a location from the view model's whereRacked list, passing the
 * barrelDetails callback on to RackedRows. When that list is empty it shows NothingHere and
 * requests that location's data.
 */
package uk.co.zensania.cellar.presentation.ui.components.util

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import uk.co.zensania.cellar.presentation.ui.events.BarrelStateEvent
import uk.co.zensania.cellar.presentation.ui.viewmodels.BarrelViewModel

@Composable
fun Racking(
    where: String,
    barrelDetails: ((Int, String, Int) -> Unit)
)  {
    val viewModel: BarrelViewModel = hiltViewModel()
    if (viewModel.whereRacked.value.isNotEmpty()) {
        RackedRows(
            rackedRows = viewModel.whereRacked.value,
            fromWhere = where,
            viewModel = viewModel,
            barrelDetails = barrelDetails
        )
    } else {
        // This branch runs during composition, so the request is sent again on every recomposition
        // while the list stays empty.
        NothingHere()
        // Nothing loaded yet for this location, so ask the view model for it
        viewModel.onTriggeredEvent(BarrelStateEvent.WhereRackedEvent(where))
    }
}
