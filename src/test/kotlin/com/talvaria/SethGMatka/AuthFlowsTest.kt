/*
 * Drives registration and password reset through the real screens against StandIn's server. Each
 * test uses a fresh phone number, checks that a bad entry shows its error and leaves the user on
 * the same step, then completes the flow and ends back at the login screen.
 */
package com.talvaria.SethGMatka

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test

class AuthFlowsTest : AppTest() {
    /**
     * Replaces the field's whole text, so a second call for the same label corrects the entry
     * rather than appending to it.
     */
    private fun type(label: String, text: String) = rule.onNodeWithText(label).performTextReplacement(text)

    @Test fun registerFromLoginLink() {
        val phone = StandIn.newPhone()
        waitFor("Send OTP")
        rule.onNodeWithText("New user? Register").performClick()
        type("Name", "Ravi")
        type("Mobile Number", phone)
        type("Password", "secret1")
        type("Confirm Password", "secret2")
        rule.onNodeWithText("Register").performClick()
        // The mismatch is caught on the device, with no request made.
        waitFor("Passwords do not match")

        type("Confirm Password", "secret1")
        rule.onNodeWithText("Register").performClick()
        // A successful registration returns to the login screen.
        waitFor("Send OTP")
        // The server accepts a reset request for the number only if the registration made an
        // account for it.
        assertTrue(StandIn.call("POST", "forgot-password", JSONObject().put("mobile", phone)).getBoolean("success"))
    }

    @Test fun forgotPasswordResetsThroughCode() {
        val phone = StandIn.newPhone()
        // The account is made through the API, so the test covers only the reset screens.
        StandIn.call("POST", "register", JSONObject().put("name", "Ravi").put("mobile", phone)
            .put("password", "old1").put("password_confirmation", "old1"))
        waitFor("Send OTP")
        rule.onNodeWithText("Forgot password?").performClick()
        type("Mobile Number", phone)
        rule.onNodeWithText("Send OTP").performClick()

        waitFor("OTP Code")
        type("OTP Code", "000000")
        rule.onNodeWithText("Verify").performClick()
        // A wrong code keeps the screen on the OTP step with the server's error.
        waitFor("Invalid or expired OTP")
        // The real code is the one the server printed for this number.
        type("OTP Code", StandIn.otp(phone))
        rule.onNodeWithText("Verify").performClick()

        waitFor("New Password")
        type("New Password", "new123")
        type("Confirm Password", "new124")
        rule.onNodeWithText("Reset Password").performClick()
        waitFor("Passwords do not match")
        type("Confirm Password", "new123")
        rule.onNodeWithText("Reset Password").performClick()

        // Substring matching lets this check a phrase inside the longer success message.
        waitFor("reset successfully")
        rule.onNodeWithText("Back to Login").performClick()
        waitFor("Send OTP")
    }
}
