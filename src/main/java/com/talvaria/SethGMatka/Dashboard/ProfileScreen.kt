package com.talvaria.SethGMatka.Dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.talvaria.SethGMatka.Model.TokenManager
import com.talvaria.SethGMatka.viewModel.ProfileViewModel

/** Top bar with a back arrow and a title, shared by the plain screens. */
@Composable
fun BackTopBar(title: String, onBack: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().background(Color(0xFF1A1A1A)).statusBarsPadding().padding(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBack) { Icon(Icons.Default.ArrowBack, "Back", tint = Color(0xFFFFE500)) }
        Text(title, color = Color(0xFFFFE500), fontSize = 20.sp, fontWeight = FontWeight.Bold)
    }
}

@Composable
fun ProfileScreen(navController: NavController, profileViewModel: ProfileViewModel) {
    val context = LocalContext.current
    val profile by profileViewModel.profile.collectAsState()
    val error by profileViewModel.error.collectAsState()
    LaunchedEffect(Unit) { profileViewModel.fetchProfile("Bearer " + (TokenManager.getToken(context) ?: "")) }

    Column(Modifier.fillMaxSize().background(Color(0xFFF2F2F2))) {
        BackTopBar("My Profile") { navController.popBackStack() }
        error?.let { Text(it, Modifier.padding(16.dp), color = Color.Red) }
        profile?.let { p ->
            listOf(
                "Name" to p.name,
                "Phone" to (p.phone ?: ""),
                "Customer ID" to p.customer_id,
                "Wallet" to "₹${p.wallet_amount ?: 0.0}"
            ).forEach { (label, value) ->
                Row(Modifier.fillMaxWidth().padding(16.dp)) {
                    Text(label, Modifier.weight(1f), color = Color.Gray, fontSize = 15.sp)
                    Text(value, color = Color(0xFF1A1A1A), fontSize = 15.sp, fontWeight = FontWeight.Bold)
                }
                HorizontalDivider()
            }
        }
    }
}
