/*
 * Shows an animated splash screen for three seconds, then opens "home" if a saved auth token
 * exists and "login" if not, removing "splash" from the back stack either way. Separate
 * LaunchedEffect coroutines drive all motion: a looping rotation for the logo ring, one-shot
 * progress and entry animations, a coin spawner, and a physics loop that moves and removes coins.
 * The background canvas writes its measured size into state, and that size starts the spawner. The
 * coin canvas reads a tick counter so that it redraws after each physics step, because coin fields
 * are not observable state.
 */
package com.talvaria.SethGMatka

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import kotlinx.coroutines.delay
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

/**
 * The caller supplies the Context used to read shared preferences, and a NavController that must
 * know the routes "splash", "home" and "login".
 */
@Composable
fun SplashScreen(
    navController: NavController,
    context: Context
) {
    // Keyed on Unit, so this runs once each time the screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        // This wait is separate from the 2200 ms progress bar, so the bar sits full for about 0.8
        // s before navigation.
        delay(3000)
        val prefs = context.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE)
        // Only a missing key, read as null, sends the user to login; any stored string counts as a
        // token.
        val token = prefs.getString("auth_token", null)

        if (token != null) {
            // popUpTo("splash") with inclusive = true also pops the splash entry, so Back from the
            // next screen does not return here.
            navController.navigate("home") { popUpTo("splash") { inclusive = true } }
        } else {
            navController.navigate("login") { popUpTo("splash") { inclusive = true } }
        }
    }

    // ── Looping sweep gradient for the ring border ───────────────────
    val infiniteTransition = rememberInfiniteTransition(label = "sweep")
    // The angle runs linearly from 0 to 360 every 2500 ms and restarts; 360 and 0 are the same
    // angle, so the restart does not show.
    val sweepDeg by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(2500, easing = LinearEasing)),
        label = "sweepDeg"
    )

    // Progress bar
    val progressAnim = remember { Animatable(0f) }
    LaunchedEffect(Unit) {
        // The bar grows from 0 to full width over 2200 ms and eases out near the end.
        progressAnim.animateTo(1f, tween(2200, easing = FastOutSlowInEasing))
    }

    // Entry: drives both the fade-in of the title and the upward slide of the content
    val enterAnim = remember { Animatable(0f) }
    LaunchedEffect(Unit) {
        // This animation starts 200 ms after entry and lasts 900 ms; it drives the title alpha and
        // a slide from 30 dp below.
        delay(200)
        enterAnim.animateTo(1f, tween(900, easing = FastOutSlowInEasing))
    }

    // ── Coins ────────────────────────────────────────────────────────
    val coins   = remember { mutableStateListOf<Coin>() }
    // Stays 0 until the background canvas first draws; the spawner waits for this value.
    var canvasW by remember { mutableStateOf(0f) }
    var canvasH by remember { mutableStateOf(0f) }
    // Coin fields are plain vars, so the coin canvas reads this count to redraw after each step.
    var physicsTicks by remember { mutableStateOf(0L) }

    // Keyed on the canvas size, so a size change cancels the running loop and starts a new one;
    // coins already in the list are kept. On the first pass the size is 0 and the effect returns
    // at once.
    LaunchedEffect(canvasW, canvasH) {
        if (canvasW == 0f) return@LaunchedEffect
        delay(120)
        while (true) {
            // Drops 2 coins about half the time and 1 otherwise, every 120 ms, which averages 1.5
            // per step or about 12.5 coins a second.
            val toDrop = if (Random.nextFloat() > 0.5f) 2 else 1
            repeat(toDrop) {
                val cx    = canvasW / 2f
                // Coins spawn at 40% of the height, 20 px higher again, near the 42% centre of the
                // background glow.
                val spawnY = canvasH * 0.40f
                // The angle lies between -1.05π and +0.05π. In screen coordinates a negative sine
                // points upward, so most coins fly up in a fan that reaches just past horizontal
                // on each side. For example, a random value of 0.5 gives -0.5π: straight up, vx =
                // 0, vy = -speed.
                val angle = (Random.nextFloat() * PI.toFloat() * 1.1f
                        - (PI.toFloat() * 0.55f) - (PI.toFloat() / 2f))
                // Speed is measured in pixels per physics tick and ranges from 2 to 5.5.
                val speed = 2f + Random.nextFloat() * 3.5f
                coins += Coin(
                    x         = cx + (Random.nextFloat() - 0.5f) * 30f,
                    y         = spawnY - 20f,
                    vx        = cos(angle) * speed,
                    vy        = sin(angle) * speed,
                    gravity   = 0.12f + Random.nextFloat() * 0.1f,
                    radius    = 7f + Random.nextFloat() * 6f,
                    flip      = Random.nextFloat() * PI.toFloat() * 2f,
                    flipSpeed = (Random.nextFloat() - 0.5f) * 0.18f
                )
            }
            delay(120)
        }
    }

    // physics
    LaunchedEffect(Unit) {
        // 1000 / 60 in integer division gives a 16 ms delay. Motion is applied per tick, not per
        // elapsed time, so a late tick slows the coins.
        val fps = 60L
        while (true) {
            delay(1000L / fps)
            val now = System.currentTimeMillis()
            // Coins are removed through the iterator while it walks the list, so the loop never
            // skips an element.
            val iter = coins.iterator()
            while (iter.hasNext()) {
                val c = iter.next()
                // Velocity takes gravity before the position moves, so each tick's fall already
                // includes that tick's acceleration.
                c.vy    += c.gravity
                c.x     += c.vx
                c.y     += c.vy
                c.flip  += c.flipSpeed
                // Age is measured from each coin's bornMs. Past 2.5 s, opacity drops by 0.04 per
                // tick, so a coin at opacity 1 fades out over 25 ticks, about 0.4 s.
                val age = (now - c.bornMs) / 1000f
                if (age > 2.5f) c.opacity -= 0.04f
                // A coin is removed once it has faded out or has fallen 30 px below the bottom
                // edge, which keeps the list from growing without limit.
                if (c.opacity <= 0f || c.y > canvasH + 30f) iter.remove()
            }
            // Moving a coin changes only plain fields, so this state increment is what tells the
            // coin canvas to redraw.
            physicsTicks++
        }
    }

    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.TopStart
    ) {

        // ── Layer 1: Dark radiating background + orbit lines ───────────────
        Canvas(Modifier.fillMaxSize()) {
            // The size is written during drawing. Writing an unchanged value does nothing, so only
            // the first draw or a real resize restarts the spawner.
            canvasW = size.width
            canvasH = size.height

            val cx = size.width  / 2f
            // The glow, orbit rings and rays all centre at 42% of the height, slightly above the
            // middle.
            val cy = size.height * 0.42f

            // Base: very dark, subtle gold center vignette
            drawRect(
                brush = Brush.radialGradient(
                    colors = listOf(
                        Color(0xFF1C0D00),   // dark warm center
                        Color(0xFF080400),
                        Color(0xFF000000)
                    ),
                    center = Offset(cx, cy),
                    radius = size.height * 0.90f
                ),
                size = size
            )

            // Orbit rings
            listOf(160.dp, 240.dp, 330.dp, 430.dp).forEach { r ->
                drawCircle(
                    color  = Color(0x0BFFB900),
                    radius = r.toPx(),
                    center = Offset(cx, cy),
                    style  = Stroke(1.dp.toPx())
                )
            }

            // 8 radial rays
            for (i in 0 until 8) {
                // The rays sit 45° apart. Each one is a full-screen rect whose gradient fades from
                // the centre toward a point one screen width and height away in that direction, so
                // the eight overlapping fills form the rays.
                val a = (i.toFloat() / 8) * 2f * PI.toFloat()
                drawRect(
                    brush = Brush.linearGradient(
                        listOf(Color(0x10FFB400), Color(0x00FFB400)),
                        start = Offset(cx, cy),
                        end   = Offset(cx + cos(a) * size.width, cy + sin(a) * size.height)
                    ),
                    size = size
                )
            }
        }

        // ── Layer 2: Golden coins ──────────────────────────────────────────
        Canvas(Modifier.fillMaxSize()) {
            physicsTicks   // read, so that each physics step redraws the moved coins
            coins.forEach { c ->
                val squeeze = abs(cos(c.flip))
                val rx = c.radius * squeeze
                val ry = c.radius * 0.38f
                // Near edge-on, a coin narrower than 0.5 px is skipped for that frame.
                if (rx < 0.5f) return@forEach

                // Opacity is clamped to 0..1 before it is used as the draw alpha.
                val alpha = c.opacity.coerceIn(0f, 1f)

                // drop shadow
                drawOval(
                    color   = Color(0x40000000),
                    topLeft = Offset(c.x - rx * 0.80f, c.y + ry * 0.3f),
                    size    = Size(rx * 1.60f, ry)
                )

                // coin gradient body
                drawOval(
                    brush = Brush.radialGradient(
                        colors = listOf(
                            Color(0xFFFFE566),
                            Color(0xFFD4930A),
                            Color(0xFF8B5E00)
                        ),
                        center = Offset(c.x - rx * 0.20f, c.y - ry * 0.2f),
                        radius = rx + 2f
                    ),
                    topLeft = Offset(c.x - rx, c.y - ry),
                    size    = Size(rx * 2f, ry * 2f),
                    alpha   = alpha
                )

                // rim
                drawOval(
                    color   = Color(0x99FFDC50),
                    topLeft = Offset(c.x - rx, c.y - ry),
                    size    = Size(rx * 2f, ry * 2f),
                    alpha   = alpha,
                    style   = Stroke(0.8f.dp.toPx())
                )

                // shine
                drawOval(
                    color   = Color(0x47FFFFC8),
                    topLeft = Offset(c.x - rx * 0.60f, c.y - ry * 0.45f),
                    size    = Size(rx * 0.9f, ry * 0.6f),
                    alpha   = alpha
                )
            }
        }

        // ── Layer 3: Logo + text ───────────────────────────────────────────
        Column(
            modifier = Modifier
                .fillMaxSize()
                .offset(y = ((1f - enterAnim.value) * 30).dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {

            // Logo area ─ 230dp outer box, logo 210dp inside
            Box(
                Modifier.size(230.dp),
                contentAlignment = Alignment.Center
            ) {
                // Spinning sweep-gradient border
                Box(
                    Modifier
                        .size(230.dp)
                        .rotate(sweepDeg)
                        .border(
                            width = 2.5.dp,
                            brush = Brush.sweepGradient(
                                listOf(
                                    Color(0x00FFD700),
                                    Color(0x00FFD700),
                                    Color(0x88FFB900),
                                    Color(0xFFFFD700),
                                    Color(0x88FFB900),
                                    Color(0x00FFD700),
                                    Color(0x00FFD700)
                                )
                            ),
                            shape = CircleShape
                        )
                )

                // Subtle inner static ring (barely visible)
                Box(
                    Modifier
                        .size(218.dp)
                        .border(1.dp, Color(0x33FFB900), CircleShape)
                )

                // LOGO IMAGE — drawn on top, never occluded
                Image(
                    painter = painterResource(id = R.drawable.logo),
                    contentDescription = "Seth G Matka Logo",
                    modifier = Modifier
                        .size(210.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            }

            // The spacers set fixed vertical gaps, and the whole column is centred, so changing
            // one gap shifts the logo as well.
            Spacer(Modifier.height(28.dp))

            // App name
            Text(
                text = "SETH G MATKA",
                fontSize = 26.sp,
                color = Color(0xFFFFD700),
                fontWeight = FontWeight.Black,
                letterSpacing = 3.sp,
                modifier = Modifier.graphicsLayer(alpha = enterAnim.value)
            )

            Spacer(Modifier.height(10.dp))

            // Gold rule
            Canvas(Modifier.width(160.dp).height(1.dp)) {
                // The rule fades to transparent at both ends across its 160 dp width.
                drawRect(
                    brush = Brush.horizontalGradient(
                        listOf(Color.Transparent, Color(0x99FFB900), Color.Transparent)
                    ),
                    size = size
                )
            }

            Spacer(Modifier.height(10.dp))

            // The subtitle slides up with the column but does not fade, because it has no alpha
            // layer.
            Text(
                text = "YOUR FORTUNE AWAITS",
                fontSize = 10.sp,
                color = Color(0x73FFB900),
                fontWeight = FontWeight.Medium,
                letterSpacing = 4.sp
            )

            Spacer(Modifier.height(40.dp))

            // Loading bar
            Box(
                Modifier
                    .width(140.dp)
                    .height(2.dp)
                    .background(Color(0x1AFFB900), RoundedCornerShape(2.dp))
            ) {
                // The inner bar takes progressAnim.value as a fraction of the 140 dp track, so a
                // value of 0.5 fills 70 dp.
                Box(
                    Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(progressAnim.value)
                        .background(
                            Brush.horizontalGradient(
                                listOf(Color(0xFFC87D00), Color(0xFFFFD700))
                            ),
                            RoundedCornerShape(2.dp)
                        )
                )
            }
        }
    }
}
