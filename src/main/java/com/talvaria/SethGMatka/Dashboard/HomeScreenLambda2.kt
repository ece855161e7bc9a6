package com.talvaria.SethGMatka.Dashboard

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Lazy item that puts an 8.dp gap before the notice banner.
 */
internal object HomeScreenLambda2 : Function3<LazyItemScope, Composer, Int, Unit> {
  override fun invoke(
    `$this$item`: LazyItemScope,
    composer: Composer,
    changed: Int
) {
    ComposerKt.sourceInformation(composer, "C270@10998L29,271@11048L21:HomeScreen.kt#bnpzk0")
    if ((changed and 0x11) == 16 && composer.skipping) {
        composer.skipToGroupEnd()
        return
    }
    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(
            -1092678355,
            changed,
            -1,
            "com.talvaria.SethGMatka.Dashboard.ComposableSingletons\$HomeScreenKt.lambda-2.<anonymous> (HomeScreen.kt:270)"
        )
    }
    // The spacer is emitted first so that the gap sits above the banner rather than below it.
    SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier, Dp.constructor_impl(8f)), composer, 6)
    HomeScreenKt.NoticeMarqueeBanner(composer, 0)

    if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd()
    }
}
}
