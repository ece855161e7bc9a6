/*
 * Defines the "Live Games" section heading as a lazy-list item lambda, so a LazyColumn can hand it
 * straight to an item call. The accent bar takes its fill from TopBarBlack while the title uses
 * its own literal color.
 */
package com.talvaria.SethGMatka.Dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Section heading item. It draws a row holding a 4x20.dp rounded accent bar, a 10.dp gap and the
 * "Live Games" title, then adds an 8.dp gap below the row.
 */
internal val LiveGamesHeader: @Composable LazyItemScope.() -> Unit = {
    // Section header row: a small accent bar followed by the title
    val modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
    // Centering vertically lines the 20.dp bar up with the middle of the 15.sp title.
    val centerVertically = Alignment.CenterVertically
    Row(modifier, Arrangement.Start, centerVertically) {
        // The bar is clipped before its background is applied, so the fill takes the rounded 2.dp
        // corners.
        Box(
            Modifier.width(4.dp).height(20.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(TopBarBlack)
        )
        // The 10.dp gap is a fixed distance, while the title's 15.sp size and 0.8.sp letter
        // spacing follow the user's font scale.
        Spacer(Modifier.width(10.dp))
        // The title color is set here rather than shared with the bar, so changing TopBarBlack
        // recolors only the bar.
        Text(
            "Live Games", color = Color(0xFF141414), fontSize = 15.sp,
            fontWeight = FontWeight.Bold, letterSpacing = 0.8.sp
        )
    }
    // This spacer sits outside the Row, so it adds height below the heading, not width inside it.
    Spacer(Modifier.height(8.dp))
}
