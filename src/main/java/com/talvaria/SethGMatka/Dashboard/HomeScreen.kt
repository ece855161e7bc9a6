/*
 * Builds the main dashboard. HomeScreen takes a ProfileViewModel from its caller and gets its own
 * GameViewModel. On entry it fetches the games and the profile and loads contact details straight
 * from the API. A modal drawer and a bottom bar navigate by route string, and pull-to-refresh
 * refetches only the games. The drawer body, the list body and the bar icons come from factories
 * that return composable lambdas, which are invoked in place.
 */
package com.talvaria.SethGMatka.Dashboard

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Logout
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Receipt
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.talvaria.SethGMatka.Api.RetrofitClient
import com.talvaria.SethGMatka.Model.ContactData
import com.talvaria.SethGMatka.Model.Game
import com.talvaria.SethGMatka.Model.TokenManager
import com.talvaria.SethGMatka.R
import com.talvaria.SethGMatka.viewModel.GameViewModel
import com.talvaria.SethGMatka.viewModel.ProfileViewModel
import kotlinx.coroutines.launch

/**
 * Public, unlike Yellow, and used as the background of every dark bar and card here.
 */
val TopBarBlack = Color(0xFF222222)
private val Yellow = Color(0xFFFFE500)

/**
 * One navigation entry. title is the visible label, and route is the string that gets navigated
 * to, or, for "home" in the bottom bar, simply selected.
 */
data class DrawerMenuItem(val title: String, val route: String, val icon: ImageVector)

/**
 * Returns a new list on each call, in drawer order. Each route must match a destination registered
 * with the NavController, or navigate throws.
 */
fun getDrawerMenuItems(): List<DrawerMenuItem> = listOf(
    DrawerMenuItem("Home", "home", Icons.Default.Home),
    DrawerMenuItem("My Profile", "profile_screen", Icons.Default.Person),
    DrawerMenuItem("Add Money", "add_money", Icons.Default.AccountBalanceWallet),
    DrawerMenuItem("Withdraw", "withdrawal", Icons.Default.AccountBalanceWallet),
    DrawerMenuItem("Bank Details", "bank_details", Icons.Default.AccountBalance),
    DrawerMenuItem("Bet History", "history", Icons.Default.History),
    DrawerMenuItem("Winning History", "winning_history", Icons.Default.History),
    DrawerMenuItem("Withdraw History", "withdraw_history", Icons.Default.History),
    DrawerMenuItem("Transactions", "transactions", Icons.Default.Receipt),
    DrawerMenuItem("Results", "result", Icons.Default.BarChart),
    DrawerMenuItem("Chart", "chart", Icons.Default.BarChart),
    DrawerMenuItem("Game Rates", "game_rate", Icons.Default.Info),
    DrawerMenuItem("How To Play", "how_to_play", Icons.Default.Info),
    DrawerMenuItem("Notifications", "notification", Icons.Default.Notifications),
    DrawerMenuItem("Contact Us", "contact_us", Icons.Default.Call),
    DrawerMenuItem("Privacy Policy", "privacy_policy", Icons.Default.Info),
    DrawerMenuItem("Logout", "logout", Icons.Default.Logout)
)

/**
 * Reuses four of the drawer's routes under shorter labels.
 */
private val bottomItems = listOf(
    DrawerMenuItem("Home", "home", Icons.Default.Home),
    DrawerMenuItem("Bids", "history", Icons.Default.History),
    DrawerMenuItem("Wallet", "add_money", Icons.Default.AccountBalanceWallet),
    DrawerMenuItem("Profile", "profile_screen", Icons.Default.Person)
)

/**
 * profileViewModel comes from the caller, so the caller sees the profile this screen loads.
 * GameViewModel comes from the nearest ViewModelStoreOwner.
 */
