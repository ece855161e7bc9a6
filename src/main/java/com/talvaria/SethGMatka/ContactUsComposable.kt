/*
 * Connects a navigation destination to ContactUsScreen. The controller is fixed when the class is
 * built, and each call to invoke renders the screen with that controller while ignoring the
 * transition scope and back-stack entry.
 */
package com.talvaria.SethGMatka

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.talvaria.SethGMatka.Dashboard.ContactUsScreen

class ContactUsComposable(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        ContactUsScreen(navController = navController)
    }
}
