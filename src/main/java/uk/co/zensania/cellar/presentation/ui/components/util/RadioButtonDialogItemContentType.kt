package uk.co.zensania.cellar.presentation.ui.components.util

// All rows share the default (null) content type.
class RadioButtonDialogItemContentType(
    val items: Array<out String?>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        // Reading the item still makes an out-of-range index throw, as the key lookup does.
        items[index]
        return null
    }
}
