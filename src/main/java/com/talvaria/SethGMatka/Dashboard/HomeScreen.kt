package com.talvaria.SethGMatka.Dashboard

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.talvaria.SethGMatka.viewModel.ProfileViewModel
import com.talvaria.SethGMatka.Model.ContactData
import com.talvaria.SethGMatka.Model.Game
import com.talvaria.SethGMatka.viewModel.GameViewModel
import androidx.compose.ui.graphics.Color
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope

@Composable
fun HomeScreen(navController: NavController, profileViewModel: ProfileViewModel) {}
@Composable
fun NoticeMarqueeBanner() {}
val TopBarBlack = Color(0xFF222222)
internal val homeScreenLambda4: @Composable LazyItemScope.() -> Unit = {}
@Composable
fun HomeHeader(context: Context, navController: NavController, contact: MutableState<ContactData>) {}
@Composable
fun GameErrorItem(state: GameViewModel.GameState.Error, viewModel: GameViewModel, token: String) {}
@Composable
fun ApiGameCard(game: Game, onCardClick: () -> Unit, onPlayClick: () -> Unit) {}
fun gameCardOpenAction(navController: NavController, game: Game) {}
fun gameCardDetailsAction(navController: NavController, game: Game) {}
data class DrawerMenuItem(val title: String, val route: String)
fun getDrawerMenuItems(): List<DrawerMenuItem> = emptyList()
@Composable
fun DrawerContent(userName: String, userPhone: String, userPoints: Int, items: List<DrawerMenuItem>, selected: String, onNavigate: (String) -> Unit) {}
