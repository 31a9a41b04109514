package uk.co.zensania.cellar.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.domain.model.WhatsNext
import uk.co.zensania.cellar.presentation.ui.events.WhatsNextStateEvent
import uk.co.zensania.cellar.presentation.ui.theme.brownButton
import uk.co.zensania.cellar.presentation.ui.viewmodels.WhatsNextViewModel

/**
 * Draws one pump card: a bank and pump heading, a spacer, then that pump's next-item list.
 */
class WhatsNextBrownItemContent(
    private val items: List<WhatsNext>,
    private val viewModel: WhatsNextViewModel
) : kotlin.Function4<LazyItemScope, Int, Composer, Int, Unit> {
    operator override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        sourceInformation(composer,"CN(it)214@10668L26:LazyDsl.kt#428nma")
        var dirty = changed
            // If the caller gave no change info, each parameter's state is read from the composer.
            // The body is skipped only when scope and index are both unchanged.
            if (changed and 0b0110 == 0) {
                dirty = dirty or if (composer.changed(scope)) 0b0100 else 0b0010
            }
            if (changed and 0b00110000 == 0) {
                dirty = dirty or if (composer.changed(index)) 0b00100000 else 0b00010000
            }
            if (composer.shouldExecute((dirty and 0b10010011) != 0b10010010, dirty and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        2_039_820_996,
                        dirty,
                        -1,
                        "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                    )
                }
                val next = items[index]
                composer.startReplaceGroup(-1_355_746_278)
                sourceInformation(composer,"CN(pump)*276@10309L50,280@10457L1225:WhatsNext.kt#ov9jgr")
                // This sends a request event each time this row's body runs, not only the first
                // time the row appears.
                viewModel.onTriggeredEvent(
                    WhatsNextStateEvent.GetCurrentEvent(
                        stringResource(id =
                            R.string.whats_next_req_whats,
                            composer,
                            0),
                        next.bank,
                        next.pump,
                    ),
                )
                // Padding comes before fillMaxWidth, so the column fills what is left inside the
                // 4dp inset. On a 400dp wide row that leaves 392dp.
                val modifier =
                    Modifier
                        .padding(
                            Dp(4f)
                        )
                        .fillMaxWidth()
                val horizontalAlignment = Alignment.CenterHorizontally
                sourceInformationMarkerStart(composer,
                    1_341_605_231,
                    "CC(Column)N(modifier,verticalArrangement,horizontalAlignment,content)87@4443L61,88@4509L134:Column.kt#2w3rfo")
                // Children stack from the top and are centered across the width.
                val measurePolicy =
                    columnMeasurePolicy(Arrangement.Top,
                        horizontalAlignment,
                        composer,
                        0b00110000)
                sourceInformationMarkerStart(composer,
                    -1_159_599_143,
                    "CC(Layout)P(!1,2)80@3267L27,83@3433L360:Layout.kt#80mrfh")
                // The key hash, locals and modifier are read before the node opens, so they belong
                // to this position in the tree.
                val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val compositionLocalMap = composer.currentCompositionLocalMap
                val materialized = composer.materializeModifier(modifier)
                val constructor = ComposeUiNode.Constructor
                sourceInformationMarkerStart(composer,
                    -553_112_988,
                    "CC(ReusableComposeNode)N(factory,update,content)399@15590L9:Composables.kt#9igjgp")
        val applier = composer.applier
        // Layout nodes can only be built under a compatible applier; otherwise this stops at once.
        if (applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        // A new node is made only on first insertion. Later passes reuse the node already at this
        // position.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
            val updater = Updater<ComposeUiNode>(composer)
            updater.set(measurePolicy,
                ComposeUiNode.SetMeasurePolicy)
            updater.set(compositionLocalMap,
                ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is stored as a remembered value. It is pushed to the node only when
            // inserting or when it differs, which saves repeated writes.
            if (composer.inserting ||
                composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
                updater.set(materialized,
                    ComposeUiNode.SetModifier)
        sourceInformationMarkerStart(composer, 2_093_002_350, "C89@4557L9:Column.kt#2w3rfo")
        val columnScope = ColumnScopeInstance
        sourceInformationMarkerStart(composer, 1_049_726_921, "C287@10712L224,291@10957L39:WhatsNext.kt#ov9jgr")
        // The heading is bank and pump joined by one space, centered, in the brown button colour.
        Text(text =
        "${next.bank} ${next.pump}",
            modifier = Modifier.fillMaxWidth(),
            color = brownButton,
            fontSize = 24.sp,
            fontStyle = null,
            fontWeight = null,
            fontFamily = null,
            letterSpacing = TextUnit.Unspecified,
            textDecoration = null,
            textAlign = TextAlign.Center,
            lineHeight = TextUnit.Unspecified,
            overflow = TextOverflow.Clip,
            softWrap = true,
            maxLines = Int.MAX_VALUE,
            minLines = 1,
            onTextLayout = null,
            style = null,
            composer,
            0b110110110000,
            0,
            0b11111110111110000)
        // Leaves 24dp between the heading and the list.
        Spacer(Modifier.size(Dp(24f)), composer, 0b0110)
        // Pumps 1 to 6 each read their own brown state. Any other pump number shows only the
        // heading and spacer.
        when (next.pump) {
            1 ->{
                composer.startReplaceGroup(-658_863_363)
                sourceInformation(composer,"294@11088L59")
                PumpWhatsNext(viewModel,
                    viewModel.brown1.value,
                    composer,
                    0)
                composer.endReplaceGroup()
            }
            2 ->{
                composer.startReplaceGroup(-658_860_419)
                sourceInformation(composer,"295@11180L59")
                PumpWhatsNext(viewModel,
                    viewModel.brown2.value,
                    composer,
                    0)
                composer.endReplaceGroup()
            }
            3 ->{
                composer.startReplaceGroup(-658_857_475)
                sourceInformation(composer,"296@11272L59")
                PumpWhatsNext(viewModel,
                    viewModel.brown3.value,
                    composer,
                    0)
                composer.endReplaceGroup()
            }
            4 ->{
                composer.startReplaceGroup(-658_854_531)
                sourceInformation(composer,"297@11364L59")
                PumpWhatsNext(viewModel,
                    viewModel.brown4.value,
                    composer,
                    0)
                composer.endReplaceGroup()
            }
            5 ->{
                composer.startReplaceGroup(-658_851_587)
                sourceInformation(composer,"298@11456L59")
                PumpWhatsNext(viewModel,
                    viewModel.brown5.value,
                    composer,
                    0)
                composer.endReplaceGroup()
            }
            6 ->{
                composer.startReplaceGroup(-658_848_643)
                sourceInformation(composer,"299@11548L59")
                PumpWhatsNext(viewModel,
                    viewModel.brown6.value,
                    composer,
                    0)
                composer.endReplaceGroup()
            }
            else ->{
                // An empty group keeps the group structure the same shape as in the other
                // branches.
                composer.startReplaceGroup(1_050_618_046)
                composer.endReplaceGroup()
            }
        }
        // Markers close in the reverse order they opened. endNode sits between them so it pairs
        // with startReusableNode.
        sourceInformationMarkerEnd(composer)
        sourceInformationMarkerEnd(composer)
        composer.endNode()
        sourceInformationMarkerEnd(composer)
        sourceInformationMarkerEnd(composer)
        sourceInformationMarkerEnd(composer)
                // Closes the group opened just after the row's item was fetched.
                composer.endReplaceGroup()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
