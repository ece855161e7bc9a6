/*
 * Draws one lazy-list row from the pair at the given index in items, and uses currentMap both to
 * pick the row stripe and as the map that deletion edits. Since currentMap is a SnapshotStateMap,
 * a removal is observable by Compose and can recompose readers of that map. After the removal,
 * syncToParent runs with the three amount maps and the palti flag. Because items and currentMap
 * are held separately, the stripe follows the number's position among currentMap's keys rather
 * than the list index.
 */
package com.talvaria.SethGMatka.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Row of the copy-paste list: number, amount and a button that removes the entry
 * and syncs the maps back to the parent.
 */
internal class CopyPasteItemContent(
    private val items:          List<Pair<Int, String>>,
    private val currentMap:     SnapshotStateMap<Int, String>,
    private val textColor:      Color,
    private val amountMap:      SnapshotStateMap<Int, String>,
    private val paltiAmountMap:    SnapshotStateMap<Int, String>,
    private val nonPaltiAmountMap: SnapshotStateMap<Int, String>,
    private val withPaltiState:    MutableState<Boolean>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // items[index] throws if the index is outside items, so items must cover every index the
        // lazy list asks for.
        val (num, amt) = items[index]
        Row(
            Modifier
                .fillMaxWidth()
                .background(
                    if (currentMap.keys.indexOf(num) % 2 == 0) Color(0xFFF5F5F5) else Color.White
                )
                .padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                num.toString().padStart(2, '0'),
                Modifier.weight(1f), color = textColor,
                fontSize = 13.sp, fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Text(
                "₹$amt",
                Modifier.weight(1f), color = textColor, fontSize = 13.sp,
                textAlign = TextAlign.Center
            )
            Button(
                onClick = {
                    currentMap.remove(num)
                    syncToParent(
                        amountMap,
                        paltiAmountMap,
                        nonPaltiAmountMap,
                        withPaltiState
                    )
                },
                modifier  = Modifier.weight(1f).padding(horizontal = 8.dp).height(32.dp),
                shape     = RoundedCornerShape(4.dp),
                colors    = ButtonDefaults.buttonColors(containerColor = Color(0xFFE53935)),
                content   = { Icon(Icons.Default.Delete, "Remove") }
            )
        }
    }
}
