package uk.co.zensania.cellar.presentation.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * All colours are ARGB with a fully opaque 0xFF alpha byte.
 */
val Blue300 = Color(0xFF64B5F6)
val Blue400 = Color(0xFF42A5F5)
val Blue500 = Color(0xFF2196F3)
val Blue800 = Color(0xFF1565C0)
val Cyan100 = Color(0xFFB2EBF2)
val CurrentlyOn = Color(0xFF1AC6FF)
val Purple700 = Color(0xFF7B1FA2)
val DoveGreen = Color(0xFF0A381F)
val Grey1 = Color(0xFF999999)
val RedButton = Color(0xFFF85B33)
val GreenButton = Color(0xFF68E619)
val BrownButton = Color(0xFF663300)
val Grey2 = Color(0xFF212121)
val SuccessColour = Color(0xFF00C853)
val FailureColour = Color(0xFFFF3D00)

/**
 * Beer shade swatches. ClearBeer is pure white and DarkBeer pure black.
 */
val AmberBeer = Color(0xFFFFA000)
val BrownBeer = Color(0xFF6D4C41)
val ClearBeer = Color(0xFFffffff)
val CopperBeer = Color(0xFFFFB74D)
val DarkBeer = Color(0xFF000000)
val DarkAmberBeer = Color(0xFFFF6F00)
val DarkCopperBeer = Color(0xFFFB8C00)
val GoldBeer = Color(0xFFFFFF00)
val GoldenBeer = Color(0xFFFBC02D)
val LightBeer = Color(0xFFFFE0B2)
val MediumBeer = Color(0xFFE64A19)
val PaleBeer = Color(0xFFFFFDE7)
val RedBeer = Color(0xFFD50000)
/**
 * These names match barrel stages: on site, racked, spiled, tapped and went on.
 */
val OnSiteBeer = Color(0xFFCCCCFF)
val RackedBeer = Color(0xFFFFCC80)
val SpiledBeer = Color(0xFF81D4FA)
val TappedBeer = Color(0xFF43A047)
val WentOnBeer = Color(0xFFD20000)

/**
 * Pure red, pure green and orange.
 */
val Required = Color(0xFFFF0000)
val Safe = Color(0xFF00FF00)
val Maybe = Color(0xFFFF9900)
