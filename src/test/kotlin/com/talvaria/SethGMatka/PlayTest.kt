/*
 * Places bets through the play screen with money added through the server, checking the cart total
 * and the balance after each submit, and refuses an order larger than the balance. A second test
 * places a bet through the API and finds it in the bet history.
 */
package com.talvaria.SethGMatka

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.Test

class PlayTest : AppTest() {
    private fun click(text: String) = rule.onNodeWithText(text).performClick()

    @Test fun playCopyPasteAndCrossingThenRefuseOverBalance() {
        val token = StandIn.newUser().also { StandIn.fund(it, 500) }
        signIn(token)
        waitFor("DELHI BAZAR")
        rule.onAllNodesWithText("Play")[0].performClick()
        waitFor("Wallet: ₹500")
        rule.onNodeWithText("Numbers").performTextInput("12 34")
        // Turning on the only toggleable control adds each number reversed as well, as the total
        // below shows.
        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText("Amount").performTextInput("10")
        click("Add")
        // Four numbers at 10 each make 40.
        waitFor("Total: ₹40") // 12, 21, 34, 43
        rule.onAllNodesWithContentDescription("Remove")[0].performClick()
        // Removing the first entry leaves 30, so 500 − 30 leaves the 470 shown next.
        waitFor("Total: ₹30")
        click("Submit")
        waitFor("Bet placed successfully. Balance: ₹470")
        waitFor("Total: ₹0")

        click("Crossing")
        rule.onNodeWithText("Digits").performTextInput("12")
        click("Add")
        // Two digits cross into four pairs at 10 each, 40, taking the balance from 470 to 430.
        waitFor("Total: ₹40") // 11, 12, 21, 22
        click("Submit")
        waitFor("Balance: ₹430")

        rule.onNodeWithText("Digits").performTextInput("123")
        // The field still holds 10, and performTextInput appends, so it is cleared first.
        rule.onNodeWithText("Amount").performTextClearance()
        rule.onNodeWithText("Amount").performTextInput("100")
        click("Add")
        click("Submit")
        waitFor("Insufficient balance")
        // Three digits cross into nine pairs at 100 each, 900, which is more than 430; the order
        // is refused and the cart keeps its total.
        waitFor("Total: ₹900")
    }

    @Test fun betHistoryListsBetsAndGoesBack() {
        val token = StandIn.newUser().also { StandIn.fund(it, 100) }
        signIn(token)
        openFromDrawer("Bet History")
        waitFor("No bets yet")
        rule.onNodeWithContentDescription("Back").performClick()
        // The bet goes in through the API while home is showing, so reopening the history has to
        // load it.
        StandIn.bet(token, "45", 25)
        openFromDrawer("Bet History")
        waitFor("RECENT BETS")
        waitFor("₹25")
        rule.onNodeWithText("45").assertExists()
        rule.onNodeWithContentDescription("Back").performClick()
        waitFor("Live Games")
    }
}
