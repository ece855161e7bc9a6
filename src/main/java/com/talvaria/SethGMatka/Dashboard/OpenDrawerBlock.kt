/*
 * A suspend function object that opens the captured drawer, suspending until the open animation
 * ends.
 */
package com.talvaria.SethGMatka.Dashboard

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

class OpenDrawerBlock(private val drawerState: DrawerState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        drawerState.open()
    }
}
