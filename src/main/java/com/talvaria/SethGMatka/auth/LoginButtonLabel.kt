/*
 * Draws the login button's face: a full-width rounded box filled with a horizontal gradient and a
 * bold black caption centered inside. The gradient turns gray while isLoading is true. The caption
 * is read from the shared step flag, so when isStep2 changes elsewhere the label switches between
 * requesting and verifying an OTP on the next recomposition.
 */
package com.talvaria.SethGMatka.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Login CTA label. */
@Composable
internal fun RowScope.LoginButtonLabel(
    isLoading: Boolean,
    isStep2: MutableState<Boolean>,
) {
                // The gray fill only marks the busy state; nothing here blocks clicks while
                // loading.
                val buttonBrush = if (isLoading) {
                    Brush.horizontalGradient(
                        colors = listOf(Color.Gray, Color.DarkGray),
                    )
                } else {
                    Brush.horizontalGradient(
                        colors = listOf(
                            Color(0xFFF3EE06),
                            Color(0xFFB28E2D),
                        ),
                    )
                }
                // Background comes before padding in the chain, so the gradient also covers the 14
                // dp of vertical padding.
                val buttonModifier = Modifier
                    .background(brush = buttonBrush, shape = RoundedCornerShape(12.dp))
                    .fillMaxWidth()
                    .padding(vertical = 14.dp)

                // Reading isStep2.value during composition subscribes this label to that state.
                val label = if (isStep2.value) "Verify & Login" else "Send OTP"
                Box(modifier = buttonModifier, contentAlignment = Alignment.Center) {
                    Text(
                        text = label,
                        color = Color.Black,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
}
