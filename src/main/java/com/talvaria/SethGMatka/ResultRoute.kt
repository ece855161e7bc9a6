/*
 * Presents ResultScreen as a navigation destination: invoke accepts the animation scope and back
 * stack entry a destination supplies and passes on only the NavHostController held since
 * construction.
 */
package com.talvaria.SethGMatka

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.talvaria.SethGMatka.Dashboard.ResultScreen

class ResultRoute(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        ResultScreen(
            navController = navController
        )
    }
}
