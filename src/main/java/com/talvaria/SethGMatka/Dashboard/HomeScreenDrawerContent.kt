/*
 * Builds the navigation drawer's contents and the handler that its menu items call. Each time the
 * instance is invoked, it reads the current selection from the shared selectedRoute state. It then
 * passes the user details, the menu items and the handler to DrawerContent. Each tap starts
 * closing the drawer in a coroutine and then acts on the route without waiting for the drawer to
 * finish.
 */
package com.talvaria.SethGMatka.Dashboard

import android.content.Context
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.talvaria.SethGMatka.Model.TokenManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomeScreenDrawerContent(
    private val userName: String,
    private val userPhone: String,
    private val userPoints: Int,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
    private val context: Context,
    private val navController: NavController,
    private val selectedRoute: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        val drawerMenuItems = getDrawerMenuItems()
        val selected = selectedRoute.value
        // The handler is remembered with these four values as keys, so recompositions reuse the
        // same lambda until one of them changes.
        val onNavigate = remember(scope, drawerState, context, navController) {
            { route: String ->
                scope.launch { drawerState.close() }
                when (route) {
                    "logout" -> {
                        // The token is cleared before navigating, so the login screen starts with
                        // no stored session.
                        TokenManager.clearToken(context)
                        navController.navigate("login") {
                            popUpTo(0) { inclusive = true }
                        }
                    }
                    // Home is shown in place, so only the selection changes
                    "home" -> {
                        selectedRoute.value = "home"
                    }
                    else -> {
                        selectedRoute.value = route
                        // Any other route both moves the highlight and pushes that destination.
                        navController.navigate(route)
                    }
                }
            }
        }
        DrawerContent(userName, userPhone, userPoints, drawerMenuItems, selected, onNavigate)
    }
}
