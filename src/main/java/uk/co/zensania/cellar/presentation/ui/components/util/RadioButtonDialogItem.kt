/*
 * Draws one option from a string array as a lazy list row with a radio button and a label. The
 * instance keeps no selection state of its own: it compares each item with selectedOption and
 * reports clicks through onOptionSelected. For the mark to move, the caller must pass in a new
 * selectedOption and recompose.
 */
package uk.co.zensania.cellar.presentation.ui.components.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// One selectable option row: the whole row and the radio button both select the option.
class RadioButtonDialogItem(
    val items: Array<out String>,
    val selectedOption: String,
    val onOptionSelected: (String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Reads the array directly, so the index must lie within items or this throws.
        val item = items[index]
        // Selection is plain string equality, so two identical entries such as two "Red" rows are
        // both marked at once.
        Row(
            Modifier
                .fillMaxWidth()
                .selectable(
                    selected = (item == selectedOption),
                    onClick = { onOptionSelected(item) }
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            RadioButton(
                selected = (item == selectedOption),
                onClick = { onOptionSelected(item) }
            )
            Text(
                text = item,
                modifier = Modifier.padding(start = 4.dp),
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
