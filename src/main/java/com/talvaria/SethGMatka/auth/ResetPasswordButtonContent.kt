/*
 * Renders the reset button's inner content as a rounded, full-width gradient box that holds either
 * a spinner or a label, chosen by the authentication state. The state is read during composition,
 * so a change to it swaps the content.
 */
package com.talvaria.SethGMatka.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvaria.SethGMatka.viewModel.AuthViewModel

// Gradient body of the reset button: a spinner while loading, the label otherwise.
internal class ResetPasswordButtonContent(private val state: State<AuthViewModel.AuthState>) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Background comes before padding, so the gradient and rounded corners also cover the 14
        // dp bands above and below the content.
        val modifier = Modifier
            .background(
                Brush.horizontalGradient(listOf(Color(0xFFF3EE06), Color(0xFFB28E2D))),
                RoundedCornerShape(12.dp)
            )
            .fillMaxWidth()
            .padding(vertical = 14.dp)
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            // Only Loading shows the spinner. Every other state shows the label.
            if (state.value is AuthViewModel.AuthState.Loading) {
                // A black 22 dp spinner with a 2 dp stroke replaces the text while loading.
                CircularProgressIndicator(
                    modifier = Modifier.size(22.dp),
                    color = Color.Black,
                    strokeWidth = 2.dp
                )
            } else {
                Text(
                    "Reset Password",
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W600
                )
            }
        }
    }
}
