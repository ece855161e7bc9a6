/*
 * Lets a user enter numbers with an amount for one game, collect them into per-number lists, and
 * submit them as plays. On the copy-paste tab, each number goes into nonPaltiAmountMap, and the
 * number plus its reverse go into paltiAmountMap. syncToParent then copies whichever map the With
 * Palti switch selects into amountMap. The crossing tab writes digit pairs into crossingMap. The
 * total and submit use amountMap or crossingMap by tab and are checked against the wallet amount
 * from ProfileViewModel, which is fetched on entry and after a full submit. All state is held with
 * remember.
 */
package com.talvaria.SethGMatka.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.talvaria.SethGMatka.Api.RetrofitClient
import com.talvaria.SethGMatka.Model.PlayRequest
import com.talvaria.SethGMatka.Model.TokenManager
import com.talvaria.SethGMatka.viewModel.ProfileViewModel
import kotlinx.coroutines.launch

@Composable
fun DelhiBazarScreen(navController: NavController, gameId: Int, gameName: String, profileViewModel: ProfileViewModel) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Read once and remembered, so a token saved after this screen opens is not picked up until
    // the screen is recreated.
    val token = remember { TokenManager.bearerToken(context) }
    val profile by profileViewModel.profile.collectAsState()
    // The Unit key fetches the profile once per entry, and the wallet amount it brings is what
    // submit checks against.
    LaunchedEffect(Unit) { profileViewModel.fetchProfile(token) }

    var tab by remember { mutableStateOf(0) }
    var numbersText by remember { mutableStateOf("") }
    var digitsText by remember { mutableStateOf("") }
    var amountText by remember { mutableStateOf("") }
    var message by remember { mutableStateOf("") }
    val withPaltiState = remember { mutableStateOf(false) }
    // amountMap is what the copy-paste total and submit read. It is a copy of one of the next two
    // maps and is refreshed only by syncToParent.
    val amountMap = remember { mutableStateMapOf<Int, String>() }
    // paltiAmountMap holds each entered number and its reverse, and nonPaltiAmountMap holds only
    // the numbers as entered. Both are filled on every add, so the switch can flip between them
    // without re-entering numbers.
    val paltiAmountMap = remember { mutableStateMapOf<Int, String>() }
    val nonPaltiAmountMap = remember { mutableStateMapOf<Int, String>() }
    // crossingMap is the crossing tab's own list, used directly without a copy.
    val crossingMap = remember { mutableStateMapOf<Int, String>() }

    val currentMap = if (tab == 0) amountMap else crossingMap
    // Worked example on copy-paste: adding 12 at 10 with palti on stores 12 and 21, so the total
    // is 20. Switching palti off syncs amountMap to just 12, so the total becomes 10.
    val total = currentMap.values.sumOf { it.toInt() }

    fun add() {
        val amount = amountText.toIntOrNull()
        // Blank, non-numeric, zero and negative amounts all stop here, and toIntOrNull also
        // rejects values beyond Int range.
        if (amount == null || amount <= 0) { message = "Enter an amount"; return }
        if (tab == 0) {
            // Runs of one or two digits are taken as numbers, so '5, 12 345' gives 5, 12, 34 and
            // 5. A number added again overwrites its earlier amount.
            Regex("\\d{1,2}").findAll(numbersText).map { it.value.toInt() }.forEach { n ->
                nonPaltiAmountMap[n] = amount.toString()
                paltiAmountMap[n] = amount.toString()
                // Reverses the two digits as if the number were padded: 12 becomes 21, 5 (as 05)
                // becomes 50, and 33 maps to itself.
                paltiAmountMap[(n % 10) * 10 + n / 10] = amount.toString()
            }
            // Without this sync, the total and submit would still see the old amountMap.
            syncToParent(amountMap, paltiAmountMap, nonPaltiAmountMap, withPaltiState)
            numbersText = ""
        } else {
            // Every ordered pair of the distinct digits becomes a number. '112' gives digits 1 and
            // 2, hence 11, 12, 21 and 22, and three digits give nine numbers.
            val digits = digitsText.filter { it.isDigit() }.map { it.digitToInt() }.distinct()
            for (a in digits) for (b in digits) crossingMap[a * 10 + b] = amount.toString()
            digitsText = ""
        }
        message = ""
    }

    // Runs the checks, then sends one play request per distinct amount, stopping at the first
    // failure.
    fun submit() {
        // With no profile loaded, the balance counts as 0, so any non-empty list fails the check.
        val balance = profile?.wallet_amount ?: 0.0
        if (currentMap.isEmpty()) { message = "Add at least one number"; return }
        if (total > balance) { message = "Insufficient balance"; return }
        val playType = if (tab == 0) "copy_paste" else "crossing"
        val palti = tab == 0 && withPaltiState.value
        // Numbers sharing an amount go in one request. {5:10, 12:10, 34:20} groups into 10 with 5
        // and 12, and 20 with 34, so two calls are made.
        val byAmount = currentMap.entries.groupBy({ it.value.toInt() }, { it.key })
        scope.launch {
            try {
                for ((amount, numbers) in byAmount) {
                    // Numbers are sent as a comma list of two-digit strings, so 5 and 12 go as
                    // '05,12'.
                    val request = PlayRequest(playType, numbers.joinToString(",") { it.toString().padStart(2, '0') }, amount, palti)
                    val res = RetrofitClient.instance.play(token, gameId, request).body()
                    // body() is null for a failed HTTP status, which ends the loop with a generic
                    // message.
                    if (res == null) { message = "Something went wrong"; return@launch }
                    message = "${res.message}. Balance: ₹${res.balance}"
                    // A false status ends the loop after showing the server message. Groups
                    // already sent are not undone, and the lists are kept.
                    if (!res.status) return@launch
                }
                // The lists are cleared only when every group succeeded, and only those of the
                // active tab.
                if (tab == 0) {
                    paltiAmountMap.clear(); nonPaltiAmountMap.clear(); amountMap.clear()
                } else crossingMap.clear()
                // Refetching updates the wallet line and the balance used by the next submit.
                profileViewModel.fetchProfile(token)
            } catch (e: Exception) {
                // Exceptions from the call end the loop and show their message, or Network error
                // when there is none.
                message = e.message ?: "Network error"
            }
        }
    }

    // The dark background is drawn before statusBarsPadding, so only the status bar strip shows
    // it, and the white background covers the rest.
    Column(Modifier.fillMaxSize().background(Color(0xFF1A1A1A)).statusBarsPadding().background(Color.White)) {
        TopAppBar(
            title = { Text(gameName) },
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
        // toInt drops the fraction, so 99.75 shows as 99.
        Text(
            "Wallet: ₹${profile?.wallet_amount?.toInt() ?: 0}",
            Modifier.fillMaxWidth().background(Color(0xFF222222)).padding(12.dp),
            color = Color(0xFFFFE500), fontWeight = FontWeight.Bold
        )
        // Changing tab clears the message but leaves both tabs' lists intact.
        TabRow(selectedTabIndex = tab, containerColor = Color(0xFF222222), contentColor = Color(0xFFFFE500)) {
            listOf("Copy Paste", "Crossing").forEachIndexed { i, title ->
                Tab(selected = tab == i, onClick = { tab = i; message = "" }, text = { Text(title) })
            }
        }
        Column(Modifier.padding(12.dp)) {
            if (tab == 0) {
                OutlinedTextField(numbersText, { numbersText = it }, Modifier.fillMaxWidth(), label = { Text("Numbers") })
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("With Palti", Modifier.weight(1f))
                    // Flipping the switch re-syncs amountMap so the total and submit follow the
                    // list now shown.
                    Switch(withPaltiState.value, {
                        withPaltiState.value = it
                        syncToParent(amountMap, paltiAmountMap, nonPaltiAmountMap, withPaltiState)
                    })
                }
            } else {
                OutlinedTextField(digitsText, { digitsText = it }, Modifier.fillMaxWidth(), label = { Text("Digits") })
            }
            OutlinedTextField(amountText, { amountText = it }, Modifier.fillMaxWidth(), label = { Text("Amount") })
            Spacer(Modifier.height(8.dp))
            Button(
                onClick = { add() },
                Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF1A1A1A), contentColor = Color(0xFFFFE500))
            ) { Text("Add") }
            if (message.isNotEmpty()) Text(message, Modifier.padding(top = 8.dp), color = Color(0xFFE53935))
        }
        LazyColumn(Modifier.weight(1f)) {
            if (tab == 0) {
                // The list shown matches the map that syncToParent copies, so the rows and the
                // total agree.
                val items = (if (withPaltiState.value) paltiAmountMap else nonPaltiAmountMap).toList()
                // The selector picks the pair's number, which is unique within a map.
                items(
                    items.size,
                    CopyPasteKeyLambda({ (it as Pair<*, *>).first!! }, items),
                    CopyPasteContentTypeLambda(CopyPasteNoContentType as (Any) -> Any, items)
                ) { index ->
                    // Called directly: passed as the item lambda, the class lacks the composable invoke bridge
                    CopyPasteItemContent(
                        items,
                        if (withPaltiState.value) paltiAmountMap else nonPaltiAmountMap,
                        Color(0xFF1A1A1A),
                        amountMap, paltiAmountMap, nonPaltiAmountMap, withPaltiState
                    ).invoke(this, index)
                }
            } else {
                val items = crossingMap.toList()
                items(
                    items.size,
                    CrossingKeyLambda({ (it as Pair<*, *>).first!! }, items),
                    CrossingContentTypeLambda(CrossingNoContentType as (Any) -> Any, items)
                ) { index ->
                    val (num, amt) = items[index]
                    // Rows alternate between light grey and white by index.
                    Row(
                        Modifier.fillMaxWidth()
                            .background(if (index % 2 == 0) Color(0xFFF5F5F5) else Color.White)
                            .padding(vertical = 10.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Padded back to two digits, so 5 reads 05, as it is sent.
                        Text(num.toString().padStart(2, '0'), Modifier.weight(1f), fontSize = 13.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                        Text("₹$amt", Modifier.weight(1f), fontSize = 13.sp, textAlign = TextAlign.Center)
                        Button(
                            onClick = CrossingRemoveAction(crossingMap, num),
                            modifier = Modifier.weight(1f).padding(horizontal = 8.dp).height(32.dp),
                            shape = RoundedCornerShape(4.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFE53935))
                        ) { Icon(Icons.Default.Delete, "Remove") }
                    }
                }
            }
        }
        Row(
            Modifier.fillMaxWidth().background(Color(0xFF222222)).padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The total comes from the active tab's map, either amountMap or crossingMap.
            Text("Total: ₹$total", Modifier.weight(1f), color = Color(0xFFFFE500), fontWeight = FontWeight.Bold)
            Button(
                onClick = { submit() },
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFE500), contentColor = Color(0xFF1A1A1A))
            ) { Text("Submit") }
        }
    }
}

/**
 * Replaces amountMap's whole contents with the palti or non-palti map chosen by the switch.
 * Clearing first drops numbers that exist only in the other map, such as 21 after palti is turned
 * off.
 */
internal fun syncToParent(amountMap: SnapshotStateMap<Int, String>, paltiAmountMap: SnapshotStateMap<Int, String>, nonPaltiAmountMap: SnapshotStateMap<Int, String>, withPaltiState: MutableState<Boolean>) {
    amountMap.clear()
    amountMap.putAll(if (withPaltiState.value) paltiAmountMap else nonPaltiAmountMap)
}
