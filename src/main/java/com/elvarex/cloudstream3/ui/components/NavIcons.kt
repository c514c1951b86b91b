/*
 * Builds the navigation icons once, as vectors on a 24-unit grid. One builder turns a path body
 * into either a black even-odd fill or a 2-unit round-capped black stroke. The house, screen and
 * gear bodies are each shared by a filled and an outlined icon. Search exists only as an outline.
 */
package com.elvarex.cloudstream3.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/** The navigation icons: 24×24 vectors, filled for a selected tab and outlined otherwise. */
object NavIcons {
    /**
     * The 24-unit viewport matches the 24 dp size, so one path unit is one dp.
     */
    private fun icon(name: String, filled: Boolean, body: PathBuilder.() -> Unit): ImageVector =
        ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f).apply {
            // With EvenOdd, an inner subpath cuts a hole in a filled shape, as the gear's circle
            // does in its octagon.
            if (filled) path(fill = SolidColor(Color.Black), pathFillType = PathFillType.EvenOdd, pathBuilder = body)
            else path(stroke = SolidColor(Color.Black), strokeLineWidth = 2f, strokeLineCap = StrokeCap.Round, pathBuilder = body)
        }.build()

    /**
     * The roof rises from (3,11) to the peak (12,3). The walls stand at x 5 and 19, and the door
     * is a notch from x 10 to 14 that reaches up to y 15.
     */
    private val houseBody: PathBuilder.() -> Unit = {
        moveTo(3f, 11f); lineTo(12f, 3f); lineTo(21f, 11f); lineTo(19f, 11f); lineTo(19f, 21f)
        lineTo(14f, 21f); lineTo(14f, 15f); lineTo(10f, 15f); lineTo(10f, 21f); lineTo(5f, 21f); lineTo(5f, 11f); close()
    }
    /**
     * This is an 18×12 screen with a V-shaped antenna above it and a stand line below. The antenna
     * and the stand are left as open subpaths.
     */
    private val screenBody: PathBuilder.() -> Unit = {
        moveTo(3f, 6f); lineTo(21f, 6f); lineTo(21f, 18f); lineTo(3f, 18f); close()
        moveTo(8f, 3f); lineTo(12f, 6f); lineTo(16f, 3f)
        moveTo(8f, 21f); lineTo(16f, 21f)
    }
    /**
     * The octagon's corners are cut 6 units in from each edge. The circle is drawn as two half
     * arcs of radius 3, from (9,12) to (15,12) and back, because a single arc whose ends meet
     * draws nothing.
     */
    private val gearBody: PathBuilder.() -> Unit = {
        // An octagon with a hole: the gear's body and its axle.
        moveTo(9f, 3f); lineTo(15f, 3f); lineTo(21f, 9f); lineTo(21f, 15f)
        lineTo(15f, 21f); lineTo(9f, 21f); lineTo(3f, 15f); lineTo(3f, 9f); close()
        moveTo(9f, 12f); arcToRelative(3f, 3f, 0f, true, false, 6f, 0f); arcToRelative(3f, 3f, 0f, true, false, -6f, 0f)
    }

    val home: ImageVector = icon("home", true, houseBody)
    val homeOutline: ImageVector = icon("home_outline", false, houseBody)

    val search: ImageVector = icon("search", false) {
        // The lens is a circle of radius 6 about (10,10), drawn as two half arcs. The handle
        // starts just outside its edge (10 + 6/√2 ≈ 14.2) and runs down-right to (20,20).
        moveTo(4f, 10f); arcToRelative(6f, 6f, 0f, true, false, 12f, 0f); arcToRelative(6f, 6f, 0f, true, false, -12f, 0f)
        moveTo(14.5f, 14.5f); lineTo(20f, 20f)
    }

    val liveTv: ImageVector = icon("live_tv", true, screenBody)
    val liveTvOutline: ImageVector = icon("live_tv_outline", false, screenBody)

    val settings: ImageVector = icon("settings", true, gearBody)
    val settingsOutline: ImageVector = icon("settings_outline", false, gearBody)
}
