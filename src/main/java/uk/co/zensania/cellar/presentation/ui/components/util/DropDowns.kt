/*
 * Shows a read-only outlined field that opens a list of strings and hands the current pick back as
 * the composable's return value. The open flag, the picked text and the field's measured size are
 * held in remember, so they survive recomposition. The field's positioning callback stores its
 * pixel size, which then sets the menu's width. Tapping an item stores the pick and closes the
 * menu, and that change recomposes the caller, who then reads the new value.
 */
package uk.co.zensania.cellar.presentation.ui.components.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize

/**
 * Gives the pick back as its return value rather than through a callback, so callers read it on
 * every composition. displaySize is the fraction passed to fillMaxWidth, so 0.5f makes the field
 * half the available width.
 */
@Composable
fun selectDropdown(
    start: String,
    suggestions: Array<String>,
    dropDownTitle: String,
    displaySize: Float
): String {
    var expanded by remember { mutableStateOf(false) }
    // start seeds the pick only on first composition; remember has no key, so a later change to
    // start is ignored.
    var selected by remember { mutableStateOf(start) }
    // Stays Size.Zero until the first layout pass, so the menu's width is 0 dp until
    // onGloballyPositioned has run once.
    var fieldSize by remember { mutableStateOf(Size.Zero) }
    // The arrow points up while the menu is open and down while it is closed.
    val icon = if(expanded) {
        Icons.Filled.ArrowDropUp
    } else {
        Icons.Filled.ArrowDropDown
    }

    Column(
        modifier = Modifier
        , verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = { expanded = !expanded }
        ){
            // Being disabled and read-only, the field takes no typing, so selected is changed
            // through the menu items.
            OutlinedTextField(
                value = selected,
                onValueChange = { selected = it },
                enabled = false,
                readOnly = true,
                modifier = Modifier
                    .fillMaxWidth(displaySize)
                    .padding(8.dp)
                    .menuAnchor(MenuAnchorType.PrimaryNotEditable,true)
                    .onGloballyPositioned { coordinates ->
                        fieldSize = coordinates.size.toSize()
                    },
                textStyle = TextStyle(fontSize = 16.sp),
                label = {Text(dropDownTitle, fontSize = 14.sp)},
                trailingIcon = {
                    // The field's anchor opens and closes the menu, the arrow included.
                    Icon(
                        icon,dropDownTitle
                    )
                },
            )
            // Menu width follows the measured width of the text field
            ExposedDropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier.width(with(LocalDensity.current) { fieldSize.width.toDp() })

            ) {
                // Each string in suggestions becomes one item, in array order, and an empty array
                // gives an empty menu.
                suggestions.forEach { label ->
                    DropdownMenuItem(
                        text = { Text(label, fontSize = 18.sp) },
                            onClick = {
                                selected = label
                                expanded = false
                        })
                }
            }
        }
    }
    // Returns the value as of this composition; a pick made in onClick appears in the
    // recomposition that the pick triggers.
    return selected

}
