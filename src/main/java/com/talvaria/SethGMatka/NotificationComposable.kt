/*
 * Connects the notification destination to NotificationScreen. The screen receives only the
 * controller held since construction, so any data it shows has to come from somewhere other than
 * this route's arguments.
 */
package com.talvaria.SethGMatka

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.talvaria.SethGMatka.Dashboard.NotificationScreen

class NotificationComposable(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        // For now, they are not directly used in the NotificationScreen call.
        NotificationScreen(navController = navController)
    }
}
