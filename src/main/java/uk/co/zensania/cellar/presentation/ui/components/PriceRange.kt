/*
 * Shows the stored prices as a scrollable list of editable cards, or a placeholder when there are
 * none. PriceRange reads the list from PriceViewModel and sends GetPriceEvent. PriceRangeScreen
 * lays the list out, and each PriceRow lets the user pick a low and high ABV from dropdowns and
 * type a price. Pressing a row's button sends SetPriceEvent with that row's id and the chosen
 * values back to the same view model, which all three composables share.
 */
package uk.co.zensania.cellar.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import java.text.DecimalFormat
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.domain.model.Price
import uk.co.zensania.cellar.presentation.ui.components.util.NothingHere
import uk.co.zensania.cellar.presentation.ui.components.util.selectDropdown
import uk.co.zensania.cellar.presentation.ui.components.util.simpleVerticalScrollbar
import uk.co.zensania.cellar.presentation.ui.events.PriceStateEvent
import uk.co.zensania.cellar.presentation.ui.viewmodels.PriceViewModel

@Composable
fun PriceRange() {
    val viewModel = hiltViewModel<PriceViewModel>()
    val priceRange = viewModel.priceList.value

    if (priceRange.isNotEmpty()) {
        PriceRangeScreen(prices = priceRange, viewModel = viewModel)
    } else {
        NothingHere()
    }

    // Sent each time this composable runs, after the content above is chosen, so a run that starts
    // with an empty list shows NothingHere while the request is made.
    viewModel.onTriggeredEvent(event = PriceStateEvent.GetPriceEvent)
}

@Composable
fun PriceRangeScreen(prices: List<Price>, viewModel: PriceViewModel) {
    // The same state drives both the LazyColumn and the scrollbar modifier, so the bar follows the
    // list's position.
    val scrollState = rememberLazyListState()
    Column(modifier = Modifier
        .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.size(80.dp))
        LazyColumn(modifier = Modifier
            .padding(4.dp)
            .fillMaxWidth()
            .simpleVerticalScrollbar(scrollState),
            state = scrollState
        ) {
            // Items are keyed by id, so each row's remembered price text stays with the Price it
            // was first built from when the list changes order or loses an item.
            itemsIndexed(prices, key = { _, price -> price.id }) {_, price ->
                PriceRow(price = price, viewModel = viewModel)
            }
        }
    }
}

@Composable
fun PriceRow(price: Price, viewModel: PriceViewModel) {
    Card(
        modifier = Modifier
            .padding(4.dp)
            .fillMaxWidth(),
            shape = RoundedCornerShape(20.dp),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 4.dp,
            ),
        ) {
        // Set from the dropdowns on each run of this row and read later by the button's click
        // handler, so a click sends whatever values the dropdowns last returned.
        var lowAbv = 0.0
        var highAbv = 0.0

            Row(modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {


                // selectDropdown starts from the stored value as text and returns the selected
                // entry as text, which is parsed back to a Double, e.g. a stored 12.5 starts as
                // "12.5" and comes back as 12.5; both dropdowns use the same abv array.
                lowAbv = selectDropdown(
                    start = price.lowAbv.toString(),
                    suggestions = stringArrayResource(R.array.abv),
                    dropDownTitle = stringResource(R.string.low_abv),
                    displaySize = 0.28F
                ).toDouble()

                highAbv = selectDropdown(
                    start = price.highAbv.toString(),
                    suggestions = stringArrayResource(R.array.abv),
                    dropDownTitle = stringResource(R.string.high_abv),
                    displaySize = 0.38F
                ).toDouble()

                // Formatted once when the row is first built, with at least one integer digit and
                // exactly two decimals: 5.5 shows as "5.50" and 12 as "12.00". Later typing lives
                // only in this state until the button is pressed.
                val priceText = remember { mutableStateOf(DecimalFormat("#0.00").format(price.price)) }
                OutlinedTextField(
                    value = priceText.value,
                    onValueChange = { priceText.value = it },
                    modifier = Modifier
                        .padding(4.dp)
                        .fillMaxWidth(0.45F),
                    textStyle = TextStyle(fontSize = 18.sp),
                    label = priceLabel,
                    keyboardOptions = KeyboardOptions(
                        autoCorrectEnabled = false,
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Search
                    ),
                )

                // Typing "7.25" sends SetPriceEvent(price.id, lowAbv, highAbv, 7.25), while text
                // such as "7,25" parses to null and sends nothing.
                Button(
                    onClick = {
                        // Ignore input that is not a valid number instead of crashing
                        priceText.value.toDoubleOrNull()?.let { newPrice ->
                            viewModel.onTriggeredEvent(
                                PriceStateEvent.SetPriceEvent(price.id, lowAbv, highAbv, newPrice)
                            )
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth(1F),
                    shape = RoundedCornerShape(20.dp)) {
                    // The button's only content is this icon, and "edit" is its content
                    // description for accessibility services.
                    Icon(
                        painterResource(id = R.drawable.ic_confirm), "edit",
                        modifier = Modifier
                            .size(24.dp)
                    )
                }
            }
    }
}
