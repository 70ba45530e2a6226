/*
 * Checks PlotGrid and PlotCalc directly without any UI, covering empty grids, the offset of
 * triangular rows and round trips through each density entry point.
 */
package org.zendatra.plotitup

import org.junit.Assert.assertEquals
import org.junit.Test

class PlotRulesTest {
    @Test fun gridGivesNoPointsForNonPositiveInputs() {
        assertEquals(0, PlotGrid.points(PlotGrid.Pattern.SQUARE, 0.0, 5.0).size)
        assertEquals(0, PlotGrid.points(PlotGrid.Pattern.TRIANGULAR, 2.0, -1.0).size)
    }

    @Test fun oddTriangularRowsSitOffsetByHalfASpacing() {
        // Rows sit spacing × TRI_FACTOR apart. With 2 m spacing, the first row above and below
        // holds x = 1.0 but not x = 0.0.
        val rowY = 2.0 * PlotCalc.TRI_FACTOR
        val points = PlotGrid.points(PlotGrid.Pattern.TRIANGULAR, 2.0, 10.0)
        assertEquals(listOf(true, true, false), listOf(1.0 to rowY, 1.0 to -rowY, 0.0 to rowY)
            .map { (x, y) -> PlotGrid.Point(x, y) in points })
    }

    /**
     * Each conversion is turned back into a density at 1234 sph, and must match within 1e-6.
     */
    @Test fun everyEntryPointGivesBackItsDensity() {
        val d = 1234.0
        assertEquals(d, PlotCalc.fromSquareSpacing(PlotCalc.squareSpacing(d), 5.0).densitySph, 1e-6)
        assertEquals(d, PlotCalc.fromTriSpacing(PlotCalc.triSpacing(d), 5.0).densitySph, 1e-6)
        assertEquals(d, PlotCalc.fromStemsInPlot(PlotCalc.stemsInPlot(d, 5.0), 5.0).densitySph, 1e-6)
    }
}
