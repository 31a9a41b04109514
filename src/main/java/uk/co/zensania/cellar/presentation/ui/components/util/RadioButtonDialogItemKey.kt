/*
 * Makes a row key by passing the index and its array entry to the caller's key lambda.
 */
package uk.co.zensania.cellar.presentation.ui.components.util

class RadioButtonDialogItemKey(
    val key: (Int, Any?) -> Any?,
    val items: Array<out String?>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        return key(index, items[index])
    }
}
