/*
 * Connects the signup destination to SignupScreen. Each invocation passes only the controller held
 * since construction, and no view model is supplied through this class.
 */
package com.talvaria.SethGMatka

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.talvaria.SethGMatka.screens.SignupScreen

class SignupComposable(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // For now, they are not directly used in the SignupScreen call.
        SignupScreen(navController = navController)
    }
}
