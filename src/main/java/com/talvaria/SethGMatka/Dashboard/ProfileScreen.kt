/*
 * Shows the signed-in user's profile as label/value rows, reading from a ProfileViewModel the
 * caller passes in rather than one created here. On entering composition it triggers one fetch
 * with the stored bearer token. It redraws whenever the view model's profile or error flow emits.
 */
package com.talvaria.SethGMatka.Dashboard

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.talvaria.SethGMatka.Model.TokenManager
import com.talvaria.SethGMatka.viewModel.ProfileViewModel

@Composable
fun ProfileScreen(navController: NavController, profileViewModel: ProfileViewModel) {
    val context = LocalContext.current
    val profile by profileViewModel.profile.collectAsState()
    val error by profileViewModel.error.collectAsState()
    // Runs once per entry into composition, so leaving this route and coming back fetches again.
    LaunchedEffect(Unit) { profileViewModel.fetchProfile(TokenManager.bearerToken(context)) }

    BackScaffold(navController, "My Profile") {
        error?.let { Text(it, Modifier.padding(16.dp), color = Color.Red) }
        // Until profile is non-null only the error, if any, is drawn; a null phone shows as empty
        // and a null wallet shows as ₹0.0.
        profile?.let { p ->
            listOf(
                "Name" to p.name,
                "Phone" to (p.phone ?: ""),
                "Customer ID" to p.customer_id,
                "Wallet" to "₹${p.wallet_amount ?: 0.0}"
            ).forEach { (label, value) ->
                Row(Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
                    // weight(1f) gives the label all leftover width, which pushes the value to the
                    // row's end.
                    Text(label, Modifier.weight(1f), color = Color.Gray, fontSize = 15.sp)
                    Text(value, color = Color(0xFF1A1A1A), fontSize = 15.sp, fontWeight = FontWeight.Bold)
                }
                HorizontalDivider()
            }
        }
    }
}
