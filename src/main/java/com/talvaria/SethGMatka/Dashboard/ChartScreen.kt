/*
 * Shows a month of game results as a grid, with one row per day and one column per game. Month and
 * year start null, so the first request lets the server choose the month. The header then reads
 * the shown month from the first result's date, and the arrows set explicit values that rekey the
 * fetch through GameViewModel.getresult.
 */
package com.talvaria.SethGMatka.Dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.talvaria.SethGMatka.Model.ResultDate
import com.talvaria.SethGMatka.Model.TokenManager
import com.talvaria.SethGMatka.viewModel.GameViewModel
import java.text.DateFormatSymbols

@Composable
fun ChartScreen(navController: NavController) {
    val context = LocalContext.current
    val model: GameViewModel = viewModel()
    // Remembered, so the token is read once for as long as the screen stays composed.
    val token = remember { TokenManager.bearerToken(context) }
    val state by model.resultState.collectAsState()
    // null until the user picks a month: the server then sends its newest month
    var month by remember { mutableStateOf<Int?>(null) }
    var year by remember { mutableStateOf<Int?>(null) }

    // Runs on entry and again whenever either value changes. padStart turns 3 into "03", and a
    // null stays null so Retrofit drops that query parameter.
    LaunchedEffect(month, year) {
        model.getresult(token, month?.toString()?.padStart(2, '0'), year?.toString())
    }

    val firstDate = (state as? GameViewModel.ResultState.Success)?.data?.firstOrNull()?.date
    // Characters 0–3 and 5–6 are taken as year and month, as in a YYYY-MM-DD date. A part that
    // isn't a number gives null and leaves the header blank.
    val shownMonth = month ?: firstDate?.substring(5, 7)?.toIntOrNull()
    val shownYear = year ?: firstDate?.substring(0, 4)?.toIntOrNull()
    // Months are counted as one running index so that a single add carries across years. For
    // January of year Y, shift(-1) gives index 12Y − 1, hence year Y − 1 and month 12. For
    // December, shift(1) gives 12Y + 12, hence year Y + 1 and month 1.
    fun shift(by: Int) {
        // The arrows do nothing until a month is known, either from the user or from loaded data,
        // so an empty first month leaves them inert.
        if (shownMonth == null || shownYear == null) return
        val index = shownYear * 12 + shownMonth - 1 + by
        year = index / 12
        month = index % 12 + 1
    }

    Column(Modifier.fillMaxSize().background(Color(0xFF1A1A1A)).statusBarsPadding().background(Color(0xFFFFE500))) {
        TopAppBar(
            title = { Text("Record Chart") },
            navigationIcon = {
                IconButton(onClick = { navController.navigateUp() }) { Icon(Icons.Default.ArrowBack, "Back") }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color(0xFF1A1A1A),
                titleContentColor = Color(0xFFFFE500),
                navigationIconContentColor = Color(0xFFFFE500)
            )
        )
        Row(Modifier.fillMaxWidth().background(Color(0xFF222222)), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { shift(-1) }) {
                Icon(Icons.Default.KeyboardArrowLeft, "Previous month", tint = Color(0xFFFFE500))
            }
            // months is zero-based, hence shownMonth − 1, and the month names come from the
            // default locale.
            Text(
                if (shownMonth == null) "" else "${DateFormatSymbols().months[shownMonth - 1]} $shownYear",
                Modifier.weight(1f), color = Color(0xFFFFE500), fontWeight = FontWeight.Bold, textAlign = TextAlign.Center
            )
            IconButton(onClick = { shift(1) }) {
                Icon(Icons.Default.KeyboardArrowRight, "Next month", tint = Color(0xFFFFE500))
            }
        }
        when (val s = state) {
            is GameViewModel.ResultState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = Color(0xFFE53935))
            }
            is GameViewModel.ResultState.Error -> Text(s.message, Modifier.padding(16.dp), color = Color(0xFF1A1A1A))
            is GameViewModel.ResultState.Success -> {
                // The columns are every game name seen in the month, in first-seen order with
                // duplicates and nulls dropped, so every row lines up under the same headers.
                val games = s.data.flatMap { it.games }.mapNotNull { it.game_name }.distinct()
                if (s.data.isEmpty()) Text("No results this month", Modifier.padding(16.dp), color = Color(0xFF1A1A1A))
                else LazyColumn(Modifier.fillMaxSize()) {
                    item {
                        Row(Modifier.background(Color(0xFF1A1A1A))) {
                            // The date column weighs 1.5 against 1 for each game, so with four
                            // games it takes 1.5/5.5 of the row width.
                            ChartCell("Date", Color(0xFFFFE500), 1.5f)
                            games.forEach { ChartCell(it, Color(0xFFFFE500)) }
                        }
                    }
                    items(s.data) { day ->
                        Row {
                            ChartCell(day.date, Color(0xFF1A1A1A), 1.5f)
                            games.forEach { game ->
                                val answer = day.games.firstOrNull { it.game_name == game }?.correct_answer
                                // A game missing from a day, or present with a null answer, shows
                                // "XX".
                                ChartCell(answer ?: "XX", Color(0xFF1A1A1A))
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Defined on RowScope so weight() is available. The border comes before the padding, so it
 * outlines the whole cell, padding included.
 */
@Composable
private fun RowScope.ChartCell(text: String, color: Color, weight: Float = 1f) {
    Text(
        text,
        Modifier.weight(weight).border(0.5.dp, Color(0xFF1A1A1A)).padding(vertical = 8.dp, horizontal = 2.dp),
        color = color, fontSize = 11.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center
    )
}

/**
 * Draws a full-width dark strip with one day's date in yellow.
 */
@Composable
fun resultDateHeader(day: ResultDate) {
    Text(
        day.date,
        Modifier.fillMaxWidth().background(Color(0xFF1A1A1A)).padding(horizontal = 14.dp, vertical = 8.dp),
        color = Color(0xFFFFE500), fontSize = 14.sp, fontWeight = FontWeight.Bold
    )
}
