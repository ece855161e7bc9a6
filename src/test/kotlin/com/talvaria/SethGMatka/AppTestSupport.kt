/*
 * Supports the Robolectric UI tests. StandIn runs a node server on the port of the api.base.url
 * property, reads the OTPs it prints, and calls its routes directly to set up users, money, bets
 * and results. AppTest starts MainActivity under a Compose rule, touches StandIn so the server is
 * up before any test, and adds wait, drawer, screenshot and sign-in helpers. Because StandIn is a
 * Kotlin object, the server starts once per JVM, and tests share it, telling their users apart by
 * random phone numbers.
 */
package com.talvaria.SethGMatka

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.lifecycle.ViewModelProvider
import com.talvaria.SethGMatka.Model.TokenManager
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random
import org.json.JSONObject
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The stand-in server (stubs/server.js), started once per test run at the address the app is set to. */
object StandIn {
    /**
     * The URL comes from a system property that must be set; the !! fails at first use if it is
     * missing.
     */
    private val base = System.getProperty("api.base.url")!!
    /**
     * Maps a phone to its latest printed code. The reader thread writes it while test threads read
     * it, so it must be a concurrent map.
     */
    private val otps = ConcurrentHashMap<String, String>()

    private var process: Process? = null

    /**
     * Runs when the object is first touched, which is in AppTest's init.
     */
    init { start() }

    fun start() {
        val port = URL(base).port.toString()
        // The server's stderr is merged into the stream read below, so its messages are consumed
        // along with the OTP lines.
        val started = ProcessBuilder("node", File("stubs/server.js").absolutePath, port).redirectErrorStream(true).start()
        process = started
        val lines = started.inputStream.bufferedReader()
        // Blocks until the first line arrives and fails if it is not the server's start banner.
        check(lines.readLine().startsWith("Stand-in server")) { "stand-in server did not start" }
        // The thread runs as a daemon so that it cannot keep the JVM alive; it ends when the
        // process's output closes.
        Thread {
            lines.forEachLine { line ->
                Regex("OTP for (\\d+): (\\d+)").find(line)?.let { otps[it.groupValues[1]] = it.groupValues[2] }
            }
        }.apply { isDaemon = true }.start()
    }

    /**
     * Stops the node process when the JVM exits, even if a test never calls stop.
     */
    init { Runtime.getRuntime().addShutdownHook(Thread { process?.destroy() }) }

    /** Stops the server; its state is lost, as on a real server's restart. */
    fun stop() {
        process?.destroy()
        // Waiting for the process to end lets a following start reuse the port.
        process?.waitFor()
    }

    /** The code the server last printed for this number. */
    fun otp(phone: String): String {
        // Polls 50 times at 100 ms, about five seconds. A later code for the same phone overwrites
        // the earlier one, so the newest is returned.
        repeat(50) { otps[phone]?.let { return it }; Thread.sleep(100) }
        error("no OTP printed for $phone")
    }

    /**
     * Gives "9" followed by nine random digits, ten digits in all, so each test gets a number no
     * other test has used.
     */
    fun newPhone() = "9" + (1..9).map { Random.nextInt(10) }.joinToString("")

    fun call(method: String, path: String, body: JSONObject? = null, token: String? = null): JSONObject {
        // Paths that are already absolute URLs are used as given; others are joined to base.
        val conn = URL(if (path.startsWith("http")) path else base + path).openConnection() as HttpURLConnection
        conn.requestMethod = method
        token?.let { conn.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json")
            conn.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        // Replies of 400 and above are read from the error stream, so their JSON bodies parse too.
        val stream = if (conn.responseCode < 400) conn.inputStream else conn.errorStream
        return JSONObject(stream.bufferedReader().readText())
    }

    /** Signs a new user in through the server and returns the token. */
    fun newUser(phone: String = newPhone()): String {
        call("POST", "send-otp", JSONObject().put("phone", phone))
        // Signs in the OTP way: send-otp makes the server print a code, which otp() then waits
        // for.
        return call("POST", "verify-otp", JSONObject().put("phone", phone).put("otp", otp(phone))).getString("token")
    }

    /** Adds money the way a paid order does: create, the payer pays, the app confirms. */
    fun fund(token: String, amount: Int) {
        val order = call("POST", "payments/create", JSONObject().put("amount", amount).put("payment_method", "upi"), token)
            .getJSONObject("gatewayResponse").getJSONObject("result").getString("orderId")
        // The order is marked paid on the server's own route before the app-style confirm is sent.
        markPaid(order)
        call("POST", "payments/confirm", JSONObject().put("orderId", order).put("amount", amount)
            .put("status", "success").put("payment_method", "upi").put("user_id", 0), token)
    }

    /** A bet in Delhi Bazar (game 1), placed the way the play screen places one. */
    fun bet(token: String, number: String, amount: Int) = call("POST", "games/1/play", JSONObject().put("play_type", "copy_paste")
        .put("number", number).put("amount", amount).put("palti", false), token)

    /** The stand-in's own routes, which only testers and tests call. */
    private fun stub(path: String, body: JSONObject? = null) = call("POST", "${base.removeSuffix("api/")}stub/$path", body)

    fun markPaid(orderId: String) = stub("payments/$orderId/paid")

    fun declareResult(gameId: Int, number: String) = stub("results", JSONObject().put("game_id", gameId).put("number", number))
}

/**
 * MainActivity started the real way, with the stand-in server behind it. One graphics mode for all,
 * so that every test class runs in the one sandbox that started the server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
abstract class AppTest {
    /**
     * Starts MainActivity before each test, so every test begins at the splash.
     */
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    init {
        StandIn
        // Each test gets a new Application, but AndroidViewModelFactory keeps the first one in a
        // static: clear it so that view models get this test's.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
    }

    /**
     * Waits until any node contains the text, matching substrings, and throws after the timeout.
     */
    fun waitFor(text: String, timeout: Long = 10_000) =
        rule.waitUntil(timeout) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    fun openFromDrawer(title: String) {
        rule.onNodeWithContentDescription("Menu").performClick()
        // Drawer items are tabs; home's own "Add Money" and "Withdraw" buttons share their titles.
        rule.onNode(hasText(title) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).performScrollTo().performClick()
    }

    /**
     * The inverse of waitFor: waits until no node contains the text.
     */
    fun waitGone(text: String, timeout: Long = 10_000) =
        rule.waitUntil(timeout) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isEmpty() }

    /** Saves what the screen shows as target/screenshots/NAME.png (real drawing under GraphicsMode NATIVE). */
    fun snapshot(name: String) {
        // Lets Compose settle so the bitmap shows the finished frame.
        rule.waitForIdle()
        val root = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Drawing happens on the UI thread, where the view tree must be touched.
        rule.runOnUiThread { root.draw(Canvas(bitmap)) }
        // Creates target/screenshots first; an existing file with the same name is overwritten.
        File("target/screenshots/$name.png").apply { parentFile!!.mkdirs() }.outputStream()
            .use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** A new user signed in before the splash looks for a token; returns it once home shows. */
    fun signIn(token: String = StandIn.newUser()): String {
        // Only the stored token is changed, and the splash that reads it is what leads to home.
        TokenManager.saveToken(rule.activity, token)
        waitFor("Live Games")
        return token
    }
}
