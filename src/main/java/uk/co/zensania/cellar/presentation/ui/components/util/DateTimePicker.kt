/*
 * Shows a dialog in which the user picks a date on a platform CalendarView, then confirms or
 * dismisses it. DatePicker keeps the chosen date in remembered state, which starts at today.
 * CustomCalendarView embeds the view, limits it to 2020 through 2030 using getMilliFromDate, and
 * writes each tapped day into that state. The header redraws from the state. Only the Ok button
 * passes the date to onDateSelected and then calls onDismissRequest, so the caller is the one that
 * hides the dialog.
 */
package uk.co.zensania.cellar.presentation.ui.components.util

import android.annotation.SuppressLint
import android.view.ContextThemeWrapper
import android.widget.CalendarView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import uk.co.zensania.cellar.R

/**
 * Button content with a RowScope receiver, the form a TextButton's content slot expects, drawn in
 * the on-primary colour.
 */
val cancelButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "Cancel",
        color = MaterialTheme.colorScheme.onPrimary,
        style = MaterialTheme.typography.displayMedium
    )
}

val okDateTimeButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "OK",
        color = MaterialTheme.colorScheme.onPrimary,
        style = MaterialTheme.typography.bodyMedium
    )
}

@Composable
fun DatePicker(
    onDateSelected: (LocalDate) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // The state is remembered only while the dialog is composed, so each new showing starts again
    // at today; calendar taps overwrite it and the Ok button reads it.
    val date = remember { mutableStateOf(LocalDate.now()) }
    Dialog(onDismissRequest = onDismissRequest, properties = DialogProperties()) {
        Column(
            modifier = Modifier
                .wrapContentSize()
                .background(
                    color = MaterialTheme.colorScheme.surface,
                    shape = RoundedCornerShape(16.dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = Modifier
                    .defaultMinSize(minHeight = 48.dp)
                    .fillMaxWidth()
                    .background(
                        color = MaterialTheme.colorScheme.primary,
                        shape = RoundedCornerShape(
                            topStart = 16.dp,
                            topEnd = 16.dp
                        )
                    )
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = "Select date".uppercase(Locale.ENGLISH),
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(modifier = Modifier.size(24.dp))
                // This text recomposes on each change of date, and the pattern uses the default
                // locale, so in English a date in March shows as, for example, Mar 5 followed by
                // the year.
                Text(
                    text = date.value.format(DateTimeFormatter.ofPattern("MMM d, yyyy")),
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.displayMedium
                )
                Spacer(modifier = Modifier.size(16.dp))
            }
            CustomCalendarView(onDateSelected = { d ->
                date.value = d
            })
            Spacer(modifier = Modifier.size(8.dp))
            Row(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Dismiss only closes the dialog and never calls onDateSelected; back presses and
                // taps outside also reach onDismissRequest through the default DialogProperties.
                TextButton(onClick = onDismissRequest) {
                    Text("Dismiss")
                }
                // The date is delivered before the dismiss request, so the caller already has it
                // when it hides the dialog.
                TextButton(onClick = {
                    onDateSelected(date.value)
                    onDismissRequest()
                }) {
                    Text("Ok")
                }
            }
        }
    }
}

@Composable
fun CustomCalendarView(
    onDateSelected: (LocalDate) -> Unit,
) {
    AndroidView(
        factory = { context ->
            CalendarView(ContextThemeWrapper(context, R.style.CalenderViewCustom))
        },
        modifier = Modifier.wrapContentSize(),
        update = { view ->
            view.minDate = getMilliFromDate("01/01/2020")
            view.maxDate = getMilliFromDate("31/12/2030")
            view.setOnDateChangeListener { _, year, month, dayOfMonth ->
                // CalendarView months are zero-based
                val date = LocalDate.now()
                    .withMonth(month + 1)
                    .withYear(year)
                    .withDayOfMonth(dayOfMonth)
                onDateSelected(date)
            }
        }
    )
}

/**
 * Turns a dd/MM/yyyy string into epoch milliseconds at midnight in the default time zone, parsing
 * with an English locale. If parsing fails, the stack trace is printed and date keeps its initial
 * value, the current moment, so the result is now's milliseconds rather than an error.
 */
@SuppressLint("SimpleDateFormat")

fun getMilliFromDate(dateFormat: String): Long {
    var date = Date()
    val formatter: DateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
    try {
        date = formatter.parse(dateFormat)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    println("Today is $date")
    return date.time
}
