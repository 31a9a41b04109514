/*
 * Shows a placeholder screen made of a loading wheel, a shrug emoticon and a "Working on it"
 * heading, stacked in a column centred in all the space it is given.
 * CircularIndeterminateProgressBar is the reusable wheel, sized as a fraction of the available
 * width.
 */
package uk.co.zensania.cellar.presentation.ui.components.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun NothingHere() {
    Box(Modifier.fillMaxSize()) {
        // The column is centred inside the full-size box, but its own horizontalAlignment is
        // Start, so the wheel sits at the column's left edge while each text overrides this with
        // CenterHorizontally.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 0.30f asks for 30% of the width the column passes down.
            CircularIndeterminateProgressBar(0.30f)
            Text(
                "¯\\_(ツ)_/¯",
                style = TextStyle(fontSize = 55.sp),
                modifier = Modifier
                    .padding(8.dp)
                    .align(Alignment.CenterHorizontally)
            )
            Text(
                "Working on it",
                style = MaterialTheme.typography.headlineMedium,
                modifier = Modifier
                    .padding(8.dp)
                    .align(Alignment.CenterHorizontally)
            )
        }
    }
}

/** The loading wheel, widthFraction of the width that it is given. */
@Composable
fun CircularIndeterminateProgressBar(widthFraction: Float) {
    // fillMaxWidth(widthFraction) sets the indicator's width to that share of the incoming maximum
    // width, e.g. 0.30f of 400dp gives 120dp.
    CircularProgressIndicator(modifier = Modifier.fillMaxWidth(widthFraction))
}
