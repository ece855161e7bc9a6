/*
 * Lists the user's bets under a dark top bar. Unlike the view-model screens, it calls the API
 * itself inside a LaunchedEffect and keeps the result in two local states. A null list means the
 * fetch is still running, and a non-empty error string replaces the list.
 */
package com.talvaria.SethGMatka.Dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvaria.SethGMatka.Api.RetrofitClient
import com.talvaria.SethGMatka.Model.PlayData

@Composable
fun HistoryScreen(bearerToken: String, onBackClick: () -> Unit) {
    var bets by remember { mutableStateOf<List<PlayData>?>(null) }
    var error by remember { mutableStateOf("") }

    LaunchedEffect(bearerToken) {
        try {
            // A non-2xx reply has a null body(), so it becomes an empty list and shows "No bets
            // yet" rather than an error.
            bets = RetrofitClient.instance.getBetHistory(bearerToken).body()?.data ?: emptyList()
        } catch (e: Exception) {
            // Only a thrown exception, such as a network failure, fills error; an exception with
            // no message falls back to "Network error".
            error = e.message ?: "Network error"
        }
    }

    // Painting dark, then yellow, around statusBarsPadding gives a dark status bar strip over a
    // yellow body, the same layering BackScaffold uses.
    Column(Modifier.fillMaxSize().background(Color(0xFF1A1A1A)).statusBarsPadding().background(Color(0xFFFFE500))) {
        TopAppBar(
            title = { Text("Bet History") },
            navigationIcon = {
                IconButton(onClick = onBackClick, content = HistoryScreenParts.backIcon)
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color(0xFF1A1A1A),
                titleContentColor = Color(0xFFFFE500),
                navigationIconContentColor = Color(0xFFFFE500)
            )
        )
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp)) {
            item(content = HistoryScreenParts.recentBetsHeader)
            // The error is checked first so it shows even though bets stays null. The !! calls are
            // needed because delegated state can't be smart-cast.
            when {
                error.isNotEmpty() -> item { Text(error, color = Color(0xFF1A1A1A)) }
                bets == null -> item { Text("Loading...", color = Color(0xFF1A1A1A)) }
                bets!!.isEmpty() -> item { Text("No bets yet", color = Color(0xFF1A1A1A)) }
                else -> items(bets!!) { BetRow(it) }
            }
        }
    }
}

@Composable
private fun BetRow(bet: PlayData) {
    // The padding before the background leaves a clear 4dp gap between rows, and the padding after
    // it spaces the content inside the dark box.
    Row(
        Modifier.fillMaxWidth().padding(vertical = 4.dp).background(Color(0xFF222222)).padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(Modifier.weight(1f)) {
            Text(bet.game_name ?: "", color = Color(0xFFFFE500), fontWeight = FontWeight.Bold, fontSize = 15.sp)
            Text("${bet.play_type ?: ""}  ${bet.created_at ?: ""}", color = Color.LightGray, fontSize = 12.sp)
        }
        Text(bet.number, color = Color.White, fontWeight = FontWeight.Bold, fontSize = 18.sp, modifier = Modifier.padding(horizontal = 12.dp))
        Text("₹${bet.amount}", color = Color.White, fontSize = 15.sp)
    }
}
