/*
 * Renders a rack entry as a card holding a square column with a beer name above a rounded
 * display-name badge. The four card variants share the same shape, padding and elevation and
 * differ only in what a tap does. RackBarrelCardOn runs onClick and then passes prodId to
 * toOnSiteDetail, RackedBarrelCardOn runs onClick alone, and both Off variants register an empty
 * handler. Each variant hands the same Rack fields and colours to DisplayBarrel. The card colour
 * is reused behind the beer name, while the rack colour, or the theme surface when null, backs the
 * badge.
 */
package uk.co.zensania.cellar.presentation.ui.components.util

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.zensania.cellar.domain.model.Rack

/**
 * Tappable variant that also reports which product was tapped, using prodId supplied by the caller
 * rather than anything read from details.
 */
@Composable
fun RackBarrelCardOn(
    details: Rack,
    prodId: Int,
    cardColour: Color,
    rackColour: Color?,
    onClick: () -> Unit,
    toOnSiteDetail: (Int) -> Unit
) {
    val cardShape: Shape = RoundedCornerShape(20.dp)
    // Top padding is half of this value, so each card gets 8dp above and 16dp on its other sides;
    // cards stacked vertically therefore sit 24dp apart (16 below one plus 8 above the next).
    val cardPadding = 16.dp
    val elevation = 8.dp
    Card(
        modifier = Modifier
            .padding(
                start = cardPadding,
                top = cardPadding / 2,
                end = cardPadding,
                bottom = cardPadding
            )
            .clickable {
                // onClick runs first, so whatever it does has happened before prodId is passed on.
                onClick()
                toOnSiteDetail(prodId)
            },
        shape = cardShape,
        colors = CardDefaults.cardColors(containerColor = cardColour),
        elevation = CardDefaults.cardElevation(defaultElevation = elevation)
    ) {
        DisplayBarrel(details.name, details.displayName, cardColour, rackColour)
    }
}

/**
 * Display-only variant: the empty clickable still gives the card click handling and touch
 * feedback, but a tap triggers nothing.
 */
@Composable
fun RackBarrelCardOff(
    details: Rack,
    cardColour: Color,
    rackColour: Color?
) {
    val cardShape: Shape = RoundedCornerShape(20.dp)
    val cardPadding = 16.dp
    val elevation = 8.dp
    Card(
        modifier = Modifier
            .padding(
                start = cardPadding,
                top = cardPadding / 2,
                end = cardPadding,
                bottom = cardPadding
            )
            .clickable { },
        shape = cardShape,
        colors = CardDefaults.cardColors(containerColor = cardColour),
        elevation = CardDefaults.cardElevation(defaultElevation = elevation)
    ) {
        DisplayBarrel(details.name, details.displayName, cardColour, rackColour)
    }
}

/**
 * Tappable variant that takes no product id, so a tap only calls onClick.
 */
@Composable
fun RackedBarrelCardOn(
    details: Rack,
    onClick: () -> Unit,
    cardColour: Color,
    rackColour: Color?
) {
    val cardShape: Shape = RoundedCornerShape(20.dp)
    val cardPadding = 16.dp
    val elevation = 8.dp
    Card(
        modifier = Modifier
            .padding(
                start = cardPadding,
                top = cardPadding / 2,
                end = cardPadding,
                bottom = cardPadding
            )
            .clickable { onClick() },
        shape = cardShape,
        colors = CardDefaults.cardColors(containerColor = cardColour),
        elevation = CardDefaults.cardElevation(defaultElevation = elevation)
    ) {
        DisplayBarrel(details.name, details.displayName, cardColour, rackColour)
    }
}

/**
 * Same layout and empty click handler as RackBarrelCardOff; the two can be used interchangeably.
 */
@Composable
fun RackedBarrelCardOff(
    details: Rack,
    cardColour: Color,
    rackColour: Color?
) {
    val cardShape: Shape = RoundedCornerShape(20.dp)
    val cardPadding = 16.dp
    val elevation = 8.dp
    Card(
        modifier = Modifier
            .padding(
                start = cardPadding,
                top = cardPadding / 2,
                end = cardPadding,
                bottom = cardPadding
            )
            .clickable { },
        shape = cardShape,
        colors = CardDefaults.cardColors(containerColor = cardColour),
        elevation = CardDefaults.cardElevation(defaultElevation = elevation)
    ) {
        DisplayBarrel(details.name, details.displayName, cardColour, rackColour)
    }
}

@Composable
fun DisplayBarrel(
    beerName: String?,
    displayName: String?,
    cardBackground: Color,
    rackColour: Color?
) {
    // aspectRatio(1.0f) makes the column's height equal its width, so a card's height follows its
    // content width instead of the length of its text.
    Column(
        modifier = Modifier
            .wrapContentSize(Alignment.Center)
            .aspectRatio(1.0f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BeerName(beerName, cardBackground)
        DisplayName(displayName, rackColour)
    }
}

/**
 * Text colour is onPrimary whatever cardBackground is, so readability depends on the caller
 * choosing a compatible card colour.
 */
@Composable
fun BeerName(beerName: String?, cardBackground: Color) {
    // Long names wrap inside the fixed 180dp width because softWrap is true, which can make the
    // name take several lines.
    if (beerName != null) {
        Text(
            text = beerName,
            modifier = Modifier
                .padding(8.dp)
                .width(180.dp)
                .background(cardBackground)
                .wrapContentWidth(Alignment.CenterHorizontally),
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            softWrap = true
        )
    } else {
        // A null name still draws an empty text with identical styling, so the name slot keeps a
        // 22sp line plus 8dp padding and the badge below does not move up.
        Text(
            text = "",
            modifier = Modifier
                .padding(8.dp)
                .width(180.dp)
                .background(cardBackground)
                .wrapContentWidth(Alignment.CenterHorizontally),
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            softWrap = true
        )
    }
}

/**
 * Badge card drawn even when displayName is null, in which case it has no text content.
 */
@Composable
fun DisplayName(displayName: String?, rackColour: Color?) {
    Card(
        modifier = Modifier
            .padding(8.dp),
        shape = RoundedCornerShape(20.dp)
    ) {
        // Falls back to the theme surface colour when no rack colour is set
        val bgColor = rackColour ?: MaterialTheme.colorScheme.surface
        if (displayName != null) {
            // softWrap is false, so the display name stays on one line and anything wider than
            // 180dp is not wrapped onto a second line.
            Text(
                text = displayName,
                modifier = Modifier
                    .width(180.dp)
                    .background(bgColor)
                    .wrapContentWidth(Alignment.CenterHorizontally),
                color = MaterialTheme.colorScheme.onPrimary,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                softWrap = false
            )
        }
    }
}
