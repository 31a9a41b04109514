/*
 * Builds the add-stock screen for one product. AddStock asks StockViewModel to load the product by
 * id and passes the loaded list to AddStockScreen, which also asks for the product group's stock
 * setting. The user picks a quantity from a dropdown and can pick a sell-by date through
 * SellByDateButton and its SellByDateOptions dialog, which store the date with setSellBy. On
 * Update, a sell-by still equal to base_date is replaced by one derived from the group setting,
 * addProduct sends the add event, and a coroutine waits on the view model's sending job before
 * navigating. The view model values prod, prodSetting and sellByDate are read during composition,
 * so their changes drive recomposition here.
 */
package uk.co.zensania.cellar.presentation.ui.components

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.key
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch

import com.vanpra.composematerialdialogs.MaterialDialog
import com.vanpra.composematerialdialogs.datetime.date.datepicker
import com.vanpra.composematerialdialogs.rememberMaterialDialogState

import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.domain.model.Stock
import uk.co.zensania.cellar.presentation.ui.components.util.NothingHere
import uk.co.zensania.cellar.presentation.ui.components.util.StockProductRow
import uk.co.zensania.cellar.presentation.ui.components.util.selectDropdown
import uk.co.zensania.cellar.presentation.ui.events.StockStateEvent
import uk.co.zensania.cellar.presentation.ui.theme.doveGreen
import uk.co.zensania.cellar.presentation.ui.viewmodels.StockViewModel
import uk.co.zensania.cellar.utils.appContext
import uk.co.zensania.cellar.utils.monthDate

/**
 * Takes a product id and three navigation callbacks, which it hands unchanged to AddStockScreen.
 * NothingHere is shown until prod holds at least one item.
 */
@Composable
fun AddStock(
    prodId: Int,
    toOnSite: (Int) -> Unit,
    toAmendUntappd: (Int, String, String, Int) -> Unit,
    toAmendProduct: (Int) -> Unit
) {
    val stockViewModel = hiltViewModel<StockViewModel>()
    if (stockViewModel.prod.value.isNotEmpty()) {
        AddStockScreen(
            stockViewModel.prod.value, viewModel = stockViewModel,
            toOnSite = toOnSite,
            toAmendUntappd = toAmendUntappd,
            toAmendProduct = toAmendProduct
        )
    } else {
        NothingHere()
    }
    // Because this sits in the composable body, the load event is sent on the first composition
    // and again on every recomposition, including those its own result causes.
    stockViewModel.onTriggeredEvent(StockStateEvent.GetProductEvent(prodId))
}

/**
 * Only the first element of stocks is used, and an empty list shows NothingHere. toOnSite gets the
 * product group, while toAmendUntappd gets the id, the name, the fw_add_stock string and the
 * group.
 */
