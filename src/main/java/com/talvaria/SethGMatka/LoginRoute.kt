/*
 * Exposes LoginScreen as a navigation destination whose invoke, matching a content block's scope
 * and back stack entry parameters, forwards just the NavHostController supplied when the route was
 * built.
 */
package com.talvaria.SethGMatka

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.talvaria.SethGMatka.auth.LoginScreen

class LoginRoute(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        LoginScreen(
            navController = navController
        )
    }
}
