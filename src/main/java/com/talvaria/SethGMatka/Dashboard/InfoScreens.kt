/*
 * Builds the app's static info screens and two screens that load data from the backend, all laid
 * out inside BackScaffold with a title and the caller's NavController. How To Play and Game Rates
 * pass InfoScreenParts' lambdas as their body, so what they show is whatever that object holds at
 * composition. The contact and notification screens each start one request when they enter
 * composition. They keep the result in remembered state and redraw when it arrives.
 */
package com.talvaria.SethGMatka.Dashboard

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.talvaria.SethGMatka.Api.RetrofitClient
import com.talvaria.SethGMatka.Model.ContactData
import com.talvaria.SethGMatka.Model.NotificationItem
import com.talvaria.SethGMatka.Model.TokenManager

/**
 * Shared text color for every screen in this file; being private, other files such as
 * ProfileScreen repeat the same value as a literal.
 */
private val Ink = Color(0xFF1A1A1A)

// How to play: the steps from wallet to result.
internal val HowToPlaySteps: @Composable ColumnScope.() -> Unit = {
    listOf(
        "1. Add money to your wallet from Add Money.",
        "2. Pick a running game on the home screen and tap Play.",
        "3. Enter your numbers (Copy Paste or Crossing) and the amount, then submit.",
        "4. Results are declared daily on the Results screen; winnings go to your wallet.",
        "5. Withdraw to your saved bank account from Withdraw."
    ).forEach { Text(it, Modifier.padding(vertical = 6.dp), color = Ink, fontSize = 15.sp) }
}

// Game rates: what a bet of 10 pays.
internal val GameRatesList: @Composable ColumnScope.() -> Unit = {
    listOf("Jodi" to "10 ka 950", "Crossing" to "10 ka 950", "Haruf (Andar / Bahar)" to "10 ka 95").forEach { (game, rate) ->
        Text(game, Modifier.padding(top = 10.dp), color = Ink, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        // The rate line has no top padding, so it sits directly under its game name, and the
        // divider closes each game/rate pair.
        Text(rate, color = Ink, fontSize = 15.sp)
        HorizontalDivider(Modifier.padding(top = 8.dp))
    }
}

// Content of the contact screen's call button.
internal val CallButtonContent: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.Call, null)
    Spacer(Modifier.width(8.dp))
    Text("Call Us")
}

/**
 * The screen is only BackScaffold with the steps lambda as its content, read from InfoScreenParts
 * on each composition.
 */
@Composable
fun HowToPlayScreen(navController: NavController) =
    BackScaffold(navController, "How To Play", InfoScreenParts.howToPlaySteps)

@Composable
fun GameRatesScreen(navController: NavController) =
    BackScaffold(navController, "Game Rates", InfoScreenParts.gameRatesList)

@Composable
fun ContactUsScreen(navController: NavController) {
    val context = LocalContext.current
    // Starts from ContactData() so the texts and the dial button can render before the fetch
    // returns; remember keeps the fetched value across recompositions.
    var contact by remember { mutableStateOf(ContactData()) }
    // Keyed on Unit, so the fetch runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // An exception, a null body or null data all end as null here, which leaves the current
        // contact unchanged and shows no error.
        runCatching { RetrofitClient.instance.getContact().body()?.data }.getOrNull()?.let { contact = it }
    }
    BackScaffold(navController, "Contact Us") {
        Text("Phone: ${contact.phone}", color = Ink, fontSize = 16.sp)
        Text("WhatsApp: ${contact.whatsapp}", color = Ink, fontSize = 16.sp)
        Text("Email: ${contact.email}", color = Ink, fontSize = 16.sp)
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call, and
        // the number is read from contact at tap time.
        Button(
            onClick = { context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${contact.phone}"))) },
            modifier = Modifier.padding(top = 16.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Ink, contentColor = Color(0xFFFFE500)),
            content = InfoScreenParts.callButtonContent
        )
    }
}

@Composable
fun NotificationScreen(navController: NavController) {
    val context = LocalContext.current
    // null means the load hasn't finished or it threw, while an empty list means it finished with
    // nothing to show; the checks below tell these apart.
    var items by remember { mutableStateOf<List<NotificationItem>?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit) {
        try {
            // A reply with no body or no data becomes an empty list, so it shows "No
            // notifications" instead of an error.
            items = RetrofitClient.instance.getNotifications(TokenManager.bearerToken(context)).body()?.data
                ?: emptyList()
        } catch (e: Exception) {
            // On an exception items stays null, so only this error line is drawn.
            error = e.message ?: "Network error"
        }
    }
    BackScaffold(navController, "Notifications") {
        error?.let { Text(it, color = Color.Red) }
        // items?.isEmpty() == true is false while items is null, so the empty message waits until
        // a load has completed.
        if (items?.isEmpty() == true) Text("No notifications", color = Color.Gray)
        items?.forEach {
            Text(it.title, Modifier.padding(top = 10.dp), color = Ink, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Text(it.message, color = Ink, fontSize = 14.sp)
            // A missing timestamp still emits an empty Text, so each entry keeps the same
            // three-line layout.
            Text(it.created_at ?: "", color = Color.Gray, fontSize = 12.sp)
            HorizontalDivider(Modifier.padding(top = 8.dp))
        }
    }
}

/**
 * Static text only, with one padded Text per paragraph and no network call.
 */
@Composable
fun PrivacyPolicyScreen(navController: NavController) = BackScaffold(navController, "Privacy Policy") {
    listOf(
        "We keep your name, mobile number, bank details and the record of your bets and payments to run your account.",
        "Your mobile number is used to sign you in with a one-time password.",
        "Bank details are used only to pay out your withdrawals.",
        "We do not sell or share your data except where the law requires it.",
        "To close your account or ask about your data, use Contact Us."
    ).forEach { Text(it, Modifier.padding(vertical = 6.dp), color = Ink, fontSize = 15.sp) }
}
