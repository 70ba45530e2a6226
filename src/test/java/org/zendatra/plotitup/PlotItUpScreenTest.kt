/*
 * Drives the real activity under Robolectric, taking each input mode through its chip, its field
 * and the radius field. It then checks the formatted result lines or the canvas description. Nodes
 * are found by their visible label text, so changing a chip label, a field label or a result
 * format on the screen means changing the strings here too.
 */
package org.zendatra.plotitup

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlotItUpScreenTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Radius has a default, but because shown is a vararg after it, callers that list expected
     * lines must pass the radius positionally.
     */
    private fun enter(mode: String, field: String, value: String, radius: String = "5.64", vararg shown: String) {
        rule.onNodeWithText(mode).performClick()
        rule.onNodeWithText(field).performTextInput(value)
        rule.onNodeWithText("Plot radius (m)").performTextInput(radius)
        shown.forEach { rule.onNodeWithText(it).assertExists() }
    }

    @Test fun density() = enter("Density", "Stems per hectare", "1000", "5.64", "Density: 1000 sph",
        "Plot area: 99.9 m²", "Stems in plot: 10.0", "Square spacing: 3.16 m", "Triangular spacing: 3.40 m",
        "Triangular row spacing: 2.94 m")

    /**
     * 2 m square spacing gives 10000 / (2 × 2) = 2500 stems per hectare.
     */
    @Test fun squareSpacing() = enter("Sq. space", "Square spacing (m)", "2", "5.64", "Density: 2500 sph")

    @Test fun triangularSpacing() =
        enter("Tri. space", "Triangular in-row spacing (m)", "2", "5.64", "Density: 2887 sph")

    /**
     * Ten stems in a 5.64 m plot (about 99.93 m²) give about 1000.7 sph, shown rounded as 1001.
     */
    @Test fun stemsInPlot() = enter("In cord", "Stems counted in plot", "10", "5.64", "Density: 1001 sph")

    @Test fun refusesWhatCannotBeComputed() {
        // "0" fails the positivity check and "x" fails to parse, so both fields are flagged and no
        // result lines are rendered.
        enter("Density", "Stems per hectare", "0", "x")
        rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Error)).assertCountEquals(2)
        rule.onAllNodesWithText("Density:", substring = true).assertCountEquals(0)
    }

    @Test fun drawsTheStems() {
        enter("Tri. space", "Triangular in-row spacing (m)", "2")
        // 31 is the count PlotGrid gives for 2 m triangular spacing inside a 5.64 m radius.
        rule.onNodeWithContentDescription("triangular pattern, 31 stems").assertExists()
    }
}
