/*
 * Renders the OTP entry step of the login flow. The caller owns every piece of state (mobile
 * number, digit list, step flag, error text, resend countdown, focus requesters), and this
 * composable only reads and writes it. The OTP row draws one box per entry in otpValues. Each box
 * keeps a single digit and moves focus forward or back through focusRequesters, so that list must
 * have at least otpValues.size entries. The Change and Resend links clear the entered digits and
 * error, then hand off to AuthViewModel.resetState or AuthViewModel.sendOtp.
 */
package com.talvaria.SethGMatka.auth

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.talvaria.SethGMatka.R
import com.talvaria.SethGMatka.viewModel.AuthViewModel

// -----------------------------------------------------------------------------
// STEP 2 — OTP VIEW
// -----------------------------------------------------------------------------
@Composable
internal fun OtpContent(
    mobileState: MutableState<String>,
    otpValues: SnapshotStateList<String>,
    isStep2State: MutableState<Boolean>,
    otpErrorState: MutableState<String>,
    resendSecsState: MutableState<Int>,
    focusRequesters: List<FocusRequester>,
    viewModel: AuthViewModel,
    isLoading: Boolean
) {
    Column(
        modifier            = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Masks the number by keeping its first five characters, so "9876543210" shows as "+91
            // 98765XXXXX". A number shorter than five characters is shown whole, followed by the
            // Xs.
            Text(
                text     = "OTP sent to +91 ${mobileState.value.take(5)}XXXXX",
                modifier = Modifier.weight(1f),
                color    = Color.White.copy(alpha = 0.65f),
                fontSize = 13.sp
            )
            Text(
                text     = "Change",
                modifier = Modifier.clickable {
                    // Going back to the number step also zeroes the countdown and resets the view
                    // model, so a later OTP step starts without leftover digits, errors or timer.
                    isStep2State.value = false
                    otpValues.fill("")
                    otpErrorState.value = ""
                    resendSecsState.value = 0
                    viewModel.resetState()
                },
                color      = colorResource(R.color.textsecondary),
                fontSize   = 13.sp,
                fontWeight = FontWeight.W600
            )
        }

        Spacer(Modifier.height(20.dp))

        // ── OTP row ────────────────────────────────────────────────────────────
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 7.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment     = Alignment.Top
        ) {
            // Boxes are created by iterating otpValues, so its size sets how many boxes appear,
            // and index i picks each box's focus requester.
            otpValues.forEachIndexed { i, v ->
                OutlinedTextField(
                    value           = v,
                    onValueChange   = { newVal ->
                        val digit = newVal.filter { it.isDigit() }
                        when {
                            // Non-digits are dropped and only the last digit is kept. If a box
                            // holds "3" and the user types 7, newVal is "37" and the box stores
                            // "7". A pasted "123456" leaves only "6" in this box. Focus then moves
                            // to the next box, except in the last box.
                            digit.isNotEmpty() -> {
                                otpValues[i] = digit.last().toString()
                                // Typing any digit clears the shared error, which removes the red
                                // borders and the message below.
                                otpErrorState.value = ""
                                if (i < otpValues.size - 1) focusRequesters[i + 1].requestFocus()
                            }
                            // Reached when the new text has no digits but the box had content,
                            // such as after a deletion to "". The box is cleared and focus returns
                            // to the previous box, except in the first box.
                            v.isNotEmpty() -> {
                                // Reached when the box was already empty and the input had no
                                // digits, for example a letter typed into an empty box. The box
                                // stays empty and focus does not move.
                                otpValues[i] = ""
                                if (i > 0) focusRequesters[i - 1].requestFocus()
                            }
                            else -> otpValues[i] = ""
                        }
                    },
                    modifier        = Modifier
                        .weight(1f)
                        .height(55.dp)
                        .focusRequester(focusRequesters[i])
                        .onKeyEvent(OtpBackspaceKeyHandler(otpValues, i, focusRequesters)),
                    textStyle       = TextStyle(
                        color      = Color.White,
                        fontSize   = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign  = TextAlign.Center,
                        lineHeight = 22.sp,
                    ),
                    isError         = otpErrorState.value.isNotEmpty(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine      = true,
                    shape           = RoundedCornerShape(12.dp),
                    colors          = OutlinedTextFieldDefaults.colors(
                        focusedTextColor      = Color.White,
                        unfocusedTextColor    = Color.White,
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        focusedBorderColor    = colorResource(R.color.textsecondary),
                        unfocusedBorderColor  =
                            if (otpErrorState.value.isNotEmpty()) Color.Red else colorResource(R.color.textsecondary),
                        cursorColor           = Color.White
                    )
                )
            }
        }

        // Error below boxes
        if (otpErrorState.value.isNotEmpty()) {
            // Shown only while otpErrorState is non-empty. The same condition drives isError and
            // the red unfocused border on every box.
            Text(
                text     = otpErrorState.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 22.dp, vertical = 4.dp),
                color    = Color.Red,
                fontSize = 12.sp
            )
        }

        Spacer(Modifier.height(12.dp))

        // ── Resend row ─────────────────────────────────────────────────────────
        Row(
            modifier              = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment     = Alignment.CenterVertically,
        ) {
            // This composable only displays resendSecsState and sets it to zero on Change. It
            // never counts the value down, so the Resend link appears only once the value drops to
            // zero or below.
            if (resendSecsState.value > 0) {
                Text(
                    "Resend in ${resendSecsState.value}s",
                    color    = Color.White.copy(alpha = 0.45f),
                    fontSize = 13.sp
                )
            } else {
                Text(
                    "Didn't receive OTP?  ",
                    color    = Color.White.copy(alpha = 0.45f),
                    fontSize = 13.sp
                )
                Text(
                    text     = "Resend",
                    modifier = Modifier.clickable {
                        // Taps are ignored while isLoading is true. Otherwise the boxes and error
                        // are cleared and a new OTP is requested for the current mobile value.
                        // resendSecsState is left unchanged here.
                        if (!isLoading) {
                            otpValues.fill("")
                            otpErrorState.value = ""
                            viewModel.sendOtp(mobileState.value)
                        }
                    },
                    color      = colorResource(R.color.textsecondary),
                    fontSize   = 13.sp,
                    fontWeight = FontWeight.W600
                )
            }
        }
    }
}
