/*
 * Builds a key from an index alone by looking up that index's item and passing both to the wrapped
 * function.
 */
package uk.co.zensania.cellar.presentation.ui.components

import uk.co.zensania.cellar.domain.model.WhatsNext

class WhatsNextGreenKeyLambda(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<WhatsNext>
) : (Int) -> Any {
    operator override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
