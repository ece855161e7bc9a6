/*
 * Draws a bottom navigation icon from a vector and a label fixed at construction, whenever the
 * instance is invoked inside a composition.
 */
package com.talvaria.SethGMatka.Dashboard

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

class BottomNavigationBarIcon(
    private val icon: ImageVector,
    private val label: String
) {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = icon,
            contentDescription = label,
            modifier = Modifier.size(22.dp)
        )
    }
}
