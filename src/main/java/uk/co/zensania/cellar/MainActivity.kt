/*
 * Hosts the app's Compose UI and two home-screen menus. MainActivity obtains its Hilt component,
 * injects itself once a context exists, prepares the saved-state holder for view models, then
 * draws the top bar over the navigation graph with one shared NavController. Each home screen asks
 * StockViewModel for the global settings, resets the shared productTabs list and rebuilds it
 * through setGlobalSettings before laying out a grid of ButtonCard tiles. setGlobalSettings writes
 * only top-level variables (productTabs, productTabsList and the four *Required flags), so
 * whatever reads them sees the values from the last home-screen composition.
 */
package uk.co.zensania.cellar

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManagerHolder
import javax.inject.Inject
import uk.co.zensania.cellar.presentation.ui.components.util.MyTopBar
import uk.co.zensania.cellar.presentation.ui.navigation.NavigationComponent
import uk.co.zensania.cellar.presentation.ui.theme.CellarTheme
import uk.co.zensania.cellar.utils.appContext
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import uk.co.zensania.cellar.domain.model.Setting
import uk.co.zensania.cellar.presentation.ui.events.StockStateEvent
import uk.co.zensania.cellar.presentation.ui.viewmodels.StockViewModel
import uk.co.zensania.cellar.utils.bottleRequired
import uk.co.zensania.cellar.utils.caskRequired
import uk.co.zensania.cellar.utils.ciderRequired
import uk.co.zensania.cellar.utils.draughtRequired
import uk.co.zensania.cellar.utils.productTabs
import uk.co.zensania.cellar.utils.productTabsList

/**
 * The app's one activity: the top bar over the navigation graph, in the app's theme. Its Hilt
 * component comes from BaseApplication's; it injects the activity once its context is there.
 */
class MainActivity : ComponentActivity(), GeneratedComponentManagerHolder {
    /**
     * Kotlin would turn a property named application into getApplication(), which clashes with the
     * final Activity method, so the getter gets its own JVM name.
     */
    @Inject
    @get:JvmName("getBaseApplication")
    lateinit var application: BaseApplication

