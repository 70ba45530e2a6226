/*
 * Builds Material 3 light and dark color schemes from a green, bark and sand palette, and
 * PlotItUpTheme picks one by the system dark-theme setting before rendering its content.
 */
package org.zendatra.plotitup.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Palette: green primary, bark brown secondary, sand background.
private val Green = Color(0xFF2E7D32)
private val GreenDark = Color(0xFF1B5E20)
private val Bark = Color(0xFF5D4037)
private val Sand = Color(0xFFF6F4EC)

/**
 * Text on the sand background and white surfaces is set explicitly to near-black.
 */
private val LightColors: ColorScheme = lightColorScheme(
    primary = Green,
    onPrimary = Color.White,
    secondary = Bark,
    background = Sand,
    onBackground = Color(0xFF1A1A1A),
    surface = Color.White,
    onSurface = Color(0xFF1A1A1A),
)

/**
 * Sets fewer roles than the light scheme, so onBackground and onSurface keep the darkColorScheme
 * defaults.
 */
private val DarkColors: ColorScheme = darkColorScheme(
    primary = Color(0xFF7CC47F),
    onPrimary = Color(0xFF0A1F0B),
    secondary = Color(0xFFBCAAA4),
    background = Color(0xFF0E1510),
    surface = Color(0xFF16201A),
)

@Composable
fun PlotItUpTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = if (isSystemInDarkTheme()) DarkColors else LightColors,
        content = content,
    )
}
