/*
 * Connects the home destination to HomeScreen. It forwards the navigation controller and profile
 * view model given at construction, so each render receives those same instances regardless of the
 * back-stack entry it is invoked with.
 */
package com.talvaria.SethGMatka

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.talvaria.SethGMatka.Dashboard.HomeScreen
import com.talvaria.SethGMatka.viewModel.ProfileViewModel

class HomeComposable(
    private val navController: NavHostController,
    private val profileViewModel: ProfileViewModel
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // For now, they are not directly used in the HomeScreen call.
        HomeScreen(navController = navController, profileViewModel = profileViewModel)
    }
}