@Composable
fun AddStockScreen(
    stocks: List<Stock>,
    viewModel: StockViewModel,
    toOnSite: (Int) -> Unit,
    toAmendUntappd: (Int, String, String, Int) -> Unit,
    toAmendProduct: (Int) -> Unit
) {
    val scope = rememberCoroutineScope()

    if (stocks.isNotEmpty()) {
        val stock = stocks[0]

        // This is also re-sent on each recomposition. The result is read into dateSetting, which
        // must hold at least one entry before submit when no date was picked, so Update waits.
        viewModel.onTriggeredEvent(StockStateEvent.GetSettingStockEvent(stock.prodGroup))

        // This is a plain local, not remembered state. Each composition starts it at 1 and then
        // overwrites it with the dropdown choice before the Update lambda that reads it is
        // created.
        var quantity = 1
        // This stays empty until the answer to the setting event arrives, and the Update handler
        // reads only its first entry.
        val dateSetting = viewModel.prodSetting.value

        Column(
            modifier = Modifier.fillMaxSize()
        )
        {
            Spacer(modifier = Modifier.size(80.dp))

            StockProductRow(stock = stock)
            Spacer(modifier = Modifier.fillMaxWidth().size(36.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                // selectDropdown returns the chosen entry of quantity_array as text, starting from
                // "1". The toInt below expects every entry in that array to be numeric.
                val selectedQty = selectDropdown(
                    "1",
                    stringArrayResource(R.array.quantity_array),
                    stringResource(R.string.quantity), 0.3f
                )
                quantity = selectedQty.toInt()
                SellByDateButton(viewModel)
            }
            Spacer(modifier = Modifier.fillMaxWidth().size(36.dp))
            Spacer(modifier = Modifier.fillMaxWidth().size(36.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                Button(
                    onClick = { // add the stock, then go on site or amend its Untappd id
                        if (!stock.untappdId.isNullOrBlank()) {
                            // A parsed id above zero leads to the on-site screen after the add.
                            // Zero or a negative id leads to the Untappd amend screen instead. A
                            // null or blank id makes the click do nothing at all.
                            if (stock.untappdId.toInt() > 0) {
                                // if sell by is still the default, derive it from the product's setting
                                if (viewModel.sellByDate.value == appContext.getString(R.string.base_date)) {
                                    // monthDate yields year, month and day text. Month and day are
                                    // padded to two digits, so "3" becomes "03" and "11" is kept,
                                    // then joined with date_divider in year, month, day order.
                                    // Index 0 is only reached when dateSetting is non-empty,
                                    // because the button is disabled when it is empty and the
                                    // sell-by is unchanged.
                                    val siteDate = monthDate(dateSetting[0].settingValue.toLong())
                                    val dateText =
                                        "${siteDate.thisYear}" +
                                                "${appContext.getString(R.string.date_divider)}" +
                                                "${siteDate.thisMonth.padStart(2, '0')}" +
                                                "${appContext.getString(R.string.date_divider)}" +
                                                "${siteDate.thisDay.padStart(2, '0')}"
                                    viewModel.setSellBy(dateText)
                                }
                                // sellByDate is read after the possible setSellBy call rather than
                                // before it, so the derived text is what the event should carry.
                                addProduct(
                                    stock,
                                    viewModel,
                                    quantity,
                                    viewModel.sellByDate.value
                                )
                                // The screen leaves once the add has been answered.
                                scope.launch {
                                    // sending is nullable. When it is null, navigation happens at
                                    // once; otherwise the coroutine waits for that job to finish.
                                    viewModel.sending?.join()
                                    toOnSite(stock.prodGroup)
                                }
                            } else {
                                // This is the same derivation as in the on-site branch. A change
                                // to the date format has to be made here, there, and in
                                // SellByDateOptions.
                                if (viewModel.sellByDate.value == appContext.getString(R.string.base_date)) {
                                    val siteDate = monthDate(dateSetting[0].settingValue.toLong())
                                    val dateText =
                                        "${siteDate.thisYear}" +
                                                "${appContext.getString(R.string.date_divider)}" +
                                                "${siteDate.thisMonth.padStart(2, '0')}" +
                                                "${appContext.getString(R.string.date_divider)}" +
                                                "${siteDate.thisDay.padStart(2, '0')}"
                                    viewModel.setSellBy(dateText)
                                }
                                addProduct(
                                    stock,
                                    viewModel,
                                    quantity,
                                    viewModel.sellByDate.value
                                )
                                scope.launch {
                                    viewModel.sending?.join()
                                    toAmendUntappd(
                                        stock.prodId,
                                        stock.name,
                                        appContext.getString(R.string.fw_add_stock),
                                        stock.prodGroup
                                    )
                                }
                            }
                        }
                    },
                    enabled = dateSetting.isNotEmpty() || viewModel.sellByDate.value != appContext.getString(R.string.base_date),
                    shape = RoundedCornerShape(10.dp)
                ) {
                    addStockUpdateLabel()
                }
            }
            Spacer(modifier = Modifier.fillMaxWidth().size(36.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                // This leaves for the amend screen without adding any stock.
                Button(
                    onClick = { // to amend product screen
                        toAmendProduct(stock.prodId)
                    },
                    shape = RoundedCornerShape(10.dp)
                ) {
                    amendProductLabel()
                }
            }
        }
    } else {
        NothingHere()
    }
}

/**
 * This only wraps its arguments in an AddProductEvent. Quantity and sellBy are sent exactly as
 * given, with no check here.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun addProduct(
    stock: Stock,
    viewModel: StockViewModel,
    quantity: Int,
    sellBy: String
) {
    viewModel.onTriggeredEvent(
        StockStateEvent.AddProductEvent(stock.prodId, quantity, sellBy)
    )
}

@RequiresApi(Build.VERSION_CODES.O)
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SellByDateButton(
    viewModel: StockViewModel
) {
    // Each click increments this value and gives SellByDateOptions a new key, so its remembered
    // state is dropped and a new dialog state is shown. The starting value of zero composes no
    // dialog.
    var isExpanded by remember { mutableIntStateOf(0) }
    val buttonColors = ButtonDefaults.buttonColors(
        doveGreen,
        MaterialTheme.colorScheme.surface
    )

    // Each click counts up, so the date dialog is composed afresh.
    if (isExpanded > 0) {
        key(isExpanded) { SellByDateOptions(viewModel = viewModel) }
    }
    Button(
        onClick = { isExpanded++ },
        colors = buttonColors,
        contentPadding = PaddingValues(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 8.dp),
        modifier = Modifier.padding(
            top = 8.dp,
            bottom = 8.dp
        ),
        shape = RoundedCornerShape(20.dp)
    ) {
        // A value matching base_date means no date has been chosen or derived yet, so the prompt
        // label is shown instead of a date.
        if (viewModel.sellByDate.value == stringResource(R.string.base_date)) {
            Text(
                text = stringResource(R.string.but_bbf_date),
                fontSize = 24.sp
            )
        } else {
            // The fixed offsets 0–3, 5–6 and 8–9 fit the year, divider, month, divider, day text
            // built in this file. They only line up when the year has four digits and date_divider
            // is one character. The date is shown back in day, month, year order.
            val year = viewModel.sellByDate.value.substring(0, 4)
            val month = viewModel.sellByDate.value.substring(5, 7)
            val day = viewModel.sellByDate.value.substring(8, 10)
            Text(
                text = day.padStart(2, '0') +
                        appContext.getString(R.string.date_divider) +
                        month.padStart(2, '0') +
                        appContext.getString(R.string.date_divider) +
                        year,
                fontSize = 24.sp,
            )
        }
    }
}

@Composable
fun SellByDateOptions(viewModel: StockViewModel) {
    // These are assigned only inside the datepicker callback and hold nothing before a date is
    // chosen.
    var dayOfMonth: String
    var monthOfYear: String
    var year: String

    // dateDialog is never set to false here, so this branch runs on every composition. Reopening
    // after a close relies on the caller composing a new key.
    var dateDialog by remember { mutableStateOf(true) }
    if (dateDialog) {
        val dialogState = rememberMaterialDialogState()
        MaterialDialog(
            dialogState = dialogState,
            buttons = {
                negativeButton(stringResource(android.R.string.cancel).uppercase())
                positiveButton(stringResource(android.R.string.ok).uppercase())
            },
        ) {
            // newDate supplies the year, monthValue and dayOfMonth. Month and day are zero-padded
            // to two digits, so the stored text keeps the offsets that SellByDateButton reads.
            datepicker { newDate ->
                year = newDate.year.toString()
                monthOfYear = newDate.monthValue.toString()
                dayOfMonth = newDate.dayOfMonth.toString()

                viewModel.setSellBy(
                    year +
                            appContext.getString(R.string.date_divider) +
                            monthOfYear.padStart(2, '0') +
                            appContext.getString(R.string.date_divider) +
                            dayOfMonth.padStart(2, '0')
                )
            }
        }
        // show() is called during composition each time this branch runs, so the dialog state is
        // asked to show again on every recomposition.
        dialogState.show()
    }
}
