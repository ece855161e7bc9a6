/*
 * Connects the reset-success destination to ResetSuccessScreen. Each call to invoke passes only
 * the controller fixed at construction, so the screen's content never depends on route arguments.
 */
package com.talvaria.SethGMatka

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.talvaria.SethGMatka.auth.ResetSuccessScreen

class ResetSuccessComposable(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // For now, they are not directly used in the ResetSuccess call.
        ResetSuccessScreen(navController = navController)
    }
}
