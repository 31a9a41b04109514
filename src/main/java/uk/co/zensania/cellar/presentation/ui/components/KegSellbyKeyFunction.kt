/*
 * Passes each index and its item to key, returning that key's result.
 */
package uk.co.zensania.cellar.presentation.ui.components

internal class KegSellbyKeyFunction(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
