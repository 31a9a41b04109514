/*
 * Content for two cards, one for clean and one for flush, built the same way: a full-width centred
 * column holding a bold 22sp title framed by 10dp spacers. They extend ColumnScope, so a card that
 * lays out its children in a column can take them as content.
 */
package uk.co.zensania.cellar.presentation.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.zensania.cellar.R

/**
 * Nests its own full-width Column so the title is centred whatever alignment the outer column
 * uses.
 */
internal val cleanCardContent: @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This spacer and the matching one after the text give the title equal room on both sides,
        // 10dp plus its 8dp padding each way.
        Spacer(modifier = Modifier.size(10.dp))

        Text(
            text = stringResource(id = R.string.clean),
            modifier = Modifier.padding(8.dp),
            fontSize = 22.sp,
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.size(10.dp))
    }
}

internal val flushCardContent: @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.size(10.dp))
        Text(
            text = stringResource(id = R.string.flush),
            modifier = Modifier
                .padding(8.dp),
            fontSize = 22.sp,
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.size(10.dp))
    }
}
