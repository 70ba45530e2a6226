package org.zendatra.plotitup

import kotlin.math.ceil
import kotlin.math.sqrt

/**
 * Lays out the stems of a plot on a planar grid. One spacing from the spacing
 * calculator is taken as the in-row spacing.
 *
 * Everything is in metres, local to the plot centre: [Point.xM] along row,
 * [Point.yM] across rows.
 */
object PlotGrid {

    enum class Pattern { SQUARE, TRIANGULAR }

    data class Point(val xM: Double, val yM: Double)

    /**
     * Stem positions inside a circular plot of [radiusM], with [spacingM] along
     * each row. Triangular rows sit 0.866 of the spacing apart and alternate
     * rows are offset by half a spacing, which is the layout [PlotCalc] counts.
     */
    fun points(pattern: Pattern, spacingM: Double, radiusM: Double): List<Point> {
        /**
         * Non-positive inputs return no points rather than dividing by zero or looping endlessly.
         */
        if (spacingM <= 0.0 || radiusM <= 0.0) return emptyList()

        val rowSpacing = when (pattern) {
            Pattern.SQUARE -> spacingM
            Pattern.TRIANGULAR -> PlotCalc.TRI_FACTOR * spacingM
        }
        /**
         * The extra row and stem beyond ceil keep the circle covered after the half-spacing
         * offset.
         */
        val rowsEachSide = ceil(radiusM / rowSpacing).toInt() + 1
        val stemsEachSide = ceil(radiusM / spacingM).toInt() + 1

        val out = mutableListOf<Point>()
        for (row in -rowsEachSide..rowsEachSide) {
            val y = row * rowSpacing
            // `row and 1` is nonzero for odd rows, negative ones included.
            val rowOffset = if (pattern == Pattern.TRIANGULAR && row and 1 != 0) spacingM / 2 else 0.0
            for (stem in -stemsEachSide..stemsEachSide) {
                val x = stem * spacingM + rowOffset
                // The 1e-9 tolerance keeps stems that lie exactly on the boundary despite
                // rounding.
                if (sqrt(x * x + y * y) <= radiusM + 1e-9) out += Point(x, y)
            }
        }
        return out
    }
}
