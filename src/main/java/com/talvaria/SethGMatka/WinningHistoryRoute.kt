/*
 * Hosts WinningHistoryScreen as a navigation destination, fetching its token from TokenManager
 * during composition rather than at construction.
 */
package com.talvaria.SethGMatka

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.talvaria.SethGMatka.Model.TokenManager
import com.d_shield_parent.presentation.auth.WinningHistoryScreen

class WinningHistoryRoute(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // LocalContext supplies the context here, so, unlike TransactionRoute, this route needs no
        // Context or token passed in, and each composition looks the token up again.
        val context = LocalContext.current
        val token = TokenManager.getToken(context)

        WinningHistoryScreen(
            navController = navController,
            token = token
        )
    }
}
