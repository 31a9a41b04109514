/*
 * Shared helpers for the cellar screens: process-wide mutable selection state, date splitting into
 * year, month and day strings, and mappings from rack numbers, beer colour names and barrel or keg
 * dates to Compose colours. appContext must be assigned before beerColour or either month
 * conversion runs, because they read string resources through it; reading a lateinit var before
 * assignment throws UninitializedPropertyAccessException. rackColour reads pickedLoc, so the
 * location should be set before racks are coloured.
 */
package uk.co.zensania.cellar.utils

import android.content.Context
import androidx.compose.ui.graphics.Color
import java.text.DecimalFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import uk.co.zensania.cellar.R
import uk.co.zensania.cellar.presentation.ui.theme.*

const val FROM_CANS = "CANS"
const val FROM_AMEND = "AMEND"

var pickBarrelId = 0
var pickProdId = 0
lateinit var appContext: Context
var rackedFrom = ""
var fromWhere = ""
/**
 * rackColour uses this to pick its table; only the exact value "DOVE" selects the larger one.
 */
var pickedLoc = ""

// Kotlin callers reach the vars above through these; the JVM names keep them apart from the
// vars' own accessors.
@JvmName("appContextValue") fun getAppContext(): Context = appContext
@JvmName("pickLoc") fun setPickedLoc(loc: String) { pickedLoc = loc }
@JvmName("pickedLocValue") fun getPickedLoc(): String = pickedLoc
@JvmName("fromWhereTo") fun setFromWhere(from: String) { fromWhere = from }
@JvmName("rackedFromTo") fun setRackedFrom(from: String) { rackedFrom = from }

/**
 * Always two decimals with at least one integer digit, so 3.5 formats as "3.50" and .5 as "0.50".
 */
val df = DecimalFormat("#0.00")

/**
 * Formats now as yyyy-MM-dd and slices fixed positions, so month and day keep leading zeros, such
 * as "03".
 */
fun todayDate() : TodayDate {
    val dateIn = LocalDateTime.now()
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    val text = dateIn.format(formatter)

    val sYear = text.substring(0,4)
    val sMonth = text.substring(5, 7)
    val sDay = text.substring(8, 10)

    return TodayDate(sYear, sMonth, sDay)
}

/**
 * Same split after shifting by noOfMonths, which may be negative; plusMonths clamps the day, so
 * the 31st plus one month lands on the 30th in a 30-day month.
 */
fun monthDate(noOfMonths: Long) : TodayDate {
    val dateIn = LocalDateTime.now().plusMonths(noOfMonths)
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    val text = dateIn.format(formatter)

    val sYear = text.substring(0,4)
    val sMonth = text.substring(5, 7)
    val sDay = text.substring(8, 10)

    return TodayDate(sYear, sMonth, sDay)
}

/**
 * The last character of display is dropped and the rest parsed, so "12A" gives 12; a non-numeric
 * remainder throws NumberFormatException. At DOVE, 1-2 and 5-6 are blue, 3-4 gold, 7-16 grey and
 * 17-19 amber; elsewhere 1-3 are grey and 4-6 amber. Any other number keeps blue800.
 */
fun rackColour(display: String): Color {
    var cardColour = blue800

    if(pickedLoc == "DOVE")
        when(display.dropLast(1).toInt()) {
            7 -> cardColour = grey1
            8 -> cardColour = grey1
            9 -> cardColour = grey1
            10 -> cardColour = grey1
            11 -> cardColour = grey1
            12 -> cardColour = grey1
            13 -> cardColour = grey1
            14 -> cardColour = grey1
            15 -> cardColour = grey1
            16 -> cardColour = grey1
            17 -> cardColour = amberBeer
            18 -> cardColour = amberBeer
            19 -> cardColour = amberBeer
            3 -> cardColour = goldBeer
            4 -> cardColour = goldBeer
            5 -> cardColour = blue800
            6 -> cardColour = blue800
            1 -> cardColour = blue800
            2 -> cardColour = blue800
        }
    else {
        when(display.dropLast(1).toInt()) {
            1 -> cardColour = grey1
            2 -> cardColour = grey1
            3 -> cardColour = grey1
            4 -> cardColour = amberBeer
            5 -> cardColour = amberBeer
            6 -> cardColour = amberBeer
        }
    }
    return cardColour
}

/**
 * Matches against localized string resources, so the name must equal the current locale's text
 * exactly. Only dark gets white text; an unknown name falls back to clearBeer with black text.
 */
