/*
 * Draws one entry of a lazy list of green banks. It looks up the entry by index, sends a
 * current-notes request for that entry's bank and pump through the view model, then draws a green
 * header above a PumpWhatsNext block. The view model is the only shared state: requests go into it
 * through onTriggeredEvent, and the products shown are read from whichever of its six green
 * holders matches the pump number.
 */
package uk.co.zensania.cellar.presentation.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.domain.model.WhatsNext
import uk.co.zensania.cellar.presentation.ui.events.WhatsNextStateEvent
import uk.co.zensania.cellar.presentation.ui.theme.greenButton
import uk.co.zensania.cellar.presentation.ui.viewmodels.WhatsNextViewModel

// Item content of the green bank list: requests the pump's current notes and shows them under a header.
internal class WhatsNextGreenItemContent(
    private val items: List<WhatsNext>,
    private val viewModel: WhatsNextViewModel,
) {

    /**
     * The lazy list calls this once for each index it composes; index must lie within items.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // If index is outside items, this lookup throws IndexOutOfBoundsException, so the list's
        // item count must match items.size.
        val next = items[index]
        // stringResource works only during composition, so the request is built here; it is sent
        // when the item first shows, and again only when its entry changes.
        val whats = stringResource(R.string.whats_next_req_whats)
        // Because next is the key, a recomposition with an equal entry keeps the running effect; a
        // different entry cancels the old coroutine and starts one for the new bank and pump.
        LaunchedEffect(next) {
            viewModel.onTriggeredEvent(
                event = WhatsNextStateEvent.GetCurrentEvent(where = whats,
                    bank = next.bank, pump = next.pump))
        }
        Column(
            modifier = Modifier
                .padding(4.dp)
                .fillMaxWidth(),
            horizontalAlignment = CenterHorizontally
        ) {
            // The header is the bank, a space, then the pump; for pump 3 it ends in " 3".
            Text(text = "${next.bank} ${next.pump}",
                fontSize = 36.sp,
                textAlign = TextAlign.Center,
                color = greenButton,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.size(24.dp))
            // Pump numbers 1 to 6 each pick the green holder with the same number, so pump 4 reads
            // green4; any other number, such as 0 or 7, leaves only the header and spacer.
            when (next.pump) {
                1 -> {
                    PumpWhatsNext(viewModel = viewModel, products = viewModel.green1.value)
                }
                2 -> {
                        PumpWhatsNext(viewModel = viewModel, products = viewModel.green2.value)
                }
                3 -> {
                    PumpWhatsNext(viewModel = viewModel, products = viewModel.green3.value)
                }
                4 -> {
                    PumpWhatsNext(viewModel = viewModel, products = viewModel.green4.value)
                }
                5 -> {
                    PumpWhatsNext(viewModel = viewModel, products = viewModel.green5.value)
                }
                6 -> {
                    PumpWhatsNext(viewModel = viewModel, products = viewModel.green6.value)
                }
                else -> {}
            }
        }
    }
}
