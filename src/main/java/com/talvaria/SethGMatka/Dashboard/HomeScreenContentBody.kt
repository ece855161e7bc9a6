/*
 * Builds the home screen as one scrolling list: a banner, header and section title first, then a
 * section picked by the current game state. The class holds its dependencies from construction and
 * is called like a composable function. Reading gameState.value while building the list means a
 * state change rebuilds the list. Loading and error each show a single item, and success shows one
 * card per game.
 */
package com.talvaria.SethGMatka.Dashboard

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.talvaria.SethGMatka.Model.ContactData
import com.talvaria.SethGMatka.viewModel.GameViewModel

internal class HomeScreenContentBody(
    private val context: Context,
    private val navController: NavController,
    private val gameState: State<GameViewModel.GameState>,
    private val viewModel: GameViewModel,
    private val token: String,
    private val contact: MutableState<ContactData>
) {
    @Composable
    operator fun invoke() {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 16.dp)
        ) {
            item { NoticeBannerItem() }
            item { HomeHeader(context, navController, contact) }
            item { LiveGamesHeader() }
            when (val state = gameState.value) {
                is GameViewModel.GameState.Loading -> item { LoadingGamesItem() }
                is GameViewModel.GameState.Error -> item { GameErrorItem(state, viewModel, token) }
                is GameViewModel.GameState.Success -> {
                    // Open games are listed first
                    val sortedGames = state.games.sortedByDescending {
                        // Sorting by a Boolean puts true first, and the sort is stable, so other
                        // order is kept: [closed A, Open B, closed C] becomes [Open B, closed A,
                        // closed C].
                        it.status.equals("open", ignoreCase = true)
                    }
                    items(sortedGames) { game ->
                        Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 5.dp), contentAlignment = Alignment.TopStart) {
                            ApiGameCard(
                                game = game,
                                onCardClick = { gameCardOpenAction(navController, game) },
                                onPlayClick = { gameCardDetailsAction(navController, game) }
                            )
                        }
                    }
                }
            }
        }
    }
}
