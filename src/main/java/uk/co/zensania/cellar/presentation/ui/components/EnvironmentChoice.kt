/*
 * Shows the starting screen, where the user picks one of two locations, or an update prompt if the
 * loaded version does not match. It gets a StockViewModel through Hilt, asks it for version data,
 * then reads the `versions` list. If the first entry's version differs from the expected string,
 * ErrorMessage is shown, and its confirm action calls getNewVersion, which opens a web page and
 * ends the process. Otherwise, or while the list is still empty, two LocationButtons are shown.
 * Each button stores its label with setPickedLoc before calling toStart, so the choice is recorded
 * before the caller moves on.
 */
package uk.co.zensania.cellar.presentation.ui.components

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlin.system.exitProcess
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.presentation.ui.components.util.ErrorMessage
import uk.co.zensania.cellar.presentation.ui.events.StockStateEvent
import uk.co.zensania.cellar.presentation.ui.theme.failureColour
import uk.co.zensania.cellar.presentation.ui.viewmodels.StockViewModel
import uk.co.zensania.cellar.utils.appContext
import uk.co.zensania.cellar.utils.setPickedLoc

@Composable
fun EnvironmentChoice(toStart: () -> Unit) {
    val stockViewModel = hiltViewModel<StockViewModel>()
    // Requests the version data; the list read next stays empty until that request has produced
    // entries, a case handled by the else branch.
    stockViewModel.onTriggeredEvent(StockStateEvent.VersionStockEvent)
    val version = stockViewModel.versions.value
    val ui = remember { mutableStateOf(false) }

// Shows a pop-up to update the app
    if (version.isNotEmpty()) {
        if (version[0].version != "1.0.0.0") {
            ui.value = true
            // The dismiss and confirm lambdas both flip the flag, and only confirm goes on to open
            // the update page.
            ErrorMessage(stringResource(R.string.version_message), failureColour, {ui.value = !ui.value}) {
                ui.value = !ui.value
                getNewVersion()
            }
        }
        else {

            // This layout is repeated in the empty-list branch, so a change to one should be made
            // to both.
            Column(modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center) {
                Row(modifier = Modifier
                    .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top) {
                    LocationButton(
                        showText = "DOVE",
                        toStart = toStart,
                        iconName = R.drawable.ic_doveround
                    )
                }
                Spacer(modifier = Modifier.size(20.dp))
                Row(modifier = Modifier
                    .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top) {
                    LocationButton(
                        showText = "GLADSTONE",
                        toStart = toStart,
                        iconName = R.drawable.ic_gladstoneround
                    )
                }
            }
        }
    } else  {
        // Until any version has loaded, the location buttons are shown so the user can still carry
        // on.
        Column(modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center) {
            Row(modifier = Modifier
                .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top) {
                LocationButton(
                    showText = "DOVE",
                    toStart = toStart,
                    iconName = R.drawable.ic_doveround
                )
            }
            Spacer(modifier = Modifier.size(20.dp))
            Row(modifier = Modifier
                .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top) {
                LocationButton(
                    showText = "GLADSTONE",
                    toStart = toStart,
                    iconName = R.drawable.ic_gladstoneround
                )
            }
        }
        // Sends the version request again on each composition while the list stays empty.
        stockViewModel.onTriggeredEvent(StockStateEvent.VersionStockEvent)
    }
}

fun getNewVersion() {
    // This is not an Activity context, which is why FLAG_ACTIVITY_NEW_TASK is added below; without
    // it startActivity would throw.
    val context = appContext
    val intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("https://orders.stockroom.example/")
    )
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // A null result means no installed app can open the link, so a toast is shown instead of
    // letting startActivity throw ActivityNotFoundException.
    if (intent.resolveActivity(context.packageManager) != null) {
        context.startActivity(intent)
        // The process ends right after handing off to the browser, so the current build does not
        // keep running.
        exitProcess(0)
    } else {
        Toast.makeText(
            context,
            "There is no app to handle this",
            Toast.LENGTH_LONG,
        ).show()
    }
}


@Composable
fun LocationButton(
    showText: String, toStart: () -> Unit, iconName: Int
) {
    val elevation = ButtonDefaults.buttonElevation(
        // Setting elevation for DEFAULT state
        defaultElevation = 16.dp
    )


    val shape = RoundedCornerShape(40.dp) // Corner radius of 40dp
    // Keyed on both inputs, so the click lambda is rebuilt only when the label or the callback
    // changes.
    val onClick = remember(showText, toStart) {
        {
            // The stored location is the same text shown on the button, for example "DOVE".
            setPickedLoc(showText)
            toStart()
        }
    }

    OutlinedButton(
        onClick = onClick, shape = shape, elevation = elevation
    ) {
        Text(text = showText, fontSize = 40.sp)
        Spacer(modifier = Modifier.size(20.dp))
        Icon(
            painter = painterResource(id = iconName),
            contentDescription = "icon",
            modifier = Modifier.size(64.dp)
        )

    }
}
