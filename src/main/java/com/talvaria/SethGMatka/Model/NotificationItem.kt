/*
 * Notification with title, message and optional time, plus a list response whose data may be null.
 */
package com.talvaria.SethGMatka.Model

data class NotificationItem(
    val title: String,
    val message: String,
    val created_at: String?
)

data class NotificationResponse(
    val success: Boolean,
    val data: List<NotificationItem>?
)
