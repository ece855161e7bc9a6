/*
 * Runs a two-step login in Compose: a mobile number is checked and sent to AuthViewModel for an
 * OTP, then six digit boxes are checked and their joined code is sent back for verification. All
 * step data lives in remembered holders owned by LoginScreen and is handed by reference to
 * MobileTextFieldContent, OtpContent and LoginButtonLabel, so those children edit the same values
 * the screen reads. A LaunchedEffect keyed on authState turns each emitted state into UI changes:
 * step 2 and a countdown on OtpSent, navigation on Success, messages on Error. Each of these is
 * followed by resetState. OtpViewModel feeds codes read from SMS into the boxes, and back on step
 * 2 rewinds every step-2 value.
 */
package com.talvaria.SethGMatka.auth

import android.app.Activity
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.talvaria.SethGMatka.R
import com.talvaria.SethGMatka.otp.OtpViewModel
import com.talvaria.SethGMatka.viewModel.AuthViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 2-step auth screen:
 *
 * Step 1 → mobile number field + action button
 * Step 2 → 6 separate OTP box fields + countdown + action button
 *
 * After a successful login → goes to "home" screen
 */
@Composable
fun LoginScreen(navController: NavController) {
    // viewModel() returns the same AuthViewModel across recompositions, so the auth flow is not
    // restarted when the screen redraws.
    val authVm: AuthViewModel = viewModel()
    // Collecting as state makes each new emission recompose the screen and restart the
    // LaunchedEffect keyed on authState.
    val authState by authVm.authState.collectAsState()
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Listens for the OTP SMS once a code is sent, and fills the boxes with the code it carries.
    val otpVm: OtpViewModel = viewModel()
    val autoFilledOtp by otpVm.autoFilledOtp.collectAsState()

    /* ── Step 1 state ── */
    val mobileNumber = remember { mutableStateOf("") }
    val mobileError  = remember { mutableStateOf("") }

    /* ── Step 2 state ── */
    val otpValues    = remember { mutableStateListOf("", "", "", "", "", "") }
    // There is one FocusRequester per OTP box, and this count must match the six entries of
    // otpValues, because OtpContent receives both lists together.
    val focusReqs    = remember { List(6) { FocusRequester() } }
    val otpError     = remember { mutableStateOf("") }
    val isStep2      = remember { mutableStateOf(false) }
    val countdownSec = remember { mutableStateOf(0) }   // resend available when 0
    // The running countdown is kept here so that a later startCountdown or the back handler can
    // cancel it.
    val countdownJob = remember { mutableStateOf<Job?>(null) }

    fun startCountdown() {
        // A new countdown replaces the one before it, so two loops never write the value at once.
        countdownJob.value?.cancel()
        // The loop writes 30, 29, …, 1 with a one-second delay after each, then writes 0 with no
        // delay, so resend opens about 30 seconds after the start. The job runs in
        // rememberCoroutineScope, which is cancelled when LoginScreen leaves composition.
        countdownJob.value = coroutineScope.launch {
            for (i in 30 downTo 0) { countdownSec.value = i; if (i > 0) delay(1000) }
        }
    }

    /* Sets or clears the mobile error; true when the number has 10 characters */
    fun validateMobile(): Boolean {
        mobileError.value = ""
        // Only the length is checked here. For example, "98765" has 5 characters, so it sets the
        // error and returns false.
        if (mobileNumber.value.isNotBlank() && mobileNumber.value.length == 10) return true
        mobileError.value = "Enter a valid 10-digit number"
        return false
    }

    /* Sets or clears the OTP error; true when no box is blank */
    fun validateOtp(): Boolean {
        otpError.value = ""
        // The loop stops at the first blank box. With boxes "1","2","","4","5","6", the error is
        // set at index 2 and the later boxes are not looked at.
        for (digit in otpValues) {
            if (digit.isBlank()) {
                otpError.value = "Enter all 6 digits"
                return false
            }
        }
        return true
    }

    /* Back pressed on step2 → step1, else exit */
    val activity = context as? Activity
    // The Runnable is rebuilt only when authVm or activity change. The state holders it captures
    // are remembered objects whose .value is read at press time, so it always sees the current
    // step.
    val handleBack = remember(authVm, activity) {
        Runnable {
            if (isStep2.value) {
                isStep2.value = false
                // Every step-2 value is cleared before going back, so returning to step 2 later
                // starts with empty boxes, no error and a fresh countdown.
                otpValues.fill("")
                otpError.value = ""
                countdownJob.value?.cancel()
                countdownSec.value = 0
                authVm.resetState()
                // OtpViewModel is told that the screen is back on step 1, to match the SMS
                // listening started on OtpSent.
                otpVm.goBackToStep1()
            } else {
                // If the context is not an Activity, activity is null and back on step 1 does
                // nothing.
                activity?.finish()
            }
        }
    }
    // With enabled = true, system back is always routed through handleBack and never reaches the
    // default navigation pop.
    BackHandler(enabled = true, onBack = { handleBack.run() })

    LaunchedEffect(autoFilledOtp) {
        // Each character of the code goes into the box with the same index, and characters past
        // the sixth are dropped. For example, "123456" fills boxes 0 to 5. consumeAutoFilledOtp
        // also runs on the first pass, when the value is still null.
        autoFilledOtp?.forEachIndexed { i, digit -> if (i < otpValues.size) otpValues[i] = digit.toString() }
        otpVm.consumeAutoFilledOtp()
    }

    /* React to auth state */
    LaunchedEffect(authState) {
        when (val s = authState) {
            is AuthViewModel.AuthState.OtpSent -> {
                isStep2.value = true
                // The countdown restarts on every OtpSent, so a resent code also resets the timer
                // to 30.
                startCountdown()
                // SMS listening begins only once a code has been sent, which keeps step 1 from
                // receiving an auto-filled OTP.
                otpVm.startSmsRetriever()
                Toast.makeText(context, s.message, Toast.LENGTH_SHORT).show()
                authVm.resetState()
            }
            is AuthViewModel.AuthState.Success -> {
                navController.navigate("home") {
                    // popUpTo(0) with inclusive removes every earlier destination, so back from
                    // home cannot return to this screen.
                    popUpTo(0) { inclusive = true }
                }
                authVm.resetState()
            }
            is AuthViewModel.AuthState.Error -> {
                // On step 2 the message is shown under the boxes and the boxes are cleared for a
                // new try. On step 1 the message appears as a toast instead.
                if (isStep2.value) {
                    otpError.value = s.message
                    otpValues.fill("")
                } else {
                    Toast.makeText(context, s.message, Toast.LENGTH_SHORT).show()
                }
                authVm.resetState()
            }
            else -> {}
        }
    }

    // This is recomputed on every recomposition and drives both the spinner and the disabled state
    // of the button.
    val isLoading = authState is AuthViewModel.AuthState.Loading

    /* Gradient background as full-screen root */
    val bgColors = listOf(Color(0xFF00A904), Color(0xFF004D02), Color(0xFF004302))

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(bgColors))
    ) {
        /* Centred card — 20 dp side margins, 40 dp top margin, flush bottom */
        Card(
            modifier = Modifier
            .fillMaxSize()
            .padding(start = 20.dp, end = 20.dp, top = 40.dp),
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        colors = CardDefaults.cardColors(containerColor = colorResource(R.color.appblack))
        ) {
            // imePadding lifts the content above the keyboard, and verticalScroll lets the user
            // reach fields that still do not fit.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .imePadding()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
        ) {

        Spacer(Modifier.height(80.dp))

        /* Logo — black background circle */
        Box(
            modifier = Modifier
                .size(130.dp)
                .clip(CircleShape)
                .background(Color.Black)
        ) {
            Image(
                painter = painterResource(id = R.drawable.logo),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize()
            )
        }

        Spacer(Modifier.height(20.dp))

        /* Header — animates between step 1 and step 2 */
        AnimatedContent(
            targetState = isStep2.value,
            transitionSpec = { fadeIn() + slideInVertically { it / 2 } togetherWith
                               fadeOut() + slideOutVertically { -it / 2 } },
            label = "title"
        ) { step2 ->
            if (!step2) {
                Text(
                    text = "SETH G MATKA",
                    color = colorResource(R.color.textprimary),
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Black,
                    letterSpacing = 3.sp
                )
            } else {
                Text(
                    text = "ENTER OTP",
                    color = colorResource(R.color.textprimary),
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Black,
                    letterSpacing = 3.sp
                )
            }
        }

        Spacer(Modifier.height(28.dp))

        /* Step content animates between mobile input ↔ OTP boxes */
        AnimatedVisibility(
            visible = !isStep2.value,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically()
        ) {
            // The number and its error are passed as holders, so typing here updates the same
            // value that validateMobile reads.
            MobileTextFieldContent(mobile = mobileNumber, mobileError = mobileError)
        }

        // The two AnimatedVisibility blocks use opposite flags, so one collapses while the other
        // expands when isStep2 flips.
        AnimatedVisibility(
            visible = isStep2.value,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically()
        ) {
            // OtpContent receives the view model and the raw holders, including isStep2 and the
            // countdown, so it can read and change them directly.
            OtpContent(
                viewModel     = authVm,
                mobileState   = mobileNumber,
                otpValues     = otpValues,
                isStep2State  = isStep2,
                focusRequesters = focusReqs,
                otpErrorState = otpError,
                resendSecsState = countdownSec,
                isLoading     = isLoading
            )
        }

        Spacer(Modifier.height(16.dp))

        /* Loading indicator */
        if (isLoading) {
            // The spinner shows only while authState is Loading, and the button below is disabled
            // for the same span.
            CircularProgressIndicator(
                modifier = Modifier.size(22.dp),
                strokeWidth = 2.dp,
                color = colorResource(R.color.textsecondary)
            )
            Spacer(Modifier.height(10.dp))
        }

        // The click handler reads isStep2, the number and the boxes at click time, so keying it
        // only on authVm still uses their current values.
        val onButtonClick = remember(authVm) {
            Runnable {
                if (!isStep2.value) {
                    if (validateMobile()) authVm.sendOtp(mobileNumber.value)
                } else {
                    // The boxes are joined in order into one string, for example
                    // "1","2","3","4","5","6" becoming "123456", and sent with the number from
                    // step 1.
                    if (validateOtp()) authVm.verifyOtp(mobileNumber.value, otpValues.joinToString(""))
                }
            }
        }

        /* Action button */
        Button(
            onClick = { onButtonClick.run() },
            enabled = !isLoading,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
            contentPadding = PaddingValues(0.dp)
        ) {
            // LoginButtonLabel gets the isStep2 holder, so its text can follow the current step.
            LoginButtonLabel(isLoading = isLoading, isStep2 = isStep2)
        }

        Spacer(Modifier.height(20.dp))

        // The forgot-password and register links appear only on step 1 and are removed once OTP
        // entry begins.
        if (!isStep2.value) {
            TextButton(onClick = { navController.navigate("forgotpassword") }) {
                Text("Forgot password?", color = colorResource(R.color.textsecondary))
            }
            TextButton(onClick = { navController.navigate("register") }) {
                Text("New user? Register", color = Color.White)
            }
        }
            } // end inner Column
        } // end card
    } // end root box
}
