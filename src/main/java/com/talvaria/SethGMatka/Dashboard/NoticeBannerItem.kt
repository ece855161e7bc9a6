/*
 * Defines lazy-list item content that emits an 8 dp spacer, then the notice marquee banner.
 */
package com.talvaria.SethGMatka.Dashboard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * As a LazyItemScope extension, it fits a lazy list's item slot.
 */
internal val NoticeBannerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(8.dp))
    NoticeMarqueeBanner()
}
