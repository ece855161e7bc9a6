/*
 * Keeps one token string in a private SharedPreferences file. Every method opens the same file and
 * key, so saving, reading, building the Bearer value and clearing all act on that single value.
 */
package com.talvaria.SethGMatka.Model

import android.content.Context

/** The signed-in user's token, kept where the splash screen looks for it. */
object TokenManager {
    private const val PREFS = "auth_prefs"
    private const val KEY = "auth_token"

    fun saveToken(context: Context, token: String) {
        // apply writes to disk later, but a getToken right after it already sees the new value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, token).apply()
    }

    fun getToken(context: Context): String? =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null)

    /** The Authorization value for the stored token ("Bearer " alone when signed out). */
    fun bearerToken(context: Context): String = "Bearer " + (getToken(context) ?: "")

    fun clearToken(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY).apply()
    }
}
