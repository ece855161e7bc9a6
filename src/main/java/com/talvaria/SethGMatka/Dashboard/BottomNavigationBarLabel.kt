/*
 * Renders a small 10 sp bottom navigation label when the instance is invoked inside a composition.
 */
package com.talvaria.SethGMatka.Dashboard

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

class BottomNavigationBarLabel(
    private val label: String,
    private val isSelected: Boolean
) {
    @Composable
    operator fun invoke() {
        Text(
            text = label,
            fontSize = 10.sp,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
        )
    }
}
