package uk.co.zensania.cellar.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import uk.co.zensania.cellar.presentation.ui.viewmodels.WhatsNextViewModel

/**
 * detailUp is passed to the rows unchanged.
 */
@Composable
fun PickNext(
    barrelId: Int,
    detailUp: () -> Unit
) {
    // Hilt supplies the view model from the current back stack entry, so recomposition reuses it.
    val model: WhatsNextViewModel = hiltViewModel()

    Box(modifier = Modifier.background(color = MaterialTheme.colorScheme.surface)) {
        WhatsNextPickRows(barrelId, model, detailUp)
    }
}
