/*
 * Provides a single-line search field bound to state the caller owns, plus the two icon lambdas it
 * draws. Typing and the clear tap both write back into that same MutableState, so the caller sees
 * every change.
 */
package uk.co.zensania.cellar.presentation.ui.components.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

/**
 * The search field of the lists: the callers filter their list by state's text. The close icon
 * empties it.
 */
@Composable
fun SearchView(state: MutableState<TextFieldValue>) {
    TextField(
        value = state.value,
        onValueChange = { state.value = it },
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
        leadingIcon = searchIcon,
        trailingIcon = {
            if (state.value.text.isNotEmpty()) {
                Box(Modifier.clickable { state.value = TextFieldValue("") }) { closeIcon() }
            }
        }
    )
}

/**
 * Padding of 15dp on each side of the 24dp glyph gives a 54dp square.
 */
val searchIcon = @Composable {
    Icon(
        imageVector = Icons.Default.Search,
        contentDescription = "", modifier = Modifier
            .padding(15.dp)
            .size(24.dp)
    )
}

val closeIcon = @Composable {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = "", modifier = Modifier
            .padding(15.dp)
            .size(24.dp)
    )
}
