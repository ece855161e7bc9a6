/*
 * Checks the home screen and drawer once a user is signed in: the ordering of the game list, the
 * screens that cards and bars open, pull-to-refresh with a stopped server, each drawer item's
 * screen, logout, and the profile. Screens are left with the system back action, and each check
 * waits for text that only the target screen shows.
 */
package com.talvaria.SethGMatka

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import com.talvaria.SethGMatka.Model.TokenManager
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class HomeTest : AppTest() {
    /**
     * The node's top edge in root coordinates; a smaller value sits higher on the screen.
     */
    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    private fun back(expected: String = "Live Games") {
        // The back dispatcher has to be called on the UI thread.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        waitFor(expected)
    }

    @Test fun homeListsOpenGamesFirstAndCardsBarOpenTheirScreens() {
        signIn()
        waitFor("Welcome to Seth G Matka")
        waitFor("Call +91 90000 00000")
        waitFor("SHRI GANESH")
        // FARIDABAD must sit above SHRI GANESH in the list.
        assertTrue(top("FARIDABAD") < top("SHRI GANESH"))
        rule.onNodeWithText("SHRI GANESH").performClick()
        waitFor("Record Chart")
        back()
        // Several cards have a Play button; the first is enough to reach the play screen.
        rule.onAllNodesWithText("Play")[0].performClick()
        waitFor("Copy Paste")
        back()
        rule.onNodeWithText("Bids").performClick()
        waitFor("RECENT BETS")
        back()
    }

    @Test fun failedLoadShowsRetryThatLoadsAgain() {
        signIn()
        waitFor("DELHI BAZAR")
        StandIn.stop()
        // The swipe refreshes the list while the server is down, which brings up Retry.
        rule.onNode(hasScrollToIndexAction()).performTouchInput { swipeDown() }
        waitFor("Retry")
        // The same port comes back up, so Retry can load again.
        StandIn.start()
        rule.onNodeWithText("Retry").performClick()
        waitFor("DELHI BAZAR")
    }

    @Test fun drawerShowsUserAndEachItemOpensItsScreen() {
        val phone = StandIn.newPhone()
        signIn(StandIn.newUser(phone))
        rule.onNodeWithText("SETH G MATKA").assertExists()
        // Each drawer item maps to text that only its screen shows.
        mapOf(
            "My Profile" to "CX0000", "Add Money" to "Amount", "Withdraw" to "Wallet balance",
            "Bank Details" to "Account Number", "Bet History" to "RECENT BETS", "Winning History" to "No winnings yet",
            "Withdraw History" to "No withdrawals yet", "Transactions" to "No transactions yet", "Results" to "2026-12-15",
            "Chart" to "Record Chart", "Game Rates" to "10 ka 950", "How To Play" to "Add money to your wallet",
            "Notifications" to "Results declared", "Contact Us" to "WhatsApp: +91 90000 00000",
            "Privacy Policy" to "sign you in with a one-time password"
        ).forEach { (item, shown) ->
            openFromDrawer(item)
            // Waiting for home to leave first keeps a match from the home screen from passing as
            // the new screen's text.
            waitGone("Live Games")
            waitFor(shown)
            back()
        }
        // Opens the drawer again to read its header.
        rule.onNodeWithContentDescription("Menu").performClick()
        waitFor(phone)
        waitFor("Player")
        waitFor("Points: 0")
    }

    @Test fun logoutClearsTokenWithNoWayBack() {
        signIn()
        openFromDrawer("Logout")
        waitFor("Send OTP")
        assertNull(TokenManager.getToken(rule.activity))
        // With the token gone, back from login leaves the app instead of returning home.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        assertTrue(rule.activity.isFinishing)
    }

    @Test fun profileShowsTheUser() {
        val phone = StandIn.newPhone()
        // 250 is added before sign-in, so the profile's first load already shows it.
        signIn(StandIn.newUser(phone).also { StandIn.fund(it, 250) })
        openFromDrawer("My Profile")
        waitFor(phone)
        waitFor("Player")
        waitFor("CX0000")
        waitFor("₹250.0")
    }
}
