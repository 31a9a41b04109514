package uk.co.zensania.cellar.presentation.ui.components

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import uk.co.zensania.cellar.domain.model.WhatsNext

internal class WhatsNextRedKey(
    private val key: Function2<Int, WhatsNext, Any>,
    private val items: List<WhatsNext>,
) : Function1<Int, Any> {

    /**
     * Lets the list ask for a key by index alone, passing that index's item.
     */
    override operator fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
