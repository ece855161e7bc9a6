/*
 * Covers both ways out of the splash: without a token it goes to login, and with one it goes home,
 * saving a screenshot at each screen.
 */
package com.talvaria.SethGMatka

import androidx.compose.ui.test.onNodeWithText
import org.junit.Test

// Also the README's start: each screen it reaches is saved under target/screenshots/.
class StartTest : AppTest() {
    @Test fun splashThenLoginWithoutToken() {
        // Pausing the clock keeps the splash on screen long enough to check and capture it.
        rule.mainClock.autoAdvance = false
        rule.onNodeWithText("YOUR FORTUNE AWAITS").assertExists()
        snapshot("splash")
        rule.mainClock.autoAdvance = true
        waitFor("Send OTP")
        snapshot("login")
    }

    @Test fun splashThenHomeWithStoredToken() {
        signIn()
        waitFor("DELHI BAZAR")
        snapshot("home")
    }
}
