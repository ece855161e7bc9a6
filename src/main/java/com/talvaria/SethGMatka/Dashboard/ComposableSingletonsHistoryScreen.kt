package com.talvaria.SethGMatka.Dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$HistoryScreenKt` {

    /**
     * Each key equals the one its body passes to traceEventStart, which ties the instance to its
     * trace entry.
     */
    internal var lambda_1: Function2<Composer, Int, Unit> =
        ComposableLambdaKt.composableLambdaInstance(-2128279404, false, HistoryScreenLambda1)
            as Function2<Composer, Int, Unit>

    internal var lambda_2: Function3<LazyItemScope, Composer, Int, Unit> =
        ComposableLambdaKt.composableLambdaInstance(-975865313, false, HistoryScreenLambda2)
            as Function3<LazyItemScope, Composer, Int, Unit>
}
