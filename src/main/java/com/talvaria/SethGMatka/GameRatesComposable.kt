/*
 * Connects the game-rates destination to GameRatesScreen. Each invocation passes only the
 * controller held since construction, so the screen's content never depends on the back-stack
 * entry's arguments.
 */
package com.talvaria.SethGMatka

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.talvaria.SethGMatka.Dashboard.GameRatesScreen

// --- Game Rates Screen ---
class GameRatesComposable(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        GameRatesScreen(navController = navController)
    }
}
