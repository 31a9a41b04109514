/*
 * Shows the on-site details of one product as a scrolling list of tinted cards, one per record,
 * under a sticky header that holds the matching button legend. OnSiteDetails reads the list held
 * by the Hilt view model. When that list is empty, it shows a placeholder and sends an event
 * asking the view model to load details for the given id, so a later recomposition finds data. If
 * the first record has no name, it navigates away through toOnSite(0). Each row chooses a barrel
 * or keg card from its prodGroup, and only barrel cards receive the rack and next callbacks.
 */
package uk.co.zensania.cellar.presentation.ui.components

import android.content.res.Configuration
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
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.presentation.ui.components.util.BarrelButtons
import uk.co.zensania.cellar.presentation.ui.components.util.BarrelButtonsLegend
import uk.co.zensania.cellar.presentation.ui.components.util.KegButtons
import uk.co.zensania.cellar.presentation.ui.components.util.KegButtonsLegend
import uk.co.zensania.cellar.presentation.ui.components.util.NothingHere
import uk.co.zensania.cellar.presentation.ui.components.util.simpleVerticalScrollbar
import uk.co.zensania.cellar.presentation.ui.events.BarrelStateEvent
import uk.co.zensania.cellar.presentation.ui.viewmodels.BarrelViewModel
import uk.co.zensania.cellar.utils.BarrelParameters
import uk.co.zensania.cellar.utils.BarrelState
import uk.co.zensania.cellar.utils.KegParameters
import uk.co.zensania.cellar.utils.KegState
import uk.co.zensania.cellar.utils.barrelState
import uk.co.zensania.cellar.utils.kegState

