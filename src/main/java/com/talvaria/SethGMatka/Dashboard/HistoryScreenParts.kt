/*
 * Holds the bet history screen's back icon and list header as composable values that HistoryScreen
 * reads; both are vars, so code in the module can replace them.
 */
package com.talvaria.SethGMatka.Dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object HistoryScreenParts {

    /**
     * Each lambda is built once and then reused, so the history screen hands the same instance
     * to every recomposition.
     */
    internal var backIcon: @Composable () -> Unit = HistoryBackIcon

    internal var recentBetsHeader: @Composable LazyItemScope.() -> Unit = RecentBetsHeader
}