    /**
     * Built lazily on first use, which happens in the context-available listener or in onCreate.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    /**
     * ComponentActivity calls context-available listeners from its own onCreate, so the injected
     * field can only be used after super.onCreate has run.
     */
    init {
        addOnContextAvailableListener {
            (generatedComponent() as MainActivity_GeneratedInjector).injectMainActivity(this)
        }
    }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * appContext is set before super.onCreate, so it is already assigned when injection and the
     * listeners run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        appContext = applicationContext
        super.onCreate(savedInstanceState)
        // The holder is kept so that onDestroy can clear it. An invalid holder gets the default
        // creation extras, which lets SavedStateHandle-backed view models be built.
        savedStateHandleHolder = componentManager.savedStateHandleHolder.also {
            if (it.isInvalid) it.setExtras(defaultViewModelCreationExtras)
        }
        setContent {
            // Remembered so it survives recomposition; the top bar and the navigation graph must
            // get this same instance to share one back stack.
            val navController = rememberNavController()
            CellarTheme {
                Column(Modifier.fillMaxSize()) {
                    MyTopBar(navController)
                    NavigationComponent(navController)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    /**
     * Wraps the default factory so that view models requested from this activity, such as through
     * hiltViewModel, are built by Hilt.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}

@SuppressLint("MutableCollectionMutableState", "FlowOperatorInvokedInComposition")
@Composable
fun HomeScreenDove(
    toWhatsNext: () -> Unit,
    toSellBy: () -> Unit,
    toOnSite: (Int) -> Unit,
    toCellar: () -> Unit,
    toTapRoom: () -> Unit,
    toTent: () -> Unit,
    toNewStock: () -> Unit,
    toCans: () -> Unit,
    toDelivery: () -> Unit,
) {
    val stockViewModel = hiltViewModel<StockViewModel>()
    // Runs each time this function composes; the loaded settings are read from globalSetting
    // below.
    stockViewModel.onTriggeredEvent(StockStateEvent.GlobalSettingStockEvent)

    val setting = stockViewModel.globalSetting.value
    // setGlobalSettings appends with +=, so the list is cleared first. Otherwise every
    // recomposition would add the same tab names again.
    productTabs = emptyList()

    // With no settings loaded, productTabs stays empty and the *Required flags keep whatever
    // values they had before.
    if (setting.isNotEmpty()) {
        setGlobalSettings(setting)
    }
    Column(Modifier.fillMaxSize(), Arrangement.Top, Alignment.Start) {
        Spacer(modifier = Modifier.size(64.dp))
        // Row and Column give each later child only the space left over, so the fractions
        // compound. In 1000 px of height after the spacer, the rows get 340, then 0.51 × 660 ≈
        // 337, then the remaining ≈ 323.
        Row(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.34f),
            Arrangement.Start,
            Alignment.Top
        ) {
            // Widths follow the same rule: 0.34 of 1000 px is 340, 0.51 of the remaining 660 is ≈
            // 337, and 1.0 takes the last ≈ 323. The result is three nearly equal columns.
            ButtonCard(toWhatsNext, R.drawable.ic_whats_next, R.string.mnu_whats_next, 0.34f)
            ButtonCard(toSellBy, R.drawable.ic_sell_by, R.string.mnu_sell_by, 0.51f)
            // On Site opens with argument 0.
            ButtonCard({ toOnSite(0) }, R.drawable.ic_on_site, R.string.mnu_on_site, 1.0f)
        }
        Row(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.51f),
            Arrangement.Start,
            Alignment.Top
        ) {
            ButtonCard(toCellar, R.drawable.ic_racked_cellar, R.string.mnu_racked_cellar, 0.34f)
            ButtonCard(toTapRoom, R.drawable.ic_racked_tap_room, R.string.mnu_racked_tap_room, 0.51f)
            ButtonCard(toTent, R.drawable.ic_racked_tent, R.string.mnu_racked_tent, 1.0f)
        }
        Row(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            Arrangement.Start,
            Alignment.Top
        ) {
            ButtonCard(toNewStock, R.drawable.ic_new_stock, R.string.mnu_new_stock, 0.34f)
            ButtonCard(toCans, R.drawable.ic_cans, R.string.mnu_cans, 0.51f)
            ButtonCard(toDelivery, R.drawable.ic_delivery, R.string.mnu_delivery, 1.0f)
        }
    }
}

/**
 * Same settings load and layout as HomeScreenDove, but with two tiles in the lower rows and no
 * tap-room, cans or delivery-cans variants.
 */
@SuppressLint("MutableCollectionMutableState", "FlowOperatorInvokedInComposition")
@Composable
fun HomeScreenGladstone(
    toWhatsNext: () -> Unit,
    toSellBy: () -> Unit,
    toOnSite: (Int) -> Unit,
    toCellar: () -> Unit,
    toTent: () -> Unit,
    toNewStock: () -> Unit,
    toDelivery: () -> Unit,
    ) {
    val stockViewModel = hiltViewModel<StockViewModel>()
    stockViewModel.onTriggeredEvent(StockStateEvent.GlobalSettingStockEvent)

    val setting = stockViewModel.globalSetting.value
    productTabs = emptyList()

    if (setting.isNotEmpty()) {
        setGlobalSettings(setting)
    }
    Column(Modifier.fillMaxSize(), Arrangement.Top, Alignment.Start) {
        Spacer(modifier = Modifier.size(64.dp))
        Row(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.34f),
            Arrangement.Start,
            Alignment.Top
        ) {
            ButtonCard(toWhatsNext, R.drawable.ic_whats_next, R.string.mnu_whats_next, 0.34f)
            ButtonCard(toSellBy, R.drawable.ic_sell_by, R.string.mnu_sell_by, 0.51f)
            ButtonCard({ toOnSite(0) }, R.drawable.ic_on_site, R.string.mnu_on_site, 1.0f)
        }
        Row(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.51f),
            Arrangement.Start,
            Alignment.Top
        ) {
            // With only two tiles in the row, 0.5 and then 1.0 split the width into equal halves.
            ButtonCard(toCellar, R.drawable.ic_racked_cellar, R.string.mnu_racked_cellar, 0.5f)
            ButtonCard(toTent, R.drawable.ic_racked_tent, R.string.mnu_racked_tent, 1.0f)
        }
        Row(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            Arrangement.Start,
            Alignment.Top
        ) {
            ButtonCard(toNewStock, R.drawable.ic_new_stock, R.string.mnu_new_stock, 0.5f)
            ButtonCard(toDelivery, R.drawable.ic_delivery, R.string.mnu_delivery, 1.0f)
        }
    }
}

/**
 * drawableId is a drawable resource id and contentDescription a string resource id, not literal
 * text.
 */
@Composable
fun ButtonCard(
    onClick: () -> Unit,
    drawableId: Int,
    contentDescription: Int,
    columnWidth: Float
) {
    // The fraction is measured against whatever width the parent Row still has, as traced in the
    // home screens.
    Column(
        modifier = Modifier.fillMaxWidth(columnWidth),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End
    ) {
        // Padding is applied before clickable, so the 4 dp margin around the card does not respond
        // to taps.
        Card(
            modifier = Modifier
                .padding(4.dp)
                .clickable { onClick() }
                .fillMaxWidth(),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface,
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 8.dp
            ),
        ) {
            Image(
                painter = painterResource(drawableId),
                contentDescription = stringResource(contentDescription),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(8.dp)
                    .background(MaterialTheme.colorScheme.surface)
            )
        }
    }
}

// Builds the product tabs and the per-type "required" flags from the LIST settings.
fun setGlobalSettings(setting: List<Setting>) {
    // Only LIST settings count. Tabs appear in the same order as the settings list, and a
    // duplicate true entry adds its name twice.
    for (item: Setting in setting) {
        if (item.settingType == "LIST") {
            // Exact string match: "True" or "1" does not add a tab.
            if (item.settingValue == "true") {
                productTabs += item.settingName
            }
            // Each flag gets the raw value string, including "false". For example, CASK=true and
            // CIDER=false give productTabs [CASK], caskRequired "true" and ciderRequired "false".
            if (item.settingName == "CASK") caskRequired = item.settingValue
            if (item.settingName == "DRAUGHT") draughtRequired = item.settingValue
            if (item.settingName == "BOTTLE") bottleRequired = item.settingValue
            if (item.settingName == "CIDER") ciderRequired = item.settingValue
        }
    }
    // toList creates a new list, so later += changes to productTabs do not alter this copy.
    productTabsList = productTabs.toList()
}
