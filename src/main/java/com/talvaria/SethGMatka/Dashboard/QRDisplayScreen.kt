/*
 * Shows a payment QR code for a deep link and waits for the payment to go through. A five-minute
 * countdown ends the session on its own, and a payment view model is polled until it reports
 * success. generateQrBitmap builds the QR image once per link. Three LaunchedEffects drive the
 * screen: two keyed on Unit start the countdown and the polling once when the screen enters
 * composition, and one keyed on the collected state reacts to each new state. Both the timer
 * expiring and the confirmed cancel dialog call cancelPolling before leaving, while success plays
 * a sound, refreshes the profile and moves to home.
 */
package com.talvaria.SethGMatka.Dashboard

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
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
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.talvaria.SethGMatka.R
import com.talvaria.SethGMatka.viewModel.PaymentViewModel
import com.talvaria.SethGMatka.viewModel.ProfileViewModel
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import kotlinx.coroutines.delay

/**
 * Encodes content into a size-by-size ZXing BitMatrix with a quiet-zone margin of one module, then
 * copies every cell into a bitmap, with set cells black and unset cells white. At the default 512
 * that is 262,144 setPixel calls, which is why the screen wraps this call in remember. A
 * WriterException from encode is not caught here and reaches the caller.
 */
fun generateQrBitmap(content: String, size: Int = 512): Bitmap {
    val hints = mapOf(EncodeHintType.MARGIN to 1)
    val bit = MultiFormatWriter()
        .encode(content, BarcodeFormat.QR_CODE, size, size, hints)

    // RGB_565 has no alpha channel and uses two bytes per pixel, which is enough for a pure
    // black-and-white image.
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565)
    for (x in 0 until size) {
        for (y in 0 until size) {
            // bit[x, y] calls BitMatrix.get(x, y) through Kotlin's indexing operator, and x and y
            // cover the same range as the bitmap because both use size.
            bitmap.setPixel(x, y, if (bit[x, y]) android.graphics.Color.BLACK else android.graphics.Color.WHITE)
        }
    }
    return bitmap
}

/**
 * Plays the bundled success sound without keeping a reference to the player. Any exception on the
 * way, including one from a null result of MediaPlayer.create, is caught and only logged, so a
 * missing sound never stops the navigation that follows.
 */
fun playSuccessSound(context: Context) {
    try {
        val mediaPlayer = MediaPlayer.create(context, R.raw.payment_success)
        // Releasing in the completion callback frees the native player once playback ends, since
        // nothing else holds it to release later.
        mediaPlayer.setOnCompletionListener { it.release() }
        mediaPlayer.start()
    } catch (e: Exception) {
        Log.e("SOUND", "Failed to play sound: ${e.message}")
    }
}

/**
 * bhimLink feeds the QR image. checkLink, bearerToken, orderId and amount are passed unchanged to
 * startPolling. profileViewModel and bearerToken are also used to refresh the profile after a
 * successful payment.
 */
