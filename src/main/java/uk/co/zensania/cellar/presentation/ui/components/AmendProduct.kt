/*
 * Builds the amend form for one stock product. AmendProduct asks StockViewModel for the product
 * and shows one of three things: the bottle form when its prodGroup is 5, the simpler form for any
 * other group, or NothingHere while the product list is empty. Both forms seed their dropdowns
 * from the stored values and keep each returned pick in a local variable, which the update
 * button's click handler reads. They then send AmendProductEvent and wait on the view model's
 * sending job before navigating. Which callback runs depends on whether the product has a nonzero
 * Untappd id and, in the bottle form, on the shared fromWhere value.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.domain.model.Stock
import uk.co.zensania.cellar.presentation.ui.components.util.NothingHere
import uk.co.zensania.cellar.presentation.ui.components.util.StockProductRow
import uk.co.zensania.cellar.presentation.ui.components.util.selectDropdown
import uk.co.zensania.cellar.presentation.ui.events.StockStateEvent
import uk.co.zensania.cellar.presentation.ui.viewmodels.StockViewModel
import uk.co.zensania.cellar.utils.appContext
import uk.co.zensania.cellar.utils.fromWhere

/**
 * Chooses the form from the first entry of the view model's prod list, so any further entries are
 * ignored. The navigation callbacks are passed through unchanged, and toAmendCans reaches only the
 * bottle form.
 */
@Composable
fun AmendProduct(
    prodId: Int,
    toUpdateUntappd: (Int, String, String, Int) -> Unit,
    toAmendScreen: () -> Unit,
    toAmendCans: () -> Unit
) {
    // hiltViewModel takes the instance from the current view model store owner, so the form below
    // works with the same StockViewModel this function queries.
    val stockViewModel = hiltViewModel<StockViewModel>()
    // Only the current value of prod is read here; the request that asks for this product is sent
    // at the end of the function.
    val prodList = stockViewModel.prod.value

    if (prodList.isNotEmpty()) {
        val product = prodList[0]
        // Group 5 gets the bottle form with container, sale and sell-by fields; every other group
        // number gets the three-dropdown form.
        if (product.prodGroup == 5) {
            AmendProductBottle(product, stockViewModel, toUpdateUntappd, toAmendScreen, toAmendCans)
        } else {
            AmendProductScreen(product, stockViewModel, toUpdateUntappd, toAmendScreen)
        }
    } else {
        NothingHere()
    }
    // The request for prodId is sent on every composition of this function and after the branch
    // above has been chosen, so the form reflects what prod held before this call; if prod is
    // still empty, NothingHere is what this pass shows.
    stockViewModel.onTriggeredEvent(StockStateEvent.GetProductEvent(prodId))
}

/**
 * Form for products outside group 5, offering ABV, colour and vegan only; container, sale and
 * sell-by reach AmendProductEvent as empty strings.
 */
