package com.talvaria.SethGMatka.Dashboard

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshState

// Refresh indicator that draws nothing.
internal object HomeScreenLambda1 : Function4<SwipeRefreshState, Dp, Composer, Int, Unit> {
  /**
   * Neither the state nor the trigger distance is read. Apart from tracing, the body does nothing,
   * so no indicator is emitted.
   */
  override fun invoke(state: SwipeRefreshState, refreshTrigger: Dp, composer: Composer, changed: Int) {
    ComposerKt.sourceInformation(composer, "CP(!,1:c#ui.unit.Dp):HomeScreen.kt#bnpzk0")
    if ((changed and 0x81) == 128 && composer.skipping) {
        composer.skipToGroupEnd()
        return
    }
    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(
            906007151,
            changed,
            -1,
            "com.talvaria.SethGMatka.Dashboard.ComposableSingletons\$HomeScreenKt.lambda-1.<anonymous> (HomeScreen.kt:255)"
        )
    }
    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd()
    }
}
}
