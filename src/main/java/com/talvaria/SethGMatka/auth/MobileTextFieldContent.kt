/*
 * Renders the mobile number input: a single-line outlined field with a fixed +91 lead and a
 * divider glyph. Its text and its error message live in two states owned by the caller. Every edit
 * passes through a filter before it reaches the state. A non-empty error string flags the field as
 * in error, turns both border colors red and shows the message below the field, so the caller only
 * has to set or clear that one string.
 */
package com.talvaria.SethGMatka.auth

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvaria.SethGMatka.R

/** Mobile [OutlinedTextField] + error slot. */
@Composable
internal fun AnimatedVisibilityScope.MobileTextFieldContent(
    mobile: MutableState<String>,
    mobileError: MutableState<String>,
) {
                // Rejected edits are dropped, not trimmed. The field stays bound to mobile.value,
                // so it keeps showing the old text: typing 'a' after '98' leaves '98', and pasting
                // eleven digits leaves the field unchanged rather than cutting it to ten. isDigit
                // accepts any Unicode decimal digit, not only ASCII 0-9.
                OutlinedTextField(
                    value = mobile.value,
                    onValueChange = { input ->
                        // Accept digits only, up to 10 of them
                        val digitsOnly = input.all { it.isDigit() }
                        if (digitsOnly && input.length <= 10) {
                            // Empty input passes both checks, because all on an empty string is
                            // true, so deleting the last digit still updates the state.
                            mobile.value = input
                            // Each accepted edit wipes the error, so the red border and message
                            // vanish as soon as the user types a valid character again.
                            mobileError.value = ""
                        }
                    },
                    placeholder = {
                        Text(
                            text = stringResource(R.string.enteryournumber),
                            color = Color.White,
                            fontSize = 14.sp,
                        )
                    },
                    leadingIcon = {
                        Text(
                            text = "+91",
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier.padding(start = 14.dp, end = 8.dp),
                        )
                    },
                    prefix = {
                        Text(
                            text = "|",
                            color = Color.White,
                            modifier = Modifier.padding(end = 8.dp),
                        )
                    },
                    singleLine = true,
                    isError = mobileError.value.isNotEmpty(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        unfocusedContainerColor = Color.Transparent,
                        focusedContainerColor = Color.Transparent,
                        focusedBorderColor = if (mobileError.value.isNotEmpty()) Color.Red else colorResource(
                            R.color.textsecondary),
                        unfocusedBorderColor = if (mobileError.value.isNotEmpty()) Color.Red else colorResource(
                            R.color.textsecondary),
                        cursorColor = Color.White,
                        focusedTextColor = Color.White,
                        unfocusedTextColor = Color.White,
                    ),
                    supportingText = {
                        if (mobileError.value.isNotEmpty()) {
                            // The message is shown as given; while the error is empty this slot
                            // emits nothing.
                            Text(mobileError.value, color = Color.Red, fontSize = 12.sp)
                        }
                    },
                )
}
