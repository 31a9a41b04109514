/*
 * Renders one lazy-list row for the WhatsNext entry at a given index. Flush and clean rows are
 * chosen by comparing the entry name with localized string resources, so the name must equal the
 * text for the current locale. Any other entry shows a current-item row or a button bound to the
 * view model.
 */
package uk.co.zensania.cellar.presentation.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.domain.model.WhatsNext
import uk.co.zensania.cellar.presentation.ui.viewmodels.WhatsNextViewModel

class PumpWhatsNextItemContent(
    private val items: List<WhatsNext>,
    private val viewModel: WhatsNextViewModel
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
                val next = items[index]
                when (next.name) {
                    stringResource(id = R.string.flush) ->{
                        FlushRow()
                    }
                    stringResource(id = R.string.clean) ->{
                        CleanRow()
                    }
                    else ->{
                        when {
                            // Barrel id 0 gives NextCurrent; any other value, null included,
                            // reaches GoneOnButton, where !! throws if barrelId or prodId is null.
                            next.barrelId == 0 ->{
                                NextCurrent(next.name)
                            }
                            else ->{
                        GoneOnButton(next.barrelId!!, next.prodId!!, next.name, viewModel,
                            next.bank, next.pump)
                            }
                        }
                    }
                }
    }
}