@Composable
fun AmendProductScreen(
    stock: Stock,
    viewModel: StockViewModel,
    toUpdateUntappd: (Int, String, String, Int) -> Unit,
    toAmendScreen: () -> Unit
) {
    val scope = rememberCoroutineScope()
    // These are plain locals, not remembered state: each composition resets them and the dropdowns
    // below overwrite them. The click lambda captures the variables themselves, so it sends the
    // values assigned in the composition that created it.
    var abvPick = 0.0
    // Overwritten by the colour dropdown before any click can read it; the fallback used there is
    // the literal "CLEAR", not this resource.
    var colourPick = stringResource(R.string.bc_clear)
    var vegPick = "NO"

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.size(80.dp))

        StockProductRow(stock = stock)

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .size(36.dp)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            abvPick = if (stock.abv != null) {
                selectDropdown(
                    start = stock.abv.toString(),
                    suggestions = stringArrayResource(id = R.array.abv),
                    dropDownTitle = stringResource(id = R.string.abv),
                    displaySize = .25f
                ).toDouble()
            } else {
                selectDropdown(
                    start = "0.0",
                    suggestions = stringArrayResource(id = R.array.abv),
                    dropDownTitle = stringResource(id = R.string.abv),
                    displaySize = .25f
                ).toDouble()
            }
            // Only emptiness is checked here, so colour is used as a non-null string; an empty
            // colour starts the dropdown at "CLEAR".
            colourPick = if (stock.colour.isNotEmpty()) {
                selectDropdown(
                    start = stock.colour,
                    suggestions = stringArrayResource(id = R.array.beerColourName),
                    dropDownTitle = stringResource(id = R.string.colour),
                    displaySize = 0.5f
                )
            } else {
                selectDropdown(
                    start = "CLEAR",
                    suggestions = stringArrayResource(id = R.array.beerColourName),
                    dropDownTitle = stringResource(id = R.string.colour),
                    displaySize = 0.5f
                )
            }
            // A vegan value that is null and one that is empty both start the dropdown at "NO".
            vegPick = if (!stock.vegan.isNullOrEmpty()) {
                selectDropdown(
                    start = stock.vegan,
                    suggestions = stringArrayResource(id = R.array.veganChoice),
                    dropDownTitle = stringResource(id = R.string.vegan),
                    displaySize = 1f
                )
            } else {
                selectDropdown(
                    start = "NO",
                    suggestions = stringArrayResource(id = R.array.veganChoice),
                    dropDownTitle = stringResource(id = R.string.vegan),
                    displaySize = 1f
                )
            }
        }
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .size(36.dp)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The amend event is triggered first, and every navigation below waits for it through
            // the view model's sending job.
            Button(
                onClick = {
                    viewModel.onTriggeredEvent(
                        StockStateEvent.AmendProductEvent(
                            prodId = stock.prodId,
                            abvPick,
                            colourPick,
                            vegPick,
                            "",
                            "",
                            ""
                        )
                    )

                    if (stock.untappdId.isNullOrEmpty() || stock.untappdId.toInt() == 0) {
                        // Once the amend is answered, an unlinked product goes to the Untappd
                        // update screen with its id, name, group and the fw_amendProduct string.
                        scope.launch {
                            // join suspends until the job held in sending completes; when sending
                            // is null the navigation runs at once.
                            viewModel.sending?.join()
                            toUpdateUntappd(
                                stock.prodId,
                                stock.name,
                                appContext.getString(R.string.fw_amendProduct),
                                stock.prodGroup
                            )
                        }
                    } else {
                        // A linked product re-sends its existing Untappd id, then returns to the
                        // amend screen once the amend is answered.
                        viewModel.onTriggeredEvent(
                            StockStateEvent.AddToUntappdEvent(stock.untappdId.toInt())
                        )
                        // sending is read when this coroutine runs, after AddToUntappdEvent has
                        // been triggered, so the wait covers the job sending holds at that point.
                        scope.launch {
                            viewModel.sending?.join()
                            toAmendScreen()
                        }
                    }
                },
                shape = RoundedCornerShape(10.dp),
                content = updateLabel
            )
        }
    }
}


/**
 * Form for group 5 products. It adds container, sale and sell-by to the three fields of
 * AmendProductScreen and uses 4.0 instead of 0.0 as the ABV fallback. After amending it requests
 * the cans stock before any navigation.
 */
