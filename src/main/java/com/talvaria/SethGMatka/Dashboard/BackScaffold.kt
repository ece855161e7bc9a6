/*
 * Provides building blocks for the simple secondary screens. One is a frame with a back arrow that
 * pops the navigation stack over a body the caller supplies. The other is a dark card row that the
 * wallet history lists use for each entry.
 */
package com.talvaria.SethGMatka.Dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

// The plain screens' frame: dark bar with back arrow and title over a yellow body.
@Composable
fun BackScaffold(navController: NavController, title: String, content: @Composable ColumnScope.() -> Unit) {
    // The first background paints the whole area dark, including the status bar inset that
    // statusBarsPadding then skips, so the second background turns only the remaining area yellow.
    // Swapping the order would lose the dark strip.
    Column(
        Modifier
            .fillMaxSize()
            .background(Color(0xFF1A1A1A))
            .statusBarsPadding()
            .background(Color(0xFFFFE500))
    ) {
        // The icon brings its own yellow tint, so only the container and title colors are set
        // here.
        TopAppBar(
            title = { Text(title, fontWeight = FontWeight.Bold) },
            navigationIcon = { IconButton(onClick = { navController.popBackStack() }, content = HistoryBackIcon) },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color(0xFF1A1A1A),
                titleContentColor = Color(0xFFFFE500)
            )
        )
        // The caller's content runs in this ColumnScope, so its children stack vertically inside a
        // 16dp margin.
        Column(Modifier.fillMaxSize().padding(16.dp), content = content)
    }
}

// One row of a wallet history list.
@Composable
fun WalletItemCard(title: String, subtitle: String, amount: String, date: String) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFF222222))
    ) {
        Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) is measured after the right column, so the amount and date keep their
            // full width and the title side takes only the width left over.
            Column(Modifier.weight(1f)) {
                Text(title, color = Color.White, fontWeight = FontWeight.Bold)
                Text(subtitle, color = Color.Gray, fontSize = 12.sp)
            }
            Column(horizontalAlignment = Alignment.End) {
                Text(amount, color = Color(0xFFFFE500), fontWeight = FontWeight.Bold)
                Text(date, color = Color.Gray, fontSize = 12.sp)
            }
        }
    }
}
