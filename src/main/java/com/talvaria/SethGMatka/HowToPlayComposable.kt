/*
 * Connects the how-to-play destination to HowToPlayScreen. Each render receives only the
 * controller fixed at construction, and nothing from the navigation arguments.
 */
package com.talvaria.SethGMatka

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.talvaria.SethGMatka.Dashboard.HowToPlayScreen

class HowToPlayComposable(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        HowToPlayScreen(navController = navController)
    }
}
