/*
 * Shows a results list fetched through GameViewModel. The screen reads a stored auth token, asks
 * the view model for results once on entry, and draws whichever ResultState the view model's
 * resultState flow currently holds. Loading shows a spinner, and Error shows the message with a
 * retry button that calls getresult again. Success flattens each day into a header item followed
 * by one ResultRow per game. ResultRow splits a game's correct_answer on a dash into the two large
 * values at the right of each row.
 */
package com.talvaria.SethGMatka.Dashboard

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.talvaria.SethGMatka.Model.GameResult
import com.talvaria.SethGMatka.viewModel.GameViewModel

@Composable
fun ResultScreen(
    navController: NavController,
    model: GameViewModel = viewModel()
) {
    val context = LocalContext.current
    // The token is read from the auth_prefs SharedPreferences and kept across recompositions by
    // remember, so the preferences are not read again on every redraw. A missing value falls back
    // to an empty string before the prefix check.
    val token = remember {
        val pref = context.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE)
        val raw = pref.getString("auth_token", "") ?: ""
        // Adds the Bearer prefix only when it is absent. A stored "abc" becomes "Bearer abc",
        // while a stored "Bearer abc" is passed unchanged.
        if (raw.startsWith("Bearer ")) raw else "Bearer $raw"
    }

    // collectAsState recomposes the screen each time the view model emits a new ResultState, so
    // the when block below draws the latest one.
    val state by model.resultState.collectAsState()

    // Keyed on Unit, the fetch runs when the screen enters composition and is not repeated on
    // recomposition. It runs again only if the screen leaves and re-enters composition.
    LaunchedEffect(Unit) {
        model.getresult(token)
    }

    // The dark outer box shows in the status bar area, because the inner column is padded below
    // the status bar and painted yellow.
    Box(Modifier.fillMaxSize().background(Color(0xFF1A1A1A))) {
        Column(
            Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .background(Color(0xFFFFE500)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TopAppBar(
                title = {
                    Text("Results")
                },
                navigationIcon = {
                    IconButton(onClick = { navController.navigateUp() }) {
                        Icon(Icons.Default.ArrowBack, "Back")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color(0xFF1A1A1A),
                    titleContentColor = Color(0xFFFFE500),
                    navigationIconContentColor = Color(0xFFFFE500)
                )
            )

            // Content states
            when (val s = state) {
                is GameViewModel.ResultState.Loading -> {
                    Box(
                        Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(color = Color(0xFFE53935))
                    }
                }

                is GameViewModel.ResultState.Error -> {
                    Box(
                        Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(s.message, color = Color.Gray, fontSize = 16.sp)
                            Spacer(Modifier.height(12.dp))
                            // Retry passes two explicit nulls along with the token, unlike the
                            // first call, which supplies only the token.
                            Button(
                                onClick = { model.getresult(token, null, null) },
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = Color(0xFFE53935)
                                )
                            ) { Text("Retry") }
                        }
                    }
                }

                is GameViewModel.ResultState.Success -> {
                    LazyColumn(
                        Modifier
                            .fillMaxSize(),
                        contentPadding = PaddingValues(bottom = 16.dp)
                    ) {
                        // Each day adds a header item followed by one item per game, so the list
                        // is a single flat sequence. For example, two days with three and two
                        // games give seven items.
                        s.data.forEach { day ->
                            item { resultDateHeader(day) }
                            // Games rows
                            items(day.games) { game ->
                                ResultRow(game)
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun ResultRow(game: GameResult) {
    // correct_answer is split on a dash. "123-45" gives left "123" and right "45", "123" gives
    // left "123" and right "XX", and a null answer gives "XX" for both sides.
    val parts = game.correct_answer?.split("-")
    val left = parts?.getOrNull(0)?.trim() ?: "XX"
    val right = parts?.getOrNull(1)?.trim() ?: "XX"
    Row(
        Modifier
            .fillMaxWidth()
            .background(Color(0xFFFFD600))
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the name column the remaining width, which keeps the answer pair pushed
        // to the right edge.
        Column(
            Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null game name is drawn as an empty text rather than skipped, so the row keeps the
            // same layout.
            Text(
                game.game_name?.uppercase() ?: "",
                color = Color(0xFF1A1A1A),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(2.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {

                Spacer(Modifier.width(8.dp))
                Text("Record Chart", color = Color(0xFF1565C0), fontSize = 12.sp, fontWeight = FontWeight.Medium )
            }
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = left,
                color = Color(0xFF1A1A1A),
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold
            )
            // Only the right value is greyed when it is the XX placeholder. A placeholder on the
            // left keeps the dark colour.
            Text(
                text = right,
                color = if (right == "XX") Color(0xFF9E9E9E) else Color(0xFF1A1A1A),
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold
            )

        }
    }

}
