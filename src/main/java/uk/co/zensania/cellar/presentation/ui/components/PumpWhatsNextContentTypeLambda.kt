package uk.co.zensania.cellar.presentation.ui.components

import uk.co.zensania.cellar.domain.model.WhatsNext

/**
 * Gives the row at each index the content type used for reuse.
 */
class PumpWhatsNextContentTypeLambda(
    private val items: List<WhatsNext>
) : (Int) -> Any? {
    /**
     * Null for every row puts all rows in one content type for reuse.
     */
    operator override fun invoke(index: Int): Any? {
        // items have no content type; the lookup only checks the index
        items[index]
        return null
    }
}
