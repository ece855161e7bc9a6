/*
 * Shared building blocks for the auth screens. AuthPage lays out a dark, keyboard-aware scrolling
 * column with a title and places the screen's fields inside it. AuthTextField, AuthError and
 * AuthButton give every form the same field filtering, error line and main button. Each field
 * writes straight into a MutableState that the caller owns, so a screen reads the typed values
 * from its own state when the button's onClick runs.
 */
package com.talvaria.SethGMatka.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvaria.SethGMatka.R

// Page shared by the register and password-reset screens: a dark scrolling column under a title.
@Composable
internal fun AuthPage(title: String, content: @Composable ColumnScope.() -> Unit) {
    // Modifier order matters here. The background is drawn over the full size before imePadding
    // shrinks the area above the keyboard. The scroll sits inside that area, and the 20 dp padding
    // applies to the scrolled content, so fields stay reachable while typing.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.appblack))
            .imePadding()
            .verticalScroll(rememberScrollState())
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(40.dp))
        Text(
            text = title,
            color = colorResource(R.color.textprimary),
            fontSize = 24.sp,
            fontWeight = FontWeight.Black,
            letterSpacing = 2.sp
        )
        Spacer(Modifier.height(28.dp))
        content()
    }
}

// maxDigits > 0 keeps the field to that many digits; a non-null visible makes it a password field.
@Composable
internal fun AuthTextField(
    value: MutableState<String>,
    label: String,
    maxDigits: Int = 0,
    visible: MutableState<Boolean>? = null,
    trailingIcon: @Composable (() -> Unit)? = null
) {
    // Input that breaks the digit rule is dropped whole rather than cut, so the state keeps its
    // old value. With maxDigits 10, typing 'a' or pasting 12 digits changes nothing, while
    // deleting down to empty is accepted because an empty string passes both checks. Masking
    // applies only when visible is present and false; a true value shows the text but keeps the
    // password keyboard.
    OutlinedTextField(
        value = value.value,
        onValueChange = { input ->
            if (maxDigits == 0 || (input.all { it.isDigit() } && input.length <= maxDigits)) value.value = input
        },
        label = { Text(label) },
        singleLine = true,
        trailingIcon = trailingIcon,
        visualTransformation = if (visible?.value == false) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(
            keyboardType = when {
                // A digit limit takes priority over the password flag, so a field given both gets
                // the number keyboard.
                maxDigits > 0 -> KeyboardType.Number
                visible != null -> KeyboardType.Password
                else -> KeyboardType.Text
            }
        ),
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = Color.White,
            unfocusedTextColor = Color.White,
            focusedBorderColor = Color(0xFFFFE500),
            unfocusedBorderColor = Color.Gray,
            focusedLabelColor = Color(0xFFFFE500),
            unfocusedLabelColor = Color.Gray,
            cursorColor = Color.White
        )
    )
    Spacer(Modifier.height(12.dp))
}

@Composable
internal fun AuthError(message: String) {
    // An empty message renders nothing, so no space is reserved under the fields.
    if (message.isNotEmpty()) {
        Text(message, color = Color.Red, fontSize = 13.sp, modifier = Modifier.padding(bottom = 12.dp))
    }
}

@Composable
internal fun AuthButton(text: String, enabled: Boolean, onClick: () -> Unit) {
    // Passing enabled as false lets a screen block repeat taps while a request runs.
    Button(
        onClick = onClick,
        enabled = enabled,
        modifier = Modifier.fillMaxWidth().height(50.dp),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFE500), contentColor = Color.Black)
    ) {
        Text(text, fontSize = 16.sp, fontWeight = FontWeight.Bold)
    }
}