@Composable
fun HomeScreen(navController: NavController, profileViewModel: ProfileViewModel) {
    val context = LocalContext.current
    val viewModel: GameViewModel = viewModel()
    val token = remember { TokenManager.bearerToken(context) }
    val gameState = viewModel.games.collectAsState()
    val profile by profileViewModel.profile.collectAsState()
    // Starts as a default ContactData and is replaced only by a successful fetch. Because it is a
    // MutableState, HomeHeader reads the latest value at the moment a button is tapped.
    val contact = remember { mutableStateOf(ContactData()) }
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    // Within this file only "home" is ever written to it. Tapping the Home tab selects it, and the
    // other tabs navigate away without changing it. The drawer content also receives this state.
    val selectedRoute = remember { mutableStateOf("home") }

    // Runs once each time HomeScreen enters composition. runCatching turns any failure of the
    // contact call into null, and a non-2xx reply has a null body, so in either case contact keeps
    // its previous value.
    LaunchedEffect(Unit) {
        viewModel.fetchGames(token)
        profileViewModel.fetchProfile(token)
        runCatching { RetrofitClient.instance.getContact().body()?.data }.getOrNull()?.let { contact.value = it }
    }

    // HomeScreenDrawerContent returns a lambda built from these values, and the trailing ()
    // invokes it right here. The profile fields fall back to blanks and 0 until the profile loads.
    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = {
            HomeScreenDrawerContent(
                profile?.name ?: "", profile?.phone ?: "", profile?.wallet_amount?.toInt() ?: 0,
                scope, drawerState, context, navController, selectedRoute
            )()
        }
    ) {
        // The bars' insets reach the content as padding, which is applied on SwipeRefresh so the
        // list stays clear of both bars. Its spinner mirrors GameState.Loading.
        Scaffold(
            topBar = {
                Row(
                    Modifier.fillMaxWidth().background(TopBarBlack).padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // DrawerState's open is a suspending animation, so the block from
                    // OpenDrawerBlock runs in the composition's coroutine scope, which is
                    // cancelled if HomeScreen leaves composition.
                    IconButton(onClick = { scope.launch(block = OpenDrawerBlock(drawerState)) }) {
                        Icon(Icons.Default.Menu, "Menu", tint = Yellow)
                    }
                    Text("SETH G MATKA", Modifier.weight(1f), color = Yellow, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    // The wallet is shown as a whole number, with 0 shown before the profile
                    // arrives.
                    Text("₹${profile?.wallet_amount?.toInt() ?: 0}", color = Color.White, fontSize = 15.sp,
                        fontWeight = FontWeight.Bold, modifier = Modifier.padding(end = 8.dp))
                }
            },
            bottomBar = {
                NavigationBar(containerColor = TopBarBlack) {
                    // An item is highlighted only while its route equals selectedRoute; tapping
                    // Home just sets that route, and the other tabs push their own route.
                    bottomItems.forEach { item ->
                        val selected = selectedRoute.value == item.route
                        NavigationBarItem(
                            selected = selected,
                            onClick = {
                                if (item.route == "home") selectedRoute.value = "home"
                                else navController.navigate(item.route)
                            },
                            icon = { BottomNavigationBarIcon(item.icon, item.title)() },
                            label = { BottomNavigationBarLabel(item.title, selected)() },
                            colors = NavigationBarItemDefaults.colors(
                                selectedIconColor = Color.Black, selectedTextColor = Yellow, indicatorColor = Yellow,
                                unselectedIconColor = Color.Gray, unselectedTextColor = Color.Gray
                            )
                        )
                    }
                }
            }
        ) { padding ->
            SwipeRefresh(
                state = rememberSwipeRefreshState(gameState.value is GameViewModel.GameState.Loading),
                onRefresh = { viewModel.fetchGames(token) },
                modifier = Modifier.padding(padding).background(Color(0xFFF2F2F2)),
                indicator = NoRefreshIndicator
            ) {
                // gameState is passed as a State rather than its value, so the body reads the
                // current games itself; viewModel and token let it refetch.
                HomeScreenContentBody(context, navController, gameState, viewModel, token, contact)()
            }
        }
    }
}

@Composable
fun NoticeMarqueeBanner() {
    // viewModel() returns the GameViewModel already held by the nearest owner, so under
    // HomeScreen's owner this is the same instance that fetched the games.
    val viewModel: GameViewModel = viewModel()
    val notice by viewModel.notice.collectAsState()
    // maxLines = 1 together with basicMarquee scrolls a long notice sideways instead of wrapping
    // it.
    Text(
        notice,
        Modifier.fillMaxWidth().background(Yellow).padding(8.dp).basicMarquee(),
        color = Color(0xFF1A1A1A), fontSize = 13.sp, maxLines = 1
    )
}

/**
 * contact is read inside the click handlers, so a tap uses whatever the fetch has stored by then,
 * or the default before that.
 */
