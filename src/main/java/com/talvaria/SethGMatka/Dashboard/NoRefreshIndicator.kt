package com.talvaria.SethGMatka.Dashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshState

// Refresh indicator that draws nothing.
/**
 * Neither the state nor the trigger distance is read, so no indicator is emitted.
 */
internal val NoRefreshIndicator: @Composable (SwipeRefreshState, Dp) -> Unit = { state, refreshTrigger -> }
