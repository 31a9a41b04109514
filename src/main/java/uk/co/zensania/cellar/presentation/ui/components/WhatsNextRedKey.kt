/*
 * Adapts a two-argument key function to the index-only key form that a lazy list requests.
 */
package uk.co.zensania.cellar.presentation.ui.components

import uk.co.zensania.cellar.domain.model.WhatsNext

internal class WhatsNextRedKey(
    private val key: (Int, WhatsNext) -> Any,
    private val items: List<WhatsNext>,
) : (Int) -> Any {

    /**
     * An index outside items throws before key runs.
     */
    override operator fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
