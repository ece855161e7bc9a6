/*
 * Tests the OTP login screen. It checks number validation, a wrong code, returning to the number
 * step, a countdown that only ever falls, resend once that countdown ends, and an SMS broadcast
 * filling the code boxes. Fields are found by their set-text action rather than a label, so their
 * index says which box is which. Each success ends on home with a token stored.
 */
package com.talvaria.SethGMatka

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.talvaria.SethGMatka.Model.TokenManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class LoginTest : AppTest() {
    /**
     * On the number step index 0 is the number field; on the code step indexes 0 to 5 are the six
     * digit boxes.
     */
    private fun field(i: Int) = rule.onAllNodes(hasSetTextAction())[i]

    private fun sendOtp(phone: String) {
        waitFor("Send OTP")
        field(0).performTextReplacement(phone)
        rule.onNodeWithText("Send OTP").performClick()
    }

    /**
     * Types one digit into each box in order, so a six-digit code fills all six.
     */
    private fun typeOtp(code: String) = code.forEachIndexed { i, c -> field(i).performTextInput(c.toString()) }

    @Test fun loginByOtp() {
        val phone = StandIn.newPhone()
        // A five-digit number is refused on the device, and no token is stored.
        sendOtp("12345")
        waitFor("Enter a valid 10-digit number")
        assertNull(TokenManager.getToken(rule.activity))

        sendOtp(phone)
        waitFor("Resend in 30s")
        assertEquals("OTP sent successfully", ShadowToast.getTextOfLatestToast())
        // Exactly six editable nodes means the screen now shows only the code boxes.
        assertEquals(6, rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size)
        typeOtp("000000")
        rule.onNodeWithText("Verify & Login").performClick()
        waitFor("Invalid or expired OTP")
        // A wrong code empties the boxes.
        field(0).assertTextEquals("")

        // Back, then Change, return to the number step. After a new code only the new countdown
        // runs: over the next second it never goes back up.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        waitFor("Send OTP")
        sendOtp(phone)
        waitFor("Resend in 30s")
        // With auto-advance off, frames move only when the test steps them.
        rule.mainClock.autoAdvance = false
        // 70 frames of roughly 16 ms each is a little over a second.
        val shown = List(70) {
            rule.mainClock.advanceTimeByFrame()
            rule.onNode(hasText("Resend in", substring = true)).fetchSemanticsNode().config[SemanticsProperties.Text][0].text
        }
        rule.mainClock.autoAdvance = true
        // The list must already be ordered from high to low by its digits. For example, 30, 30, 29
        // passes, while 29 followed by 30 fails.
        assertEquals(shown.sortedByDescending { it.filter(Char::isDigit).toInt() }, shown)
        rule.onNodeWithText("Change").performClick()
        waitFor("Send OTP")

        // Resend opens once the countdown ends, and the newest code signs in.
        sendOtp(phone)
        waitFor("Resend in")
        // Moves past the 30-second countdown so Resend becomes clickable.
        rule.mainClock.advanceTimeBy(31_000)
        waitFor("Resend")
        rule.onAllNodesWithText("Resend")[0].performClick()
        waitFor("Resend in")
        // otp() returns the newest code, the one from the resend.
        typeOtp(StandIn.otp(phone))
        rule.onNodeWithText("Verify & Login").performClick()
        waitFor("Live Games")
        assertEquals(true, TokenManager.getToken(rule.activity)?.isNotEmpty())
        // The new token reaches the routes that MainActivity hands it to.
        openFromDrawer("Transactions")
        waitFor("No transactions yet")
    }

    /**
     * Opens with the same number step as above.
     */
    @Test fun otpSmsFillsTheBoxes() {
        val phone = StandIn.newPhone()
        sendOtp(phone)
        waitFor("Resend in")
        // The text follows the SMS Retriever format, with the real code inside.
        val sms = "<#> Your Seth G Matka OTP is ${StandIn.otp(phone)}. Do not share it."
        // Sent as Play services sends it, holding the retriever's permission.
        shadowOf(rule.activity.application).grantPermissions(SmsRetriever.SEND_PERMISSION)
        rule.activity.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms))
        // The wait ends once the last box shows the code's final digit, which means all six were
        // filled.
        rule.waitUntil(5_000) { field(5).fetchSemanticsNode().config.toString().contains(StandIn.otp(phone).last()) }
        rule.onNodeWithText("Verify & Login").performClick()
        waitFor("Live Games")
    }
}
