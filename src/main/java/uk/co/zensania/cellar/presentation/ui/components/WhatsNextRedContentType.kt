package uk.co.zensania.cellar.presentation.ui.components

import kotlin.jvm.functions.Function1
import uk.co.zensania.cellar.domain.model.WhatsNext

internal class WhatsNextRedContentType(private val items: List<WhatsNext>) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? {
        // All items share the default content type.
        items[index]
        return null
    }
}
