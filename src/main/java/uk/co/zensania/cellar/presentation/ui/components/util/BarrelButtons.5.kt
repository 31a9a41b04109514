package uk.co.zensania.cellar.presentation.ui.components.util

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.presentation.ui.events.BarrelStateEvent
import uk.co.zensania.cellar.presentation.ui.viewmodels.BarrelViewModel
import uk.co.zensania.cellar.utils.appContext


/**
 * Sends the click straight to the view model as one event, with buttonName telling it which action
 * was pressed; no dialog is shown first.
 */
@Composable
fun NoDialogButton(
    barrelId: Int,
    displayText: String,
    buttonName: String,
    layoutId: String,
    enabled: Boolean,
    viewModel: BarrelViewModel,
    prodId: Int,
    wentOn: String,
    prodGroup: Int,
    whereFrom: String,
) {

    val defaultColors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onPrimary,
    )

    Button(
        onClick = {
            viewModel.onTriggeredEvent(
                BarrelStateEvent.BarrelButtonClickEvent(
                    barrelId,
                    buttonName,
                    prodId,
                    wentOn,
                    whereFrom,
                    prodGroup
                )
            )
        },
        modifier = Modifier.layoutId(layoutId),
        enabled = enabled,
        shape = RoundedCornerShape(20.dp),
        colors = defaultColors,
        contentPadding = PaddingValues(8.dp, 8.dp, 8.dp, 8.dp),
    ) {
        Text(
            text = displayText,
            fontSize = 20.sp,
            fontWeight = FontWeight.ExtraBold
        )
    }
}

@Composable
fun DateButton(
    barrelId: Int,
    prodId: Int,
    displayText: String,
    layoutId: String,
    enabled: Boolean,
    viewModel: BarrelViewModel,
    whereFrom: String,
) {
    // Kept across recompositions; a click sets it true so the date options are composed.
    val expanded = remember { mutableStateOf(false) }

    val defaultColors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onPrimary,
    )

    if (expanded.value) {
        BarrelSellByDateOptions(barrelId, prodId, viewModel, whereFrom)
    }

    Button(
        onClick = {
            expanded.value = true
        },
        modifier = Modifier.layoutId(layoutId),
        enabled = enabled,
        shape = RoundedCornerShape(20.dp),
        colors = defaultColors,
        contentPadding = PaddingValues(8.dp, 8.dp, 8.dp, 8.dp),
    ) {
        // A sell-by date equal to the base_date string counts as unset, so the button shows
        // displayText instead of a date.
        if(viewModel.sellByDate.value == stringResource(id = R.string.base_date)){
            Text(
                text = displayText,
                fontSize = 20.sp,
                fontWeight = FontWeight.ExtraBold
            )
        } else {
            // The stored date is year-month-day; show it as day, month, year
            val year = viewModel.sellByDate.value.substring(0, 4)
            // Fixed offsets need at least ten characters with separators at indices 4 and 7; a
            // shorter value throws. Characters 0–3 are the year, 5–6 the month and 8–9 the day.
            val month = viewModel.sellByDate.value.substring(5, 7)
            val day = viewModel.sellByDate.value.substring(8, 10)
            Text(
                text = day.padStart(2, '0') +
                        appContext.getString(R.string.date_divider) +
                        month.padStart(2, '0') +
                        appContext.getString(R.string.date_divider) +
                        year,
                fontSize = 20.sp,
                fontWeight = FontWeight.ExtraBold
            )
        }
    }
}
