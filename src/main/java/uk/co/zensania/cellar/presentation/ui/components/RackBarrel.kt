/*
 * Shows where a barrel is racked, using a list held by a Hilt-provided BarrelViewModel. While that
 * list is empty it shows NothingHere and asks the view model to look up the location given by
 * `where`. When the list state changes, recomposition switches to RackingRows.
 */
package uk.co.zensania.cellar.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import uk.co.zensania.cellar.presentation.ui.components.util.NothingHere
import uk.co.zensania.cellar.presentation.ui.components.util.RackingRows
import uk.co.zensania.cellar.presentation.ui.events.BarrelStateEvent
import uk.co.zensania.cellar.presentation.ui.viewmodels.BarrelViewModel

@Composable
fun RackBarrel(rackBarrelId: Int, where: String, prodId: Int, toOnSiteDetail: (Int) -> Unit) {

    val viewModel = hiltViewModel<BarrelViewModel>()

    Box (
        modifier = Modifier
            .background(color = MaterialTheme.colorScheme.surface),
        contentAlignment = Alignment.TopStart
    ) {
        if (viewModel.whereRacked.value.isNotEmpty()) {
            // Passes the product id, the view model, the barrel id and the navigation callback on
            // to RackingRows.
            RackingRows(viewModel.whereRacked.value, prodId, viewModel, rackBarrelId, toOnSiteDetail)
        } else {
            NothingHere()
            // This is sent during composition, so it is sent again on every recomposition while
            // the list stays empty.
            viewModel.onTriggeredEvent(
                BarrelStateEvent.WhereRackedEvent(where)
            )
        }
    }
}
