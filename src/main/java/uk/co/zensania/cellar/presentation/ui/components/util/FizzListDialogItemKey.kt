package uk.co.zensania.cellar.presentation.ui.components.util

// Maps a row index of the fizz list to the key produced by the caller's key lambda.
class FizzListDialogItemKey(
    val key: (Int, Any?) -> Any?,
    val items: List<Any?>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        // The key gets both the index and that row's item. An out-of-range index throws here.
        return key(index, items[index])
    }
}
