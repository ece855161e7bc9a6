/*
 * Defines lazy-list item content that shows a bold, letter-spaced RECENT BETS caption as a section
 * header.
 */
package com.talvaria.SethGMatka.Dashboard

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The style values are fixed locals, recreated on each composition: 13 sp bold text with 1 sp
 * letter spacing in a fixed dark color.
 */
internal val RecentBetsHeader: @Composable LazyItemScope.() -> Unit = {
    val color = Color(0xFF1A1A1A)
    val fontSize = 13.sp
    val bold = FontWeight.Bold
    val letterSpacing = 1.sp
    // Only the bottom padding is given (4.dp), so start, top and end keep their default values.
    Text(
        "RECENT BETS",
        Modifier.padding(bottom = 4.dp),
        color = color, fontSize = fontSize, fontWeight = bold, letterSpacing = letterSpacing
    )
}