@Composable
fun QRDisplayScreen(
    navController: NavController,
    bhimLink: String,
    checkLink: String,
    orderId: String,
    amount: Int,
    profileViewModel: ProfileViewModel,
    bearerToken: String
) {
    // viewModel() scopes the instance to the current ViewModelStoreOwner, so the polling state
    // survives recomposition instead of being recreated on every frame.
    val paymentViewModel: PaymentViewModel = viewModel()
    val state by paymentViewModel.state.collectAsState()
    val context = LocalContext.current
    var showCancelDialog by remember { mutableStateOf(false) }

    // Back press handler is registered but disabled
    BackHandler(enabled = false) {
        showCancelDialog = true
    }

    // Keyed on bhimLink, so the costly pixel loop reruns only when the link itself changes, not on
    // each timer tick.
    val qrBitmap = remember(bhimLink) { generateQrBitmap(bhimLink) }

    // ── Timer: 300 seconds = 5 minutes ──
    var timeLeft by remember { mutableStateOf(300) }
    // Decrements timeLeft once per second, and each tick recomposes the timer text. After about
    // 300 ticks it stops polling, pops back with navigateUp and shows an expiry toast. If the
    // screen leaves composition first, for example after a successful payment navigates home,
    // Compose cancels this coroutine and the expiry branch never runs.
    LaunchedEffect(Unit) {
        while (timeLeft > 0) {
            delay(1000L)
            timeLeft--
        }
        // 5 min expired — cancel payment and go back
        paymentViewModel.cancelPolling()
        navController.navigateUp()
        Toast.makeText(
            context,
            "Payment session expired",
            Toast.LENGTH_SHORT
        ).show()
    }

    // Keyed on Unit so polling starts once when the screen enters composition and is not restarted
    // by recompositions or timer ticks.
    LaunchedEffect(Unit) {
        paymentViewModel.startPolling(checkLink, bearerToken, orderId, amount)
    }

    // ── Single side-effect on state change only ──
    LaunchedEffect(state) {
        Log.d("QR_SCREEN", "state changed → $state")
        // This effect restarts for every new state value, but only Success acts. The sound starts
        // first, then the profile refresh is requested, then navigation to home runs with
        // launchSingleTop, so an existing home on top is reused rather than stacked again.
        if (state is PaymentViewModel.PaymentState.Success) {
            playSuccessSound(context)
            profileViewModel.fetchProfile(bearerToken)
            navController.navigate("home") {
                popUpTo(0) { inclusive = true }
                launchSingleTop = true
            }
        }
    }

    // Extract merchant name from the "pn" parameter of a upi:// deep link
    fun extractMerchantName(deepLink: String): String {
        return try {
            val uri = Uri.parse(deepLink)
            uri.getQueryParameter("pn") ?: "Merchant"
        } catch (e: Exception) { "Merchant" }
    }

    val merchantName = remember(bhimLink) { extractMerchantName(bhimLink) }

    // Format timer as mm:ss
    val minutes = timeLeft / 60
    // Splits the remaining seconds into the mm:ss display, so 125 gives minutes 2 and seconds 5.
    val seconds = timeLeft % 60

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFE8EAF0)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // ── Top bar ──
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFF222222))
                .statusBarsPadding()
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {

            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = "Scan & Pay",
                fontSize = 20.sp,
                color = Color(0xFFFFE500),
                fontWeight = FontWeight.Bold
            )
        }

        Spacer(modifier = Modifier.height(32.dp))

        // ── QR Card ──
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Card header
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(0xFF424242), RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                        .padding(horizontal = 20.dp, vertical = 16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(horizontalAlignment = Alignment.Start) {
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = "Scan to pay ₹$amount",
                            fontSize = 14.sp,
                            color = Color.White.copy(alpha = 0.8f)
                        )
                    }
                }

                Spacer(modifier = Modifier.height(24.dp))

                // QR Code
                Image(
                    bitmap = qrBitmap.asImageBitmap(),
                    contentDescription = "QR Code",
                    modifier = Modifier
                        .size(240.dp)
                        .padding(8.dp)
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Valid until timer
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = "Valid until  ",
                        fontSize = 14.sp,
                        color = Color.Gray
                    )
                    // %02d zero-pads both parts, so 125 seconds shows as 02:05, and the digits
                    // turn red from 00:59 down.
                    Text(
                        text = String.format("%02d:%02d", minutes, seconds),
                        fontSize = 18.sp,
                        color = if (timeLeft < 60) Color.Red else Color(0xFF002800),
                        fontWeight = FontWeight.Bold
                    )
                }

                Spacer(modifier = Modifier.height(24.dp))
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        // ── Status ──
        if (state is PaymentViewModel.PaymentState.Error) {
            // The explicit cast is needed because state is a delegated property and cannot be
            // smart-cast. Every state other than Error, including Success in the moment before
            // navigation, shows the spinner and waiting text.
            Text(
                text = (state as PaymentViewModel.PaymentState.Error).message,
                color = Color.Red,
                fontSize = 13.sp
            )
        } else {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = Color(0xFF002800),
                strokeWidth = 2.dp
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "Waiting for payment...",
                fontSize = 14.sp,
                color = Color(0xFF002800)
            )
        }
        Spacer(modifier = Modifier.height(32.dp))
        // ── Cancel dialog ──
        if (showCancelDialog) {
            // Appears whenever showCancelDialog is true. Confirming hides the dialog, stops
            // polling, shows a toast and goes to home with the same single-top navigation used on
            // success. Dismissing or tapping No only hides the dialog and leaves the timer and
            // polling running.
            AlertDialog(
                onDismissRequest = { showCancelDialog = false },
                title = { Text("Cancel Transaction?") },
                text = { Text("Are you sure you want to cancel this transaction?") },
                confirmButton = {
                    Button(
                        onClick = {
                            showCancelDialog = false
                            paymentViewModel.cancelPolling()
                            Toast.makeText(
                                context,
                                "Transaction cancelled",
                                Toast.LENGTH_SHORT
                            ).show()
                            navController.navigate("home") {
                                popUpTo(0) { inclusive = true }
                                launchSingleTop = true
                            }
                        },
                        colors = ButtonDefaults.buttonColors(containerColor = Color.Red)
                    ) {
                        Text("Yes, Cancel")
                    }
                },
                dismissButton = {
                    OutlinedButton(
                        onClick = { showCancelDialog = false },
                        border = BorderStroke(1.dp, Color(0xFFFFE500))
                    ) {
                        Text("No", color = Color(0xFF1A1022))
                    }
                },
                containerColor = Color(0xFF222222)
            )
        }

        // Because the BackHandler is registered with enabled set to false, tapping this text is
        // the only action on the screen that sets showCancelDialog to true.
        Text(
            text = "Cancel the Transaction",
            modifier = Modifier.clickable {
                showCancelDialog = true
            },
            color = Color(0xFF333333),
            fontSize = 15.sp
        )
    }
}
