/*
 * Builds the history destination from stored login state: on each composition, invoke reads the
 * auth token from private preferences, turns it into a Bearer header value and gives HistoryScreen
 * that value plus a back callback that pops the navigation stack.
 */
package com.talvaria.SethGMatka

import android.content.Context
import android.util.Log
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.talvaria.SethGMatka.Dashboard.HistoryScreen

class HistoryRoute(
    private val context: Context,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val prefs = context.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE)
        // A missing token becomes an empty string, so the header value is then just "Bearer " with
        // nothing after it.
        val rawToken = prefs.getString("auth_token", "") ?: ""

        // Logs only whether a token exists, never the token itself.
        Log.d("NAV", "History token present: ${rawToken.isNotEmpty()}")

        val bearerToken = "Bearer $rawToken"

        // Remembered per navController, so recompositions pass the same callback instance; the
        // trailing Unit makes the lambda's type () -> Unit rather than the Boolean that
        // popBackStack returns.
        val onBackClick = remember(navController) {
            {
                navController.popBackStack()
                Unit
            }
        }

        HistoryScreen(bearerToken, onBackClick)
    }
}
