/*
 * Stores, reads and removes one token under a fixed key in private preferences; apply() updates
 * memory at once and writes to disk later.
 */
package com.belvelio.caballos.data.local

import android.content.Context

/**
 * Keeps the session's Bearer token in SharedPreferences.
 */
class TokenManager(context: Context) {

    private val prefs = context.getSharedPreferences("caballos_prefs", Context.MODE_PRIVATE)

    fun saveToken(token: String) = prefs.edit().putString(KEY_TOKEN, token).apply()

    fun getToken(): String? = prefs.getString(KEY_TOKEN, null)

    fun clearToken() = prefs.edit().remove(KEY_TOKEN).apply()

    private companion object {
        const val KEY_TOKEN = "auth_token"
    }
}