@Composable
fun OnSiteDetails(
	id: Int,
 	rackBarrel: (Int, String, Int) -> Unit,
 	onNext: (Int) -> Unit,
	toOnSite: (Int) -> Unit
) {
	val viewModel: BarrelViewModel = hiltViewModel()
	val configuration = LocalConfiguration.current
	val onSiteDetails = viewModel.onSiteDetails.value
	// Starts empty and is overwritten by each row as it composes, so the title shows the name of
	// the last row composed; writing it during composition schedules another recomposition.
	var onSiteProduct by remember { mutableStateOf("") }
	// Landscape picks one resource and every other orientation falls back to the portrait one; the
	// string is passed down so buttons and legends can choose their layout.
	val screenLayout =
		if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) stringResource(R.string.screen_layout_landscape)
		else stringResource(R.string.screen_direction_portrait)
	val listState = rememberLazyListState()

	if (onSiteDetails.isNotEmpty()) {
		// Only the first record is checked, and toOnSite is called straight from composition, so
		// it runs again on every recomposition while that record lacks a name.
		if (onSiteDetails[0].name == null) {
			/* no detail to display (name is missing) */
			toOnSite(0)
		} else {
			/* details to display for this product */
			Column(
				modifier = Modifier.fillMaxSize(),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start
			) {
				Spacer(modifier = Modifier.size(80.dp))
				Row(
					modifier = Modifier.fillMaxWidth(),
					horizontalArrangement = Arrangement.Start,
					verticalAlignment = Alignment.Top,
				) {
					Text(
						text = onSiteProduct,
						modifier = Modifier.padding(8.dp),
						fontSize = 22.sp
					)
				}
				LazyColumn(
					state = listState,
					modifier = Modifier
						.padding(8.dp)
						.fillMaxWidth()
						.simpleVerticalScrollbar(
							listState
						)
				) {
					// The header follows the first record only: prodGroup 2 gets the barrel legend
					// wired to rackBarrel and onNext, and any other value gets the keg legend.
					if (onSiteDetails[0].prodGroup == 2) {
						stickyHeader {
							Card(
								shape = RoundedCornerShape(12.dp),
								modifier = Modifier
									.fillMaxWidth()
									.padding(4.dp),
								elevation = CardDefaults.cardElevation(
									defaultElevation = 8.dp
								)
							) {
								BarrelButtonsLegend(
									screenLayout,
									rackBarrel,
									onNext
								)
							}
						}
					} else {
						stickyHeader {
							Card(
								shape = RoundedCornerShape(12.dp),
								modifier = Modifier
									.fillMaxWidth()
									.padding(4.dp),
								elevation = CardDefaults.cardElevation(
									defaultElevation = 8.dp
								)
							) {
								KegButtonsLegend(screenLayout)
							}
						}
					}
					// Each item picks its own card type, so a list mixing groups would show keg
					// and barrel cards under a single header.
					itemsIndexed(
						items = onSiteDetails
					) { _, item ->
						if (item.prodGroup == 2) {
							// Barrel colour is derived from the racked, spiled, tapped and wentOn
							// values, while keg colour further down depends on wentOn alone.
							val cardColour = barrelState(
								BarrelState(
									item.racked,
									item.spiled,
									item.tapped,
									item.wentOn
								)
							)
							// The type is the literal 2 matching this branch, whereFrom marks
							// requests as coming from this screen, and position comes from
							// item.display.
							OnSiteBarrelDetails(
								2,
								screenLayout,
								cardColour,
								BarrelParameters(
									item.prodId,
									item.barrelId,
									item.sellBy,
									item.racked,
									item.spiled,
									item.tapped,
									item.wentOn,
									whereFrom = stringResource(R.string.where_from_on_site_details),
									position = item.display
								),
								rackBarrel,
								onNext
							)
							// Throws if this row's name is null, because only the first record's
							// name was checked above.
							onSiteProduct = item.name!!
						} else {
							val cardColour = kegState(
								KegState(
									item.wentOn
								)
							)
							// Keg cards pass the row's real prodGroup as their type and the
							// literal "ONSITE" as origin, where barrel cards use a string
							// resource.
							OnSiteKegDetails(
								item.prodGroup,
								screenLayout,
								cardColour,
								KegParameters(
									item.prodId,
									item.barrelId,
									item.sellBy,
									item.wentOn,
									"ONSITE"
								)
							)
							onSiteProduct = item.name!!
						}
					}
				}
			}
		}
	}else{
		NothingHere()
		// Sent from composition, so every recomposition while the list stays empty sends another
		// load request for this id.
		viewModel.onTriggeredEvent(
			BarrelStateEvent.OnSiteDetailsRequiredEvent(id)
		)
	}
}

/**
 * Wraps BarrelButtons in a rounded, elevated card tinted with cardColour, passing both callbacks
 * through unchanged.
 */
@Composable
fun OnSiteBarrelDetails(
	barrelType: Int,
	screenLayout: String,
	cardColour: Color,
	barrelParameters: BarrelParameters,
	rackBarrel: (Int, String, Int) -> Unit,
	onNext: (Int) -> Unit
) {
	Card(
		shape = RoundedCornerShape(12.dp),
		modifier = Modifier
			.fillMaxWidth()
			.padding(4.dp),
		colors = CardDefaults.cardColors(
			containerColor = cardColour
		),
		elevation = CardDefaults.cardElevation(
			defaultElevation = 8.dp
		)
	) {
		BarrelButtons(
			barrelParameters,
			barrelType,
			screenLayout,
			rackBarrel,
			onNext
		)
	}
}

/**
 * Same card styling as the barrel version, but KegButtons gets no callbacks, so keg rows cannot
 * trigger racking or moving on from here.
 */
@Composable
fun OnSiteKegDetails(
	barrelType: Int,
	screenLayout: String,
	cardColour: Color,
	kegParameters: KegParameters
) {
	Card(
		shape = RoundedCornerShape(12.dp),
		modifier = Modifier
			.fillMaxWidth()
			.padding(4.dp),
		colors = CardDefaults.cardColors(
			containerColor = cardColour
		),
		elevation = CardDefaults.cardElevation(
			defaultElevation = 8.dp
		)

	) {
		KegButtons(
			kegParameters,
			barrelType,
			screenLayout
		)
	}
}
