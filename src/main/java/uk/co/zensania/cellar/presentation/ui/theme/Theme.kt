/*
 * Wraps app content in two nested themes. The Wear Compose theme supplies only the shared
 * AppShapes, and the Material 3 theme inside it supplies the colours. The content then sits in a
 * full-size box, painted black in dark mode and grey1 otherwise, and aligned to the top-left.
 */
package uk.co.zensania.cellar.presentation.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.wear.compose.material.MaterialTheme

/**
 * Fixed dark palette used when dynamic colour is off; only the four listed roles are set, and all
 * others keep the darkColorScheme defaults.
 */
private val DarkColors: ColorScheme = darkColorScheme(
    primary = blue500,
    secondary = blue300,
    background = grey2,
    surface = Color.DarkGray,
)
/**
 * Background is not set here, so the light default applies to the scheme, while the Box in
 * CellarTheme paints grey1 behind the content.
 */
private val LightColors: ColorScheme = lightColorScheme(
    primary = blue500,
    secondary = blue300,
    surface = Color.White
)

@Composable
fun CellarTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    MaterialTheme(
        shapes = AppShapes
    ) {
        // The dynamic scheme, or else the dark or light one, is the Material 3 theme of the content.
        val colorScheme = if (dynamicColor) {
            // The dynamic schemes are built from the current context, so it must be read inside
            // this composable scope.
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context)
            else dynamicLightColorScheme(context)
         } else if (darkTheme) DarkColors else LightColors
        androidx.compose.material3.MaterialTheme(colorScheme = colorScheme) {
        Box(modifier = Modifier
            .fillMaxSize()
            .background(color = if (darkTheme) Color.Black else grey1)
            , contentAlignment = Alignment.TopStart) {
            content()
        }
        }
    }
}
