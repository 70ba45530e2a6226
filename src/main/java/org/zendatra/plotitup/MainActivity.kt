/*
 * Android entry activity: on creation it enables edge-to-edge drawing, then sets Compose content
 * that renders PlotItUpScreen inside PlotItUpTheme.
 */
package org.zendatra.plotitup

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import org.zendatra.plotitup.ui.PlotItUpTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            PlotItUpTheme {
                PlotItUpScreen()
            }
        }
    }
}
