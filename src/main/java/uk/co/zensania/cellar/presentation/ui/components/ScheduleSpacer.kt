/*
 * A fixed 80dp blank item for a lazy list, taking LazyItemScope so it can be passed directly as an
 * item's content.
 */
package uk.co.zensania.cellar.presentation.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val scheduleSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.size(80.dp))
}
