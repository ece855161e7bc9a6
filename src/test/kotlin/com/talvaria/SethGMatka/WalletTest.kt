/*
 * Drives the wallet screens end to end against the StandIn server: adding money through the QR
 * screen (cancelled, paid, and with the server gone), saving bank details then withdrawing, and
 * seeing settled bets in history. Each test first sets up users, funds, bets or results through
 * StandIn calls, and only then signs in, so the first screen already shows the prepared balance.
 * The checks then read screen text through waitFor.
 */
package com.talvaria.SethGMatka

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.concurrent.TimeUnit

class WalletTest : AppTest() {
    /**
     * Only clickable nodes match, so a heading that shares the button's words, as with Add Money,
     * is not picked.
     */
    private fun tap(text: String) = rule.onNode(hasText(text) and hasClickAction()).performClick()

    private fun type(label: String, text: String) = rule.onNodeWithText(label).performTextInput(text)

    /**
     * Returns once the QR caption for this amount shows, so the order already exists on the server
     * when the caller continues.
     */
    private fun addMoney(amount: String) {
        openFromDrawer("Add Money")
        type("Amount", amount)
        tap("Add Money")
        waitFor("Scan to pay ₹$amount")
    }

    /** The app's newest order: the last number the stand-in's status link still knows. */
    private fun newestOrder() = generateSequence(1001) { it + 1 }.map { "ORD$it" }
        .takeWhile { StandIn.call("GET", "payments/status/$it").getString("status") != "unknown" }.last()

    @Test fun addMoneyCancelledThenPaidByQr() {
        signIn()
        addMoney("200")
        rule.onNodeWithText("Cancel the Transaction").performClick()
        rule.onNodeWithText("Yes, Cancel").performClick()
        waitFor("Live Games")

        addMoney("500")
        rule.onNodeWithContentDescription("QR Code").assertExists()
        waitFor("04:5")
        waitFor("Waiting for payment...")
        // The server marks the order paid at once, but the screen learns of it only on its next
        // poll, so the clock must be advanced.
        StandIn.markPaid(newestOrder())
        // Polling checks every 5 s on the main looper's clock.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        waitFor("Live Games")
        waitFor("₹500")

        // With the server gone, the last poll's failure shows instead of waiting for ever.
        addMoney("100")
        // Each check in the wait below advances the clock by 5 s, so polls keep failing until the
        // screen gives up and shows the message, or until 30 s of real time pass.
        StandIn.stop()
        try {
            rule.waitUntil(30_000) {
                ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
                rule.onAllNodesWithText("Payment not confirmed. Contact support.").fetchSemanticsNodes().isNotEmpty()
            }
        } finally {
            // This restarts the server even when the wait times out, so later tests can still
            // reach it.
            StandIn.start()
        }
    }

    @Test fun bankDetailsSavedThenWithdrawal() {
        val token = StandIn.newUser()
        StandIn.fund(token, 1000)
        signIn(token)
        openFromDrawer("Bank Details")
        type("Account Holder", "Ravi Kumar")
        type("Bank Name", "HDFC Bank")
        type("Account Number", "123456789")
        type("IFSC Code", "hdfc0001")
        tap("Save")
        waitFor("Bank details saved")
        rule.onNodeWithContentDescription("Back").performClick()
        openFromDrawer("Bank Details")
        // The IFSC code was typed in lower case and reads back in upper case.
        waitFor("HDFC0001")
        rule.onNodeWithContentDescription("Back").performClick()

        openFromDrawer("Withdraw")
        // This is the 1000 funded at the start of the test.
        waitFor("Wallet balance: ₹1000.0")
        waitFor("123456789")
        type("Amount", "5000")
        tap("Withdraw")
        waitFor("Insufficient balance")
        // performTextInput appends, so the rejected 5000 is cleared before 300 is typed.
        rule.onNodeWithText("Amount").performTextClearance()
        type("Amount", "300")
        tap("Withdraw")
        waitFor("Withdrawal request submitted")
        // 1000 − 300 = 700, so the balance drops as soon as the request is submitted, while it
        // still shows as pending.
        waitFor("Wallet balance: ₹700.0")
        rule.onNodeWithContentDescription("Back").performClick()
        openFromDrawer("Withdraw History")
        waitFor("₹300.0")
        waitFor("pending")
    }

    @Test fun betsSettledByAResultShowInWinningsAndTransactions() {
        val token = StandIn.newUser()
        StandIn.fund(token, 100)
        for (number in listOf("27", "35")) StandIn.bet(token, number, 10)
        // Declaring for 99 must fail and for 1 succeed, so only game 1's bets settle.
        assertFalse(StandIn.declareResult(99, "27").getBoolean("success"))
        assertTrue(StandIn.declareResult(1, "27").getBoolean("success"))
        signIn(token)
        waitFor("₹1030")
        openFromDrawer("Transactions")
        waitFor("Winning on Delhi Bazar")
        rule.onNodeWithContentDescription("Back").performClick()
        openFromDrawer("Winning History")
        waitFor("Number 27")
        waitFor("₹950")
        rule.onNodeWithContentDescription("Back").performClick()
        openFromDrawer("Results")
        // Results carry today's date in UTC.
        waitFor(LocalDate.now(ZoneOffset.UTC).toString())
        rule.onNodeWithText("27").assertExists()
        rule.onNodeWithContentDescription("Back").performClick()
        openFromDrawer("Withdraw History")
        waitFor("No withdrawals yet")
    }
}
