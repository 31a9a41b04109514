/*
 * Declares the app's Compose colour constants as 0xAARRGGBB values, all fully opaque: general UI
 * and button colours, then beer-shade and cask-state colours, then a three-step status scale.
 */
package uk.co.zensania.cellar.presentation.ui.theme

import androidx.compose.ui.graphics.Color

val blue300 = Color(0xFF64B5F6)
val blue400 = Color(0xFF42A5F5)
val blue500 = Color(0xFF2196F3)
val blue800 = Color(0xFF1565C0)
val cyan100 = Color(0xFFB2EBF2)
val currentlyOn = Color(0xFF1AC6FF)
val purple700 = Color(0xFF7B1FA2)
val doveGreen = Color(0xFF0A381F)
val grey1 = Color(0xFF999999)
val redButton = Color(0xFFF85B33)
val greenButton = Color(0xFF68E619)
val brownButton = Color(0xFF663300)
val grey2 = Color(0xFF212121)
val successColour = Color(0xFF00C853)
val failureColour = Color(0xFFFF3D00)

/**
 * Shades from paleBeer to darkBeer, followed by per-state colours such as tappedBeer and
 * wentOnBeer.
 */
val amberBeer = Color(0xFFFFA000)
val brownBeer = Color(0xFF6D4C41)
val clearBeer = Color(0xFFffffff)
val copperBeer = Color(0xFFFFB74D)
val darkBeer = Color(0xFF000000)
val darkAmberBeer = Color(0xFFFF6F00)
val darkCopperBeer = Color(0xFFFB8C00)
val goldBeer = Color(0xFFFFFF00)
val goldenBeer = Color(0xFFFBC02D)
val lightBeer = Color(0xFFFFE0B2)
val mediumBeer = Color(0xFFE64A19)
val paleBeer = Color(0xFFFFFDE7)
val redBeer = Color(0xFFD50000)
val onSiteBeer = Color(0xFFCCCCFF)
val rackedBeer = Color(0xFFFFCC80)
val spiledBeer = Color(0xFF81D4FA)
val tappedBeer = Color(0xFF43A047)
val wentOnBeer = Color(0xFFD20000)

/**
 * Red, amber and green for required, maybe and safe.
 */
val required = Color(0xFFFF0000)
val safe = Color(0xFF00FF00)
val maybe = Color(0xFFFF9900)