@Composable
fun HomeHeader(context: Context, navController: NavController, contact: MutableState<ContactData>) {
    Column(
        Modifier.fillMaxWidth().padding(16.dp).clip(RoundedCornerShape(12.dp)).background(TopBarBlack).padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null content description marks the logo as decorative for screen readers.
        Image(painterResource(R.drawable.logo), null, Modifier.size(56.dp).clip(CircleShape))
        Row(Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call, so no call permission is involved.
            TextButton(onClick = {
                context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${contact.value.phone}")))
            }) { Text("Call ${contact.value.phone}", color = Yellow) }
            // wa.me takes the number as digits only, so "+12 345-678" becomes "12345678".
            TextButton(onClick = {
                val number = contact.value.whatsapp.filter { it.isDigit() }
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$number")))
            }) { Text("WhatsApp", color = Yellow) }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            Button(onClick = { navController.navigate("add_money") },
                colors = ButtonDefaults.buttonColors(containerColor = Yellow, contentColor = Color.Black)) { Text("Add Money") }
            Button(onClick = { navController.navigate("withdrawal") },
                colors = ButtonDefaults.buttonColors(containerColor = Yellow, contentColor = Color.Black)) { Text("Withdraw") }
        }
    }
}

// Loading row shown while the games are fetched.
internal val LoadingGamesItem: @Composable LazyItemScope.() -> Unit = {
    Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = TopBarBlack)
    }
}

/**
 * Retry reruns fetchGames with the same token.
 */
@Composable
fun GameErrorItem(state: GameViewModel.GameState.Error, viewModel: GameViewModel, token: String) {
    Column(Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(state.message, color = Color.Red, fontSize = 14.sp)
        Spacer(Modifier.height(8.dp))
        Button(onClick = { viewModel.fetchGames(token) },
            colors = ButtonDefaults.buttonColors(containerColor = TopBarBlack)) { Text("Retry", color = Yellow) }
    }
}

@Composable
fun ApiGameCard(game: Game, onCardClick: () -> Unit, onPlayClick: () -> Unit) {
    // The status is compared ignoring case, so "OPEN" and "Open" both count as open; any other
    // value, including a blank one, counts as closed.
    val open = game.status.equals("open", ignoreCase = true)
    Card(
        Modifier.fillMaxWidth().clickable(onClick = onCardClick),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
    ) {
        Row(Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(game.game_name.uppercase(), color = Color(0xFF141414), fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Text("Open ${game.open_time}  |  Close ${game.close_time}", color = Color.Gray, fontSize = 12.sp)
                Text(if (open) "Running" else "Closed", color = if (open) Color(0xFF2E7D32) else Color.Red, fontSize = 12.sp)
            }
            Spacer(Modifier.width(8.dp))
            // When the game is closed the Play button is disabled, but the card itself stays
            // tappable.
            Button(
                onClick = onPlayClick,
                enabled = open,
                colors = ButtonDefaults.buttonColors(containerColor = TopBarBlack, contentColor = Yellow)
            ) { Text(if (open) "Play" else "Closed") }
        }
    }
}

// Tapping a card opens the record chart.
fun gameCardOpenAction(navController: NavController, game: Game) {
    navController.navigate("chart")
}

// The play button opens the game's betting screen.
fun gameCardDetailsAction(navController: NavController, game: Game) {
    // game_name is passed through Uri.encode so that spaces or slashes stay inside one route
    // segment: "A/B" becomes "A%2FB".
    navController.navigate("delhi_bazar/${game.id}/${Uri.encode(game.game_name)}")
}

/**
 * Draws only what it is given: it highlights the item whose route equals selected and hands the
 * tapped route to onNavigate, leaving the navigation to the caller.
 */
@Composable
fun DrawerContent(
    userName: String,
    userPhone: String,
    userPoints: Int,
    items: List<DrawerMenuItem>,
    selected: String,
    onNavigate: (String) -> Unit
) {
    ModalDrawerSheet(drawerContainerColor = TopBarBlack) {
        // Scrolls so that a long menu, such as the seventeen entries from getDrawerMenuItems,
        // still fits below the header.
        Column(Modifier.verticalScroll(rememberScrollState())) {
            Column(Modifier.fillMaxWidth().background(Yellow).padding(16.dp)) {
                Text(userName, color = Color.Black, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Text(userPhone, color = Color.Black, fontSize = 14.sp)
                Text("Points: $userPoints", color = Color.Black, fontSize = 14.sp)
            }
            items.forEach { item ->
                NavigationDrawerItem(
                    label = { Text(item.title, color = Color.White) },
                    icon = { Icon(item.icon, null, tint = Yellow) },
                    selected = item.route == selected,
                    onClick = { onNavigate(item.route) }
                )
            }
        }
    }
}
