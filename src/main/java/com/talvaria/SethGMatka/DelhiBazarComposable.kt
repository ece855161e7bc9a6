/*
 * Turns a back-stack entry into a DelhiBazarScreen call. It reads the game id and name from the
 * entry's string arguments, replaces missing values with defaults, and passes them on with the
 * controller and profile view model held since construction.
 */
package com.talvaria.SethGMatka

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.talvaria.SethGMatka.presentation.DelhiBazarScreen
import com.talvaria.SethGMatka.viewModel.ProfileViewModel

class DelhiBazarComposable(
    private val navController: NavHostController,
    private val profileViewModel: ProfileViewModel,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStack: NavBackStackEntry
    ) {
        // The id arrives as a string. A missing argument or non-numeric text such as "12a" makes
        // toIntOrNull return null, so the screen gets 0. The text "12" gives 12.
        val gameId = backStack.arguments?.getString("gameId")?.toIntOrNull() ?: 0

        // Optional: retrieve game name for display
        val gameName = backStack.arguments?.getString("gameName") ?: "Game"

        DelhiBazarScreen(
            navController = navController,
            gameId = gameId,
            gameName = gameName,
            profileViewModel = profileViewModel,
        )
    }
}
