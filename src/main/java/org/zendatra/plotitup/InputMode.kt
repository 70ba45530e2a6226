/*
 * Lists the four kinds of value a user can enter, each with a short label.
 */
package org.zendatra.plotitup

enum class InputMode(val label: String) {
    DENSITY("Density"),
    SQUARE("Sq. space"),
    TRIANGULAR("Tri. space"),
    PLOT_COUNT("In cord"),
}
