package uk.co.zensania.cellar.presentation.ui.components.util

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import uk.co.zensania.cellar.R

//region Titles
val amendProductTitle = @Composable {
    // Every title here shares 8dp padding and 24sp text. Change them together so screens keep
    // matching headers.
    Text(
        stringResource(R.string.amend_product),
        modifier = Modifier.padding(8.dp),
        fontSize = 24.sp
    )
}

/**
 * The title text comes from resources, so it follows the device locale.
 */
val priceRangeTitle = @Composable {
    Text(
        stringResource(R.string.price_range),
        modifier = Modifier.padding(8.dp),
        fontSize = 24.sp
    )
}

val findUntappdTitle = @Composable {
    Text(
        stringResource(R.string.find_untappd),
        modifier = Modifier.padding(8.dp),
        fontSize = 24.sp
    )
}

val fizzScheduleTitle = @Composable {
    Text(
        stringResource(R.string.mnu_fizz_schedule),
        modifier = Modifier.padding(8.dp),
        fontSize = 24.sp
    )
}

val fizzCleaningTitle = @Composable {
    Text(
        stringResource(R.string.mnu_fizz_cleaning),
        modifier = Modifier.padding(8.dp),
        fontSize = 24.sp
    )
}
//endregion

//region Icons
val moreMenuIcon = @Composable {
    // At 28dp this is larger than Icon's default 24dp. The localised content description is what
    // accessibility services announce.
    Icon(
        imageVector = Icons.Filled.MoreHoriz,
        contentDescription = stringResource(R.string.cd_more_menu),
        modifier = Modifier.size(28.dp)
    )
}
//endregion
