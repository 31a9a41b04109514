/*
 * Shows the details of one barrel from a Hilt view model's list of on-site entries. A non-empty
 * list whose first entry has a name becomes a scrolling column with a legend card followed by one
 * card per entry. An empty list shows a placeholder. A first entry with a null name navigates away
 * instead. The racking and next callbacks are handed unchanged to the child components, while the
 * three navigation lambdas are only used for that redirect.
 */
package uk.co.zensania.cellar.presentation.ui.components

import android.content.res.Configuration
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.presentation.ui.components.util.BarrelButtonsLegend
import uk.co.zensania.cellar.presentation.ui.components.util.NothingHere
import uk.co.zensania.cellar.presentation.ui.events.BarrelStateEvent
import uk.co.zensania.cellar.presentation.ui.viewmodels.BarrelViewModel

@Composable
fun BarrelDetails(
    barrelId: Int,
    fromWhere: String,
    prodId: Int,
    rackBarrel: (Int, String, Int) -> Unit,
    onNext: (Int) -> Unit,
    toCellar: () -> Unit,
    toTapRoom: () -> Unit,
    toTent: () -> Unit
    ) {
    val model = hiltViewModel<BarrelViewModel>()
    val configuration = LocalConfiguration.current

    // The list is read once per composition, and this snapshot decides every branch below, so all
    // children see the same entries.
    val onSiteDetails = model.thisDetails.value

    // Any orientation other than landscape, including an undefined one, falls back to the portrait
    // string, which is passed to both the legend and every entry card.
    val screenLayout = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        stringResource(id = R.string.screen_layout_landscape)
    } else {
        stringResource(id = R.string.screen_direction_portrait)
    }

    if (onSiteDetails.isNotEmpty()){
        // Only the first entry's name is checked. A null name sends the user back to the screen
        // named by fromWhere, once for these details and not from composition, and any other
        // fromWhere value renders nothing.
        if (onSiteDetails[0].name == null){
            LaunchedEffect(onSiteDetails) {
                // Matching is exact and case-sensitive, so a value such as "cellar" in lower case
                // triggers no navigation.
                when (fromWhere){
                    "TAPROOM" -> toTapRoom()
                    "TENT" -> toTent()
                    "CELLAR" -> toCellar()
                }
            }
        }
        else {
                Column(
                    modifier = Modifier.fillMaxSize()
                ) {

                    Spacer(modifier = Modifier.size(64.dp))

                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                    ) {
                        // The legend card is the first lazy item rather than a fixed header, so it
                        // scrolls out of view along with the entries.
                        LazyColumn {
                            item {
                                Card(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(4.dp),
                                    shape = RoundedCornerShape(size = 12.dp),
                                    elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
                                ) {
                                    BarrelButtonsLegend(
                                        screenLayout = screenLayout,
                                        rackBarrel = rackBarrel,
                                        onNext = onNext
                                    )
                                }
                            }
                            // The index is ignored. With three entries the column holds four
                            // items: the legend, then one detail card per entry, each with the
                            // same fixed origin label.
                            itemsIndexed(onSiteDetails) { _, onSiteDetail ->
                                SellByBarrelDetails(
                                    onSiteDetail,
                                    screenLayout,
                                    stringResource(R.string.where_from_barrel),
                                    rackBarrel,
                                    onNext
                                )
                            }
                        }
                    }
                }
            }
    }
    else {
        NothingHere()
    }

    // This request sits in the composable body rather than in an effect, so it runs on every
    // recomposition. Because it comes after the branching above, the first composition renders
    // whatever list the model already holds.
    model.onTriggeredEvent(BarrelStateEvent.BarrelDetailsEvent(barrelId))
}
