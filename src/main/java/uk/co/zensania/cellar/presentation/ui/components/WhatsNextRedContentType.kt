package uk.co.zensania.cellar.presentation.ui.components

import uk.co.zensania.cellar.domain.model.WhatsNext

internal class WhatsNextRedContentType(private val items: List<WhatsNext>) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        // All items share the default content type.
        items[index]
        return null
    }
}
