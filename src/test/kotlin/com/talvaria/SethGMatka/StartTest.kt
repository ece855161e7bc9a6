package com.talvaria.SethGMatka

import androidx.compose.ui.test.onNodeWithText
import org.junit.Test

class StartTest : AppTest() {
    @Test fun splashThenLoginWithoutToken() {
        rule.onNodeWithText("SETH G MATKA").assertExists()
        waitFor("Send OTP")
    }

    @Test fun splashThenHomeWithStoredToken() {
        signIn()
    }
}
