/*
 * Returns a null content type for any index; an out-of-range index throws.
 */
package uk.co.zensania.cellar.presentation.ui.components

internal class SellbyContentTypeFunction(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
