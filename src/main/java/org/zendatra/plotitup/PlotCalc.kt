/*
 * Converts between stand density in stems per hectare, square or triangular grid spacing in
 * metres, and the expected stem count in a circular plot. Each from* function reduces its input to
 * a density and passes it to fromDensity, which derives every Result field from that single
 * density, so all fields agree.
 */
package org.zendatra.plotitup

import kotlin.math.PI
import kotlin.math.sqrt

object PlotCalc {

    const val SQM_PER_HA = 10_000.0
    /**
     * Area per stem in a triangular grid is spacing squared times this factor, against spacing
     * squared for a square grid.
     */
    const val TRI_FACTOR = 0.86602540378443864676 // sqrt(3)/2

    data class Result(
        val densitySph: Double,
        val radiusM: Double,
        val plotAreaSqm: Double,
        val stemsInPlot: Double,
        val squareSpacingM: Double,
        val triSpacingM: Double,
        val triRowSpacingM: Double,
    )

    fun plotAreaSqm(radiusM: Double): Double = PI * radiusM * radiusM

    /** Factor by which a single in-plot count expands to stems per hectare. */
    fun expansionFactor(radiusM: Double): Double = SQM_PER_HA / plotAreaSqm(radiusM)

    /**
     * Density times plot area over one hectare: a 10 m radius gives 314.16 m², so 1000 sph yields
     * about 31.4 stems.
     */
    fun stemsInPlot(densitySph: Double, radiusM: Double): Double =
        densitySph * plotAreaSqm(radiusM) / SQM_PER_HA

    /**
     * Side of each stem's square share of a hectare: 1111 sph gives sqrt(9.0009), about 3.0 m.
     */
    fun squareSpacing(densitySph: Double): Double = sqrt(SQM_PER_HA / densitySph)

    /**
     * Same idea with the smaller triangular area per stem, so 1111 sph gives about 3.22 m.
     */
    fun triSpacing(densitySph: Double): Double = sqrt(SQM_PER_HA / (densitySph * TRI_FACTOR))

    /** Row spacing of a triangular grid: 0.866 times the in-row spacing. */
    fun triRowSpacing(inRowSpacingM: Double): Double = inRowSpacingM * TRI_FACTOR

    fun squareDensity(spacingM: Double): Double = SQM_PER_HA / (spacingM * spacingM)

    fun triDensity(spacingM: Double): Double =
        SQM_PER_HA / (spacingM * spacingM * TRI_FACTOR)

    fun densityFromStemsInPlot(stems: Double, radiusM: Double): Double = stems * expansionFactor(radiusM)

    /**
     * All arithmetic is Double, so a zero density or radius yields Infinity or NaN fields instead
     * of throwing.
     */
    fun fromDensity(densitySph: Double, radiusM: Double): Result = Result(
        densitySph = densitySph,
        radiusM = radiusM,
        plotAreaSqm = plotAreaSqm(radiusM),
        stemsInPlot = stemsInPlot(densitySph, radiusM),
        squareSpacingM = squareSpacing(densitySph),
        triSpacingM = triSpacing(densitySph),
        triRowSpacingM = triRowSpacing(triSpacing(densitySph)),
    )

    fun fromSquareSpacing(spacingM: Double, radiusM: Double): Result =
        fromDensity(squareDensity(spacingM), radiusM)

    fun fromTriSpacing(spacingM: Double, radiusM: Double): Result =
        fromDensity(triDensity(spacingM), radiusM)

    fun fromStemsInPlot(stems: Double, radiusM: Double): Result =
        fromDensity(densityFromStemsInPlot(stems, radiusM), radiusM)
}