@Composable
fun AmendProductBottle(
    stock: Stock,
    viewModel: StockViewModel,
    toUpdateUntappd: (Int, String, String, Int) -> Unit,
    toAmendScreen: () -> Unit,
    toAmendCans: () -> Unit
) {
    val scope = rememberCoroutineScope()
    // These locals are reset on every composition and overwritten by the dropdowns below; the
    // click handler reads the values from the latest composition.
    var abvPick = 4.0
    var colourPick = stringResource(R.string.bc_clear)
    var vegPick = "NO"
    var containerPick = ""
    var salePick = "No"

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.size(80.dp))

        StockProductRow(stock = stock)

        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .size(36.dp)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            abvPick = if (stock.abv != null) {
                selectDropdown(
                    start = stock.abv.toString(),
                    suggestions = stringArrayResource(id = R.array.abv),
                    dropDownTitle = stringResource(id = R.string.abv),
                    displaySize = .25f
                ).toDouble()
            } else {
                selectDropdown(
                    start = "4.0",
                    suggestions = stringArrayResource(id = R.array.abv),
                    dropDownTitle = stringResource(id = R.string.abv),
                    displaySize = .25f
                ).toDouble()
            }
            colourPick = if (stock.colour.isNotEmpty()) {
                selectDropdown(
                    start = stock.colour,
                    suggestions = stringArrayResource(id = R.array.beerColourName),
                    dropDownTitle = stringResource(id = R.string.colour),
                    displaySize = 0.5f
                )
            } else {
                selectDropdown(
                    start = "CLEAR",
                    suggestions = stringArrayResource(id = R.array.beerColourName),
                    dropDownTitle = stringResource(id = R.string.colour),
                    displaySize = 0.5f
                )
            }
            vegPick = if (!stock.vegan.isNullOrEmpty()) {
                selectDropdown(
                    start = stock.vegan,
                    suggestions = stringArrayResource(id = R.array.veganChoice),
                    dropDownTitle = stringResource(id = R.string.vegan),
                    displaySize = 1f
                )
            } else {
                selectDropdown(
                    start = "NO",
                    suggestions = stringArrayResource(id = R.array.veganChoice),
                    dropDownTitle = stringResource(id = R.string.vegan),
                    displaySize = 1f
                )
            }
        }
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .size(36.dp)
        )
        // Second row of pickers, found only in the bottle form.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // A container that is null or empty starts the dropdown at "440ml Can", and the
            // options come from R.array.containers.
            containerPick = if (!stock.container.isNullOrEmpty()) {
                selectDropdown(
                    start = stock.container,
                    suggestions = stringArrayResource(id = R.array.containers),
                    dropDownTitle = stringResource(id = R.string.container_type),
                    displaySize = 0.4f
                )
            } else {
                selectDropdown(
                    start = "440ml Can",
                    suggestions = stringArrayResource(id = R.array.containers),
                    dropDownTitle = stringResource(id = R.string.container_type),
                    displaySize = 0.4f
                )
            }
            // Sale reuses the veganChoice options, so it offers the same set of answers as the
            // vegan pick; a null or empty sale starts at "NO".
            salePick = if (!stock.sale.isNullOrEmpty()) {
                selectDropdown(
                    start = stock.sale,
                    suggestions = stringArrayResource(id = R.array.veganChoice),
                    dropDownTitle = stringResource(id = R.string.sale),
                    displaySize = .5f
                )
            } else {
                selectDropdown(
                    start = "NO",
                    suggestions = stringArrayResource(id = R.array.veganChoice),
                    dropDownTitle = stringResource(id = R.string.sale),
                    displaySize = .5f
                )
            }
        }
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .size(36.dp)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Stored sell-by is day-month-year; hand it to the view model as year, month, day,
            // once for each stored value, so that a date picked afterwards stays picked.
            remember(stock.sellBy) {
            // Characters 0-1, 3-4 and 6-9 are read, so sellBy needs at least ten characters with a
            // two-digit day and month, as in dd-mm-yyyy. A shorter value makes substring throw.
            if (stock.sellBy != null && stock.sellBy != "01-01-0000") {
                val sellByYear = stock.sellBy.substring(6,10)
                // Each substring is already two characters long, so padStart leaves it unchanged.
                val sellByMonth = stock.sellBy.substring(3,5).padStart(2, '0')
                val sellByDay = stock.sellBy.substring(0,2).padStart(2, '0')
                // "01-01-0000" is treated as unset and leaves sellByDate as it is.
                viewModel.setSellBy(sellByYear + appContext.getString(R.string.date_divider) + sellByMonth + appContext.getString(R.string.date_divider) + sellByDay)
            }
            }
            // SellByDateButton gets the same view model, and the update button below reads that
            // view model's sellByDate when clicked.
            SellByDateButton(viewModel)
        }
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .size(36.dp)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Unlike the simpler form, this one sends sellByDate as it stands at click time, so
            // the sent date is the one seeded above or whichever date is set later.
            Button(
                onClick = {
                    viewModel.onTriggeredEvent(
                        StockStateEvent.AmendProductEvent(
                            prodId = stock.prodId,
                            abvPick,
                            colourPick,
                            vegPick,
                            containerPick,
                            salePick,
                            viewModel.sellByDate.value
                        )
                    )

                    val stockId =stock.prodId.toString()
                    if (stock.untappdId.isNullOrEmpty() || stock.untappdId.toInt() == 0) {
                        // Every branch below requests the cans stock for this product, passing
                        // prodId as a string, once the amend is answered, and navigates once that
                        // is answered too.
                        scope.launch {
                            // Waits for the amend to finish, so the cans stock request is
                            // triggered after it.
                            viewModel.sending?.join()
                            viewModel.onTriggeredEvent(
                                StockStateEvent.GetCansStockEvent(
                                    stockId
                                )
                            )
                            // sending is read again here, so this second wait covers the job it
                            // holds after GetCansStockEvent was triggered, before the Untappd
                            // update screen opens.
                            viewModel.sending?.join()
                            toUpdateUntappd(
                                stock.prodId,
                                stock.name,
                                appContext.getString(R.string.fw_amendProduct),
                                stock.prodGroup
                            )
                        }
                    } else {
                        // fromWhere is read inside the click handler, before the coroutine starts.
                        // The exact string "AMEND" sends a linked bottle back to the amend screen,
                        // and any other value sends it to the cans screen.
                        if (fromWhere == "AMEND") {
                            scope.launch {
                                viewModel.sending?.join()
                                viewModel.onTriggeredEvent(
                                    StockStateEvent.GetCansStockEvent(
                                        stockId
                                    )
                                )
                                viewModel.sending?.join()
                                // Runs only after both the amend and the cans stock request have
                                // been waited on.
                                toAmendScreen()
                            }
                        }else{
                            scope.launch {
                                viewModel.sending?.join()
                                viewModel.onTriggeredEvent(
                                    StockStateEvent.GetCansStockEvent(
                                        stockId
                                    )
                                )
                                viewModel.sending?.join()
                                // Reached when fromWhere is anything but "AMEND", after the same
                                // two waits as the branch above.
                                toAmendCans()
                            }
                        }
                    }
                },
                shape = RoundedCornerShape(10.dp),
                content = updateLabelSecond
            )
        }
    }
}