fun beerColour(colour: String) : ScreenColour{
    val sCol = ScreenColour(clearBeer, Color.Black)

    when {
        colour == appContext.getString(R.string.bc_amber) -> {
            sCol.cardColour = amberBeer
            sCol.textColour = Color.Black
        }
        colour == appContext.getString(R.string.bc_brown) -> {
            sCol.cardColour = brownBeer
            sCol.textColour = Color.Black
        }
        colour == appContext.getString(R.string.bc_copper) -> {
            sCol. cardColour = copperBeer
            sCol.textColour = Color.Black
        }
        colour == appContext.getString(R.string.bc_dark) -> {
            sCol. cardColour = darkBeer
            sCol.textColour = Color.White
        }
        colour == appContext.getString(R.string.bc_darkamber) -> {
            sCol. cardColour = darkAmberBeer
            sCol.textColour = Color.Black
        }
        colour == appContext.getString(R.string.bc_darkcopper) -> {
            sCol. cardColour = darkCopperBeer
            sCol.textColour = Color.Black
        }
        colour == appContext.getString(R.string.bc_gold) -> {
            sCol. cardColour = goldBeer
            sCol.textColour = Color.Black
        }
        colour == appContext.getString(R.string.bc_golden) -> {
            sCol. cardColour = goldenBeer
            sCol.textColour = Color.Black
        }
        colour == appContext.getString(R.string.bc_light) -> {
            sCol. cardColour = lightBeer
            sCol.textColour = Color.Black
        }
        colour == appContext.getString(R.string.bc_medium) -> {
            sCol. cardColour = mediumBeer
            sCol.textColour = Color.Black
        }
        colour == appContext.getString(R.string.bc_pale) -> {
            sCol. cardColour = paleBeer
            sCol.textColour = Color.Black
        }
        colour == appContext.getString(R.string.bc_red) -> {
            sCol. cardColour = redBeer
            sCol.textColour = Color.Black
        }
        else -> {
            sCol. cardColour = clearBeer
            sCol.textColour = Color.Black
        }
    }
    return sCol
}

/**
 * Branch order decides ties: tapped without wentOn wins over spiled, and wentOn counts only when
 * spiled and tapped are also set. Racked is checked only after those, so racked plus spiled with
 * no wentOn gives spiledBeer. Nothing matching leaves onSiteBeer.
 */
fun barrelState(state: BarrelState) : Color {
    var cardColor = onSiteBeer  // Onsite

    if(state.tapped != null && state.wentOn == null)
        cardColor = tappedBeer //Tapped
    else if(state.spiled != null && state.wentOn == null)
        cardColor = spiledBeer
    else if(state.wentOn != null && state.spiled != null && state.tapped != null)
        cardColor = wentOnBeer   //Went on
    else if(state.racked != null)
        cardColor = rackedBeer

    return cardColor
}

/**
 * A keg has two colours here: tapped until wentOn is set.
 */
fun kegState(state: KegState) : Color {
    return when (state.wentOn) {
        null -> {
            tappedBeer
        }
        else -> {
            wentOnBeer
        }
    }
}

/**
 * Treats inMonth as a 1-based index into monthName, so 1 gives the first entry; an out-of-range
 * value returns an empty string.
 */
fun convertMonthToText(inMonth: Int): String {
    var outMonth = ""
    val monthListTxt: Array<String> = appContext.resources.getStringArray(R.array.monthName)
    var counter = 0

    monthListTxt.forEach {
        if(inMonth == ++counter) {
            outMonth = it
        }
    }

    return outMonth
}

/**
 * Reverse lookup giving the 1-based position; an unmatched name returns 1, and a repeated name
 * returns its last position.
 */
fun convertMonthToInt(inMonth: String): Int {
    var outMonth = 1
    val monthListTxt: Array<String> = appContext.resources.getStringArray(R.array.monthName)
    var counter = 0

    monthListTxt.forEach {
        counter++
        if(inMonth == it) {
            outMonth = counter
        }
    }

    return outMonth
}

/**
 * Returns the day of month of the first Monday, always 1 to 7; an invalid month throws
 * DateTimeException from LocalDate.of.
 */
fun findStartDayOfMonth(month: Int, year: Int): Int {
    val currentMonth = LocalDate.of(year, month,1)

    val adjuster = TemporalAdjusters.dayOfWeekInMonth(1, DayOfWeek.MONDAY)
    val firstMonday = currentMonth.with(adjuster)

    // ISO date string ends in the two-digit day of month
    val stDate = firstMonday.toString()
    return stDate.takeLast(2).toInt()
}
