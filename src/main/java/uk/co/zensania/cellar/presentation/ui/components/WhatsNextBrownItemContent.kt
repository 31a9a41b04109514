/*
 * Renders one lazy-list row for the brown WhatsNext entry at a given index: a centered
 * bank-and-pump heading, a spacer, then pump details. On entering composition, and again whenever
 * the entry changes, it sends the view model a request for that bank and pump. The details shown
 * come from one of six view-model values, chosen by pump number.
 */
package uk.co.zensania.cellar.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.domain.model.WhatsNext
import uk.co.zensania.cellar.presentation.ui.events.WhatsNextStateEvent
import uk.co.zensania.cellar.presentation.ui.theme.brownButton
import uk.co.zensania.cellar.presentation.ui.viewmodels.WhatsNextViewModel

class WhatsNextBrownItemContent(
    private val items: List<WhatsNext>,
    private val viewModel: WhatsNextViewModel
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
                val next = items[index]
                // This sends a request event when the row first appears, and again only when its
                // entry changes.
                val whats = stringResource(id = R.string.whats_next_req_whats)
                // The request text is resolved before the effect because stringResource is
                // composable and cannot be called inside the effect's coroutine block.
                LaunchedEffect(next) {
                    viewModel.onTriggeredEvent(
                        WhatsNextStateEvent.GetCurrentEvent(
                            whats,
                            next.bank,
                            next.pump,
                        ),
                    )
                }
                // Padding comes before fillMaxWidth, so the column fills what is left inside the
                // 4dp inset. On a 400dp wide row that leaves 392dp.
        // Children stack from the top and are centered across the width.
        Column(
            modifier = Modifier
                .padding(4.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
        // The heading joins bank and pump with a single space; filling the width lets center
        // alignment and soft wrapping act across the whole row.
        Text(text =
        "${next.bank} ${next.pump}",
            modifier = Modifier.fillMaxWidth(),
            color = brownButton,
            fontSize = 24.sp,
            textAlign = TextAlign.Center,
            softWrap = true)
        // A 24dp gap separates the heading from the pump details below.
        Spacer(Modifier.size(24.dp))
        // Pump numbers 1 to 6 each read their own brown value; any other pump number leaves the
        // row with only the heading and spacer.
        when (next.pump) {
            1 ->{
                PumpWhatsNext(viewModel,
                    viewModel.brown1.value)
            }
            2 ->{
                PumpWhatsNext(viewModel,
                    viewModel.brown2.value)
            }
            3 ->{
                PumpWhatsNext(viewModel,
                    viewModel.brown3.value)
            }
            4 ->{
                PumpWhatsNext(viewModel,
                    viewModel.brown4.value)
            }
            5 ->{
                PumpWhatsNext(viewModel,
                    viewModel.brown5.value)
            }
            6 ->{
                PumpWhatsNext(viewModel,
                    viewModel.brown6.value)
            }
            else ->{
            }
        }
        }
    }
}
