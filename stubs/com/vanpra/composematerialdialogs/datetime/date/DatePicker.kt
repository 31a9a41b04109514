/*
 * Stand-in for com.vanpra.composematerialdialogs.datetime.date (see ../../MaterialDialog.kt): the
 * date picker of a MaterialDialog, handing on to material3's DatePicker.
 */
package com.vanpra.composematerialdialogs.datetime.date

import androidx.compose.material3.DatePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.vanpra.composematerialdialogs.MaterialDialogScope
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * Calls [onDateChange] with the date that the user picks: when the dialog's positive button is
 * pressed, or at once if the dialog has none.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MaterialDialogScope.datepicker(onDateChange: (LocalDate) -> Unit = {}) {
    val state = rememberDatePickerState()
    DatePicker(state = state, showModeToggle = false)
    val selected = state.selectedDateMillis
    var handedOn by remember { mutableStateOf<Long?>(null) }
    SideEffect {
        if (selected != null && selected != handedOn) {
            handedOn = selected
            val date = Instant.ofEpochMilli(selected).atZone(ZoneOffset.UTC).toLocalDate()
            if (hasPositiveButton) onPositive = { onDateChange(date) } else onDateChange(date)
        }
    }
}
