/*
 * Draws a full-screen animated splash: a dark backdrop with a radial glow and expanding ripple
 * rings, a rounded-square logo with a sweeping shimmer, a dot and a play triangle, then a two-tone
 * wordmark, an accent bar and a tagline. Fourteen remembered Animatable values hold all progress.
 * One LaunchedEffect drives them, while the draw lambdas and graphicsLayer blocks only read them,
 * so each frame is painted from the current values. After a fixed pause the whole Box scales up
 * and fades out, and the callback runs only after the fade completes.
 */
package com.elvarex.cloudstream3.ui.account

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shared palette for the glow, ripple rings, logo gradient, accent bar and wordmark gradient.
 */
private val VsBgDark     = Color(0xFF07070B)
private val VsCoral      = Color(0xFFFF385C)
private val VsEmber      = Color(0xFFFF6B35)
private val VsAmber      = Color(0xFFFF8A00)

/**
 * Full-screen intro composable. Runs the intro animation and calls
 * [onFinished] once the exit fade has completed.
 */
@Composable
fun VerseStreamSplashIntro(onFinished: () -> Unit) {

    // ------------------------------------------------------------------
    // Animation state
    // ------------------------------------------------------------------
    val bgGlowAlpha      = remember { Animatable(0f) }
    // remember keeps the same Animatable instances across recompositions, so every read of .value
    // below follows one continuous animation instead of restarting it.
    val logoScale        = remember { Animatable(0.32f) }
    val logoAlpha        = remember { Animatable(0f) }
    val dotReveal        = remember { Animatable(0f) }
    val playReveal       = remember { Animatable(0f) }
    val rippleProgress   = remember { Animatable(0f) }
    // Starts at -0.5 so the shimmer band begins left of the logo and sweeps to 1.5, past the right
    // edge.
    val shimmerProgress  = remember { Animatable(-0.5f) }
    val wordmarkAlpha    = remember { Animatable(0f) }
    // Pixel offset applied as translationY, so the wordmark starts 26 px low and slides up to
    // rest.
    val wordmarkOffsetY  = remember { Animatable(26f) }
    // Extra letter spacing in sp that shrinks to 0, pulling the letters together as they fade in.
    val wordmarkSpacing  = remember { Animatable(6f) }
    val barWidthFraction = remember { Animatable(0f) }
    val taglineAlpha     = remember { Animatable(0f) }
    val exitScale        = remember { Animatable(1f) }
    val exitAlpha        = remember { Animatable(1f) }

    // Each launch starts a child coroutine and returns at once, so all reveal animations run
    // concurrently with Animatable's default spring. The body goes straight on to delay(1800), so
    // that 1800 ms is counted from the start of the effect. Keyed on Unit, the effect runs once
    // per entry into composition, and leaving composition cancels it, in which case onFinished is
    // not reached.
    LaunchedEffect(Unit) {
        // Background glow
        launch { bgGlowAlpha.animateTo(1f) }

        // Logo alpha
        launch { logoAlpha.animateTo(1f) }

        // Logo scale
        launch { logoScale.animateTo(1f) }

        // V dot
        launch { dotReveal.animateTo(1f) }

        // Triangle
        launch { playReveal.animateTo(1f) }

        // Ripple
        launch { rippleProgress.animateTo(1f) }

        // Shimmer
        launch { shimmerProgress.animateTo(1.5f) }

        // Wordmark alpha + offset + spacing (parallel)
        launch { wordmarkAlpha.animateTo(1f) }
        launch { wordmarkOffsetY.animateTo(0f) }
        launch { wordmarkSpacing.animateTo(0f) }

        // Accent bar + tagline
        launch { barWidthFraction.animateTo(1f) }
        launch { taglineAlpha.animateTo(1f) }

        // Exit
        delay(1800)
        // Launched rather than awaited, so the scale grows toward 1.08 during the 300 ms linear
        // fade instead of before it.
        launch { exitScale.animateTo(1.08f) }
        exitAlpha.animateTo(0f, tween(300, easing = LinearEasing))

        // Reached only after exitAlpha has finished at 0, so the caller takes over from a fully
        // faded screen; the scale spring may still be running.
        onFinished()
    }

    // The root graphicsLayer applies the exit scale and alpha to everything inside, including the
    // background colour, by changing layer properties rather than recomposing.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer {
                scaleX = exitScale.value
                scaleY = exitScale.value
                alpha  = exitAlpha.value
            }
            .background(VsBgDark),
        contentAlignment = Alignment.Center
    ) {

        // ---- Background glow + ripple rings ----
        Canvas(modifier = Modifier.fillMaxSize()) {
            val cx = size.width / 2f
            // The centre is raised by 4% of the shorter side. On a 1080 x 1920 px canvas, cy = 960
            // - 43.2 = 916.8 and glowRadius = 626.4.
            val cy = size.height / 2f - size.minDimension * 0.04f
            val glowRadius = size.minDimension * 0.58f

            // Skips the draw while the glow is at 0. Its alpha is multiplied into the gradient
            // stops, so the outer stop stays transparent at every stage.
            if (bgGlowAlpha.value > 0f) {
                drawCircle(
                    brush = Brush.radialGradient(
                        colors = listOf(
                            VsCoral.copy(alpha = 0.24f * bgGlowAlpha.value),
                            VsAmber.copy(alpha = 0.10f * bgGlowAlpha.value),
                            Color.Transparent
                        ),
                        center = Offset(cx, cy),
                        radius = glowRadius
                    ),
                    radius = glowRadius,
                    center = Offset(cx, cy),
                    alpha = 1f
                )
            }

            val rp = rippleProgress.value
            // Rings are drawn only strictly between 0 and 1, so none remain once the ripple
            // animation comes to rest at 1.
            if (rp > 0f && rp < 1f) {
                // The radius grows from 56 dp outward while alpha and stroke width shrink. At
                // density 3, min side 1080 and rp 0.5: radius 168 + 183.6 = 351.6 px, alpha 0.275,
                // stroke 9 x 0.7 = 6.3 px. The coerceAtLeast(1f) keeps the stroke at least 1 px.
                val baseR = 56.dp.toPx() + size.minDimension * 0.34f * rp
                val ringAlpha1 = (1f - rp) * 0.55f
                drawCircle(
                    brush = Brush.linearGradient(listOf(VsCoral, VsAmber)),
                    radius = baseR,
                    center = Offset(cx, cy),
                    alpha = ringAlpha1,
                    style = Stroke(width = (3.dp.toPx() * (1f - rp * 0.6f)).coerceAtLeast(1f))
                )
                // The second ring lags the first and starts only after rp passes 0.18. At rp 0.5,
                // rp2 is 0.32 / 0.82 ≈ 0.39, giving a radius of about 168 + 118 = 286 px and an
                // alpha of about 0.21.
                val rp2 = ((rp - 0.18f) / 0.82f).coerceIn(0f, 1f)
                if (rp2 > 0f) {
                    val baseR2 = 56.dp.toPx() + size.minDimension * 0.28f * rp2
                    drawCircle(
                        color = VsEmber,
                        radius = baseR2,
                        center = Offset(cx, cy),
                        alpha = (1f - rp2) * 0.35f,
                        style = Stroke(width = 2.dp.toPx())
                    )
                }
            }
        }

        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // ---- Logo mark ----
            Canvas(
                modifier = Modifier
                    .size(112.dp)
                    .graphicsLayer {
                        scaleX = logoScale.value
                        scaleY = logoScale.value
                        alpha = logoAlpha.value
                    }
            ) {
                // s and h are the 112 dp box in pixels, for example 336 at density 3. logoScale
                // shrinks the layer, not these numbers.
                val s = size.width
                val h = size.height
                val radius = s * 0.24f

                // Rounded square gradient fill
                val logoGrad = Brush.linearGradient(
                    colors = listOf(VsCoral.copy(alpha = 0.35f), VsAmber.copy(alpha = 0.35f)),
                    start = Offset(0f, 0f),
                    end   = Offset(s, h)
                )

                // This faint halo is 8% larger and offset by 4% on each side. It is drawn before
                // the clip, so it shows around the rounded square.
                drawRoundRect(
                    brush = logoGrad,
                    topLeft = Offset(-s * 0.04f, -h * 0.04f),
                    size = Size(s * 1.08f, h * 1.08f),
                    cornerRadius = CornerRadius(radius * 1.1f)
                )

                // Clip for shimmer
                val clipPath = Path().apply {
                    addRoundRect(
                        RoundRect(0f, 0f, s, h, CornerRadius(radius))
                    )
                }
                // The canvas is saved and clipped only around the gradient fill and shimmer. The
                // dot and triangle are drawn after the restore, outside the clip.
                val oldContext = drawContext
                val oldCanvas = oldContext.canvas
                val oldSize   = oldContext.size

                oldCanvas.save()
                try {
                    oldContext.transform.clipPath(clipPath, ClipOp.Intersect)

                    // With no size given, drawRect covers the whole draw area, and the clip trims
                    // it to the rounded square.
                    drawRect(
                        brush = Brush.linearGradient(
                            colors = listOf(VsCoral, VsEmber, VsAmber),
                            start  = Offset(0f, 0f),
                            end    = Offset(s, h)
                        )
                    )

                    // Shimmer on top of gradient
                    val sp = shimmerProgress.value
                    // The starting value -0.5 falls outside this range, so no band is drawn until
                    // the shimmer animation has moved.
                    if (sp > -0.45f && sp < 1.55f) {
                        // The band runs diagonally around sx. With s = 336 and sp = 0.5, sx = 168
                        // and the gradient spans (74, 0) to (215, 336), with transparent ends on
                        // both sides of the white peak.
                        val sx = sp * s
                        val shimmerBrush = Brush.linearGradient(
                            colors = listOf(
                                Color.Transparent,
                                Color.White.copy(alpha = 0.42f),
                                Color.Transparent
                            ),
                            start = Offset(sx - s * 0.28f, 0f),
                            end   = Offset(sx + s * 0.14f, h)
                        )
                        drawRect(brush = shimmerBrush)
                    }
                } finally {
                    // Running in finally restores the clip and size even if a draw call throws, so
                    // later drawing is never left clipped.
                    oldContext.canvas.restore()
                    oldContext.size = oldSize
                }

                // V dot
                val dotSize = s * 0.145f * dotReveal.value.coerceAtLeast(0.01f)
                // The dot is centred at 22.8% across and halfway down. With s = 336 it is 48.7 px
                // wide at full reveal. The 0.01 floor keeps the size above zero while alpha
                // follows the raw reveal.
                val dotX = s * 0.228f
                val dotY = h * 0.500f
                drawRoundRect(
                    color = Color.White.copy(alpha = dotReveal.value.coerceIn(0f, 1f)),
                    topLeft = Offset(dotX - dotSize / 2f, dotY - dotSize / 2f),
                    size = Size(dotSize, dotSize),
                    cornerRadius = CornerRadius(dotSize * 0.32f)
                )

                // Play triangle, grows out of a point as it is revealed
                val pl = playReveal.value.coerceAtLeast(0.01f)
                // Every vertex is interpolated from the point (0.56s, dotY) toward the final
                // triangle. At pl 1 the corners are (0.375s, 0.275h), (0.755s, dotY) and (0.375s,
                // 0.725h); at pl 0.5 they are (0.4675s, 0.3875h), (0.6575s, dotY) and (0.4675s,
                // 0.6125h).
                val pp = Path().apply {
                    val base = s * 0.560f
                    val left = base + (s * 0.375f - base) * pl
                    val right = base + (s * 0.755f - base) * pl
                    moveTo(left,  dotY + (h * 0.275f - dotY) * pl)
                    lineTo(right, dotY)
                    lineTo(left,  dotY + (h * 0.725f - dotY) * pl)
                    close()
                }
                drawPath(
                    path = pp,
                    color = Color.White.copy(alpha = playReveal.value.coerceIn(0f, 1f))
                )
            }

            Spacer(modifier = Modifier.height(22.dp))

            // ---- Wordmark ----
            Text(
                text = buildAnnotatedString {
                    // Two spans share one Text: the first in plain white, the second filled with a
                    // horizontal gradient brush.
                    withStyle(
                        SpanStyle(color = Color.White, fontWeight = FontWeight.ExtraBold)
                    ) { append("Verse") }
                    withStyle(
                        SpanStyle(
                            brush = Brush.horizontalGradient(listOf(VsCoral, VsEmber, VsAmber)),
                            fontWeight = FontWeight.ExtraBold
                        )
                    ) { append("Stream") }
                },
                fontSize = 32.sp,
                letterSpacing = wordmarkSpacing.value.sp,
                modifier = Modifier.graphicsLayer {
                    // Alpha and offset change only the layer, but the letter spacing above is read
                    // during composition, so the Text recomposes on each frame of that animation.
                    alpha = wordmarkAlpha.value
                    translationY = wordmarkOffsetY.value
                }
            )

            // The accent bar below takes its width as barWidthFraction x 150 dp, so it starts with
            // zero width and is 75 dp wide at 0.5. RoundedCornerShape(50) rounds both ends into a
            // pill.
            Spacer(modifier = Modifier.height(10.dp))

            // ---- Accent bar ----
            Box(
                modifier = Modifier
                    .width((barWidthFraction.value * 150f).dp)
                    .height(2.5.dp)
                    .clip(RoundedCornerShape(50))
                    .background(
                        Brush.horizontalGradient(
                            listOf(Color.Transparent, VsCoral, VsAmber, Color.Transparent)
                        )
                    )
            )

            Spacer(modifier = Modifier.height(10.dp))

            // ---- Tagline ----
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                content = {
                    Text(
                        text = "WATCH ANYTHING  •  ANYTIME",
                        color = Color(0xFFB4B6C2),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = 2.4.sp
                    )
                },
                modifier = Modifier.graphicsLayer { alpha = taglineAlpha.value }
            )
        }
    }
}
