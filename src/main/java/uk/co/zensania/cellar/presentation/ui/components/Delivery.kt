/*
 * Shows the list of deliveries held by a DeliveryViewModel that Hilt supplies, and turns taps into
 * view-model events. Delivery reads deliveryList. When the list is empty it shows NothingHere and
 * asks the view model to load deliveries. Otherwise DeliveryScreen puts one DeliveryRow card per
 * delivery in a scrolling list. Each card shows the name and quantity through DeliveryProduct and,
 * for real deliveries, DeliveryButtons, whose three callbacks send quantity events that carry the
 * row's prodid, id and current quantity. The quantity only changes in the view model, never in
 * these composables.
 */
package uk.co.zensania.cellar.presentation.ui.components

import androidx.compose.foundation.background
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.domain.model.Delivery
import uk.co.zensania.cellar.presentation.ui.components.util.NothingHere
import uk.co.zensania.cellar.presentation.ui.components.util.simpleVerticalScrollbar
import uk.co.zensania.cellar.presentation.ui.events.DeliveryStateEvent
import uk.co.zensania.cellar.presentation.ui.viewmodels.DeliveryViewModel

@Composable
fun Delivery() {

    // hiltViewModel returns the instance scoped to the nearest ViewModelStoreOwner, so
    // recompositions reuse the same model and its list.
    val model: DeliveryViewModel = hiltViewModel()
    val lst = model.deliveryList.value

    if (lst.isNotEmpty()) {
        DeliveryScreen(deliveries = lst, viewModel = model)
    } else {
        NothingHere()
        // The event is sent as part of composition, so every composition pass that finds the list
        // empty sends GetDeliveryEvent again.
        model.onTriggeredEvent(DeliveryStateEvent.GetDeliveryEvent)
    }
}

@Composable
fun DeliveryScreen(
    deliveries: List<Delivery>,
    viewModel: DeliveryViewModel,
) {

    // The same remembered state drives both the LazyColumn and the scrollbar modifier, so the
    // scrollbar follows the list's scroll position across recompositions.
    val listState = rememberLazyListState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(4.dp),
    ) {

        // Leaves a fixed 84dp gap above the list, inside the 4dp outer padding.
        Spacer(modifier = Modifier.size(84.dp))

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .simpleVerticalScrollbar(listState),
            state = listState
        ) {

            // The index is ignored and no key is given, so items are identified by their position
            // in deliveries.
            itemsIndexed(
                items = deliveries
            ) { _: Int, delivery ->

                DeliveryRow(
                    delivery = delivery,
                    viewModel = viewModel
                )
            }
        }
    }
}

@Composable
fun DeliveryRow(
    delivery: Delivery,
    viewModel: DeliveryViewModel,
) {

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        shape = RoundedCornerShape(20.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            DeliveryProduct(delivery = delivery)

            // The name is compared with the localised no_delivery text. A row whose name matches
            // it is shown as a card with only the name and quantity, with no buttons, so it cannot
            // raise any quantity events.
            if (delivery.name != stringResource(R.string.no_delivery)) {

                // Each callback sends delivery.quantity as it was when this card was composed, and
                // leaves computing the new value to the view model's handling of the event.
                DeliveryButtons(
                    delivery = delivery,
                    onClickDecrease = {
                        viewModel.onTriggeredEvent(
                            DeliveryStateEvent.SubtractFromQuantity(
                                delivery.prodid,
                                delivery.id,
                                delivery.quantity
                            )
                        )
                    },
                    onClickIncrease = {
                        viewModel.onTriggeredEvent(
                            DeliveryStateEvent.AddToQuantity(
                                delivery.prodid,
                                delivery.id,
                                delivery.quantity
                            )
                        )
                    },
                    onClickSubmit = {
                        viewModel.onTriggeredEvent(
                            DeliveryStateEvent.AmendDeliveryEvent(
                                delivery.prodid,
                                delivery.id,
                                delivery.quantity
                            )
                        )
                    }
                )
            }
        }
    }
}

@Composable
fun DeliveryProduct(delivery: Delivery) {

    Row(
        modifier = Modifier.fillMaxWidth()
    ) {

        // Read-only, with a no-op onValueChange, so the field only displays text. It takes 75% of
        // the row's width.
        TextField(
            value = delivery.name,
            modifier = Modifier
                .fillMaxWidth(fraction = 0.75f)
                .background(MaterialTheme.colorScheme.surface),
            onValueChange = {},
            readOnly = true,
            textStyle = TextStyle(fontSize = 22.sp),
            label = hintProductLabel
        )

        // In a Row without weights, fillMaxWidth measures against the width still left. After the
        // 75% name field this gives the quantity the remaining 25%.
        TextField(
            value = delivery.quantity.toString(),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterVertically)
                .background(MaterialTheme.colorScheme.surface),
            onValueChange = {},
            readOnly = true,
            textStyle = TextStyle(fontSize = 22.sp),
            label = quantityLabel
        )
    }
}

@Composable
fun DeliveryButtons(
    delivery: Delivery,
    onClickDecrease: () -> Unit,
    onClickIncrease: () -> Unit,
    onClickSubmit: () -> Unit,
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
    ) {

        // The department text takes 60% of the row. The button column after it fills the remaining
        // 40%.
        Column(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.6f)
        ) {

            Text(
                text = delivery.department, fontSize = 18.sp,
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // SpaceEvenly spreads the three buttons across that 40% with equal gaps.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                IconButton(
                    onClick = { onClickDecrease() }
                ) {
                    Icon(
                        imageVector = Icons.Filled.ArrowDropDown,
                        contentDescription = "Decrease quantity"
                    )
                }

                IconButton(
                    onClick = { onClickIncrease() }
                ) {
                    Icon(
                        imageVector = Icons.Filled.ArrowDropUp,
                        contentDescription = "Increase quantity"
                    )
                }

                // The check button only calls onClickSubmit. In DeliveryRow this sends
                // AmendDeliveryEvent with the row's prodid, id and quantity as they were when the
                // card was last composed.
                IconButton(
                    onClick = { onClickSubmit() }
                ) {
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = "Commit change"
                    )
                }
            }
        }
    }
}
