/*
 * Checks the results list and the month chart against StandIn's seeded results, including a load
 * made while the server is down and a later retry.
 */
package com.talvaria.SethGMatka

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Test

class ResultsTest : AppTest() {
    @Test fun resultsShowDateHeadersAndRows() {
        signIn()
        openFromDrawer("Results")
        waitFor("2026-12-15")
        waitFor("DELHI BAZAR")
        // The result cell's text must appear next to the game row.
        waitFor("XX")
    }

    @Test fun failedResultsShowTheMessageAndRetryLoadsAgain() {
        signIn()
        // The server is stopped before the screen opens, so its first load fails.
        StandIn.stop()
        openFromDrawer("Results")
        waitFor("Failed to connect")
        StandIn.start()
        rule.onNodeWithText("Retry").performClick()
        waitFor("2026-12-15")
    }

    @Test fun chartShowsMonthAndSwitches() {
        signIn()
        openFromDrawer("Chart")
        waitFor("December 2026")
        waitFor("79-26")
        rule.onNodeWithContentDescription("Previous month").performClick()
        waitFor("November 2026")
        waitFor("41-19")
        // The earlier month's row must be gone, which shows the chart replaced its data rather
        // than adding to it.
        waitGone("79-26")
    }
}
