/*
 * Gives every index a null content type; an out-of-range index throws.
 */
package uk.co.zensania.cellar.presentation.ui.components

internal class KegSellbyContentTypeFunction(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
