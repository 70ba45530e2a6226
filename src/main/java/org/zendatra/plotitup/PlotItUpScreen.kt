/*
 * Turns one known planting figure and a plot radius into the full set of plot figures, then draws
 * the stems that fall inside the plot. The mode and both texts are saved state. On every
 * recomposition both texts are parsed again into value and radius, and results only appear once
 * both parse. The chosen mode picks both the input label and the PlotCalc entry point. The result
 * then feeds the text lines and the grid that PlotGrid lays out for the canvas.
 */
package org.zendatra.plotitup

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * Pick what is known, enter it with the plot radius, and read the rest beside the plot's stems.
 * PlotCalc rejects nothing, so only finite numbers above zero are computed.
 */
@Composable
fun PlotItUpScreen() {
    // The mode and the raw texts, not the parsed numbers, are kept with rememberSaveable, so a
    // half-typed entry survives a configuration change.
    var mode by rememberSaveable { mutableStateOf(InputMode.DENSITY) }
    var valueText by rememberSaveable { mutableStateOf("") }
    var radiusText by rememberSaveable { mutableStateOf("") }
    // Empty text, text that will not parse (such as "x"), zero, negatives, NaN and overflow to
    // infinity (such as "1e400") all become null here.
    val value = valueText.toDoubleOrNull()?.takeIf { it > 0 && it.isFinite() }
    val radius = radiusText.toDoubleOrNull()?.takeIf { it > 0 && it.isFinite() }
    Scaffold { padding ->
        Column(
            Modifier.padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
            Arrangement.spacedBy(8.dp),
        ) {
            Row(Modifier.horizontalScroll(rememberScrollState()), Arrangement.spacedBy(8.dp)) {
                InputMode.entries.forEach {
                    FilterChip(it == mode, { mode = it }, { Text(it.label) })
                }
            }
            // The when covers every InputMode, so a new mode will not compile until it gets a
            // label here and an entry point below.
            val valueLabel = when (mode) {
                InputMode.DENSITY -> "Stems per hectare"
                InputMode.SQUARE -> "Square spacing (m)"
                InputMode.TRIANGULAR -> "Triangular in-row spacing (m)"
                InputMode.PLOT_COUNT -> "Stems counted in plot"
            }
            // A null value also marks an empty field as an error, so both fields show as errors
            // before anything is typed.
            NumberField(valueLabel, valueText, value == null) { valueText = it }
            NumberField("Plot radius (m)", radiusText, radius == null) { radiusText = it }
            // Each formatter rounds for display only; for 1000 sph at radius 5.64 the area is
            // π·5.64² ≈ 99.93, shown as 99.9 m², and the stems in the plot show as 10.0.
            if (value != null && radius != null) {
                val r = when (mode) {
                    InputMode.DENSITY -> PlotCalc.fromDensity(value, radius)
                    InputMode.SQUARE -> PlotCalc.fromSquareSpacing(value, radius)
                    InputMode.TRIANGULAR -> PlotCalc.fromTriSpacing(value, radius)
                    InputMode.PLOT_COUNT -> PlotCalc.fromStemsInPlot(value, radius)
                }
                Text("Density: %.0f sph".format(r.densitySph))
                Text("Plot area: %.1f m²".format(r.plotAreaSqm))
                Text("Stems in plot: %.1f".format(r.stemsInPlot))
                Text("Square spacing: %.2f m".format(r.squareSpacingM))
                Text("Triangular spacing: %.2f m".format(r.triSpacingM))
                Text("Triangular row spacing: %.2f m".format(r.triRowSpacingM))
                // Only the triangular mode draws a triangular grid. The density and plot-count
                // modes draw a square grid at the square spacing.
                val tri = mode == InputMode.TRIANGULAR
                val pattern = if (tri) PlotGrid.Pattern.TRIANGULAR else PlotGrid.Pattern.SQUARE
                val points = PlotGrid.points(pattern, if (tri) r.triSpacingM else r.squareSpacingM, radius)
                val mark = painterResource(R.drawable.plot_mark)
                val ring = MaterialTheme.colorScheme.primary
                Canvas(
                    Modifier.fillMaxWidth().aspectRatio(1f),
                    "${pattern.name.lowercase()} pattern, ${points.size} stems",
                ) {
                    val markPx = 8.dp.toPx()
                    // Gives pixels per metre, so that the plot diameter plus one mark fits the
                    // shorter side and the marks on the rim are not clipped. For example, a 300 px
                    // side with an 8 px mark at radius 5.64 gives (300 − 8) / 2 / 5.64 ≈ 25.9
                    // px/m.
                    val scale = (size.minDimension - markPx) / 2 / radius.toFloat()
                    drawCircle(ring, radius.toFloat() * scale, style = Stroke(2.dp.toPx()))
                    for (p in points) {
                        // Subtracting half the mark centres each mark on its point.
                        val left = center.x + p.xM.toFloat() * scale - markPx / 2
                        // Canvas y grows downward, so yM is subtracted to keep positive metres
                        // above the centre.
                        val top = center.y - p.yM.toFloat() * scale - markPx / 2
                        translate(left, top) { with(mark) { draw(Size(markPx, markPx)) } }
                    }
                }
            }
        }
    }
}

/**
 * A single-line field with a decimal keyboard that does no filtering. The caller owns the text and
 * decides the error state, so whatever the user types reaches the parent unchanged.
 */
@Composable
private fun NumberField(label: String, text: String, isError: Boolean, onChange: (String) -> Unit) {
    OutlinedTextField(
        text, onChange, Modifier.fillMaxWidth(),
        label = { Text(label) },
        isError = isError,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        singleLine = true,
    )
}
