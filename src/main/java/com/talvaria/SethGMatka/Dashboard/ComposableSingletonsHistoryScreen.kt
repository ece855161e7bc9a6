package com.talvaria.SethGMatka.Dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object `ComposableSingletons$HistoryScreenKt` {

    /**
     * Each lambda is built once and then reused, so the history screen hands the same instance
     * to every recomposition.
     */
    internal var lambda_1: @Composable () -> Unit = HistoryScreenLambda1

    internal var lambda_2: @Composable LazyItemScope.() -> Unit = HistoryScreenLambda2
}
