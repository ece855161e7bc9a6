/*
 * Holds a composable lambda that draws a tinted back-arrow icon.
 */
package com.talvaria.SethGMatka.Dashboard

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Back is the content description that accessibility services read aloud.
 */
internal val HistoryBackIcon: @Composable () -> Unit = {
    Icon(Icons.Default.ArrowBack, "Back", tint = Color(0xFFFFE500))
}
