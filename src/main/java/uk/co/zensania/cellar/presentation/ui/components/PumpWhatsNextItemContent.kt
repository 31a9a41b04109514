package uk.co.zensania.cellar.presentation.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.domain.model.WhatsNext
import uk.co.zensania.cellar.presentation.ui.viewmodels.WhatsNextViewModel

/**
 * Draws one row: a flush row, a clean row, a current marker or a gone-on button.
 */
class PumpWhatsNextItemContent(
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
            // If the caller gave no change info for scope, ask the composer: 0b0100 marks it
            // changed and 0b0010 unchanged.
            if (changed and 0b0110 == 0) {
                dirty = dirty or if (composer.changed(scope)) 0b0100 else 0b0010
            }
            // Same check for index, using the next three-bit slot.
            if (changed and 0b00110000 == 0) {
                dirty = dirty or if (composer.changed(index)) 0b00100000 else 0b00010000
            }
            // The body runs unless scope and index are both known unchanged; bit 0 forces it to
            // run.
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
                composer.startReplaceGroup(-127_724_019)
                sourceInformation(composer,"CN(product):WhatsNext.kt#ov9jgr")
                val name = next.name
                composer.startReplaceGroup(-281_214_794)
                sourceInformation(composer,"332@12389L35,333@12459L35")
                // The name is matched against localized strings, so matching follows the current
                // locale. Branches are tried in order, so if both strings were equal the flush row
                // would win.
                when (name) {
                    stringResource(id = R.string.flush,composer,
                        0) ->{
                        composer.startReplaceGroup(-127_661_400)
                        sourceInformation(composer,"332@12430L10")
                        FlushRow(composer,
                            0)
                        composer.endReplaceGroup()
                    }
                    stringResource(id = R.string.clean,composer,
                        0) ->{
                        composer.startReplaceGroup(-127_591_960)
                        sourceInformation(composer,"333@12500L10")
                        CleanRow(composer,
                            0)
                        composer.endReplaceGroup()
                    }
                    else ->{
                        composer.startReplaceGroup(-127_519_761)
                        sourceInformation(composer,"")
                        val barrelId =
                            next.barrelId
                        // A barrelId of 0 shows only the name as the current item. Any other value
                        // shows a button, which needs barrelId and prodId.
                        when {
                            barrelId == 0 ->{
                                composer.startReplaceGroup(-127_466_906)
                                sourceInformation(composer,
                                    "338@12648L32")
                                NextCurrent(next.name,
                                    composer,
                                    0)
                                composer.endReplaceGroup()
                            }
                            else ->{
                        composer.startReplaceGroup(-127_332_924)
                        sourceInformation(composer,
                            "342@12774L322")
                        GoneOnButton(next.barrelId!!, next.prodId!!, next.name, viewModel,
                            next.bank, next.pump,
                            composer,
                            0)
                        composer.endReplaceGroup()
                            }
                        }
                        composer.endReplaceGroup()
                    }
                }
                // These two close the groups opened before the name match. Each branch closes its
                // own inner group first, so starts and ends stay paired.
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Nothing changed, so the previous output for this row is kept unchanged.
                composer.skipToGroupEnd()
            }
        }
    }
