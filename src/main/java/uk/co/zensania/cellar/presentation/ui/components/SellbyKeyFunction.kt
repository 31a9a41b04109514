/*
 * Computes each index's key by passing the index and its item to key.
 */
package uk.co.zensania.cellar.presentation.ui.components

internal class SellbyKeyFunction(private val key: (Int, Any?) -> Any, private val items: List<Any?>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
