package com.talvaria.SethGMatka.Dashboard

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.graphics.ColorKt

/**
 * Back-arrow icon with a fixed tint. It has no inputs of its own, so only the changed flags decide
 * whether it can skip.
 */
internal object HistoryScreenLambda1 : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    ComposerKt.sourceInformation(composer, "C70@2361L197:HistoryScreen.kt#bnpzk0")
    // When skipping, the group must still be closed through skipToGroupEnd, or the composer's
    // group tracking goes out of step.
    if ((changed and 3) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
        return
    }
    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(
            -2128279404,
            changed,
            -1,
            "com.talvaria.SethGMatka.Dashboard.ComposableSingletons\$HistoryScreenKt.lambda-1.<anonymous> (HistoryScreen.kt:70)"
        )
    }

    // "Back" is the content description for accessibility services, not visible text.
    IconKt.Icon_ww6aTOc(Icons.Default.ArrowBack, "Back", null, ColorKt.Color(4294960384L), composer, 3120, 4)

    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd()
    }
}
}
