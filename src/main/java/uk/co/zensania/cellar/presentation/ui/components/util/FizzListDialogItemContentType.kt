package uk.co.zensania.cellar.presentation.ui.components.util

// All rows share the default (null) content type.
class FizzListDialogItemContentType(
    val items: List<Any?>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        // Reading the item still makes an out-of-range index throw, as the key lookup does.
        items[index]
        return null
    }
}
