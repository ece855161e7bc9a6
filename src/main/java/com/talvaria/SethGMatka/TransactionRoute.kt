/*
 * Hosts TransactionScreen as a navigation destination, passing it the NavHostController and a
 * token string.
 */
package com.talvaria.SethGMatka

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.talvaria.SethGMatka.Dashboard.TransactionScreen

class TransactionRoute(
    private val navController: NavHostController,
    private val token: String
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The token is captured when the route is built, so a token saved later reaches this
        // screen only through a newly built route.
        TransactionScreen(
            navController = navController,
            token = token
        )
    }
}
