/*
 * Sign-up body for Gson; passwordConfirmation is written as password_confirmation, and every other
 * key keeps its property name.
 */
package com.belvelio.caballos.data.model

import com.google.gson.annotations.SerializedName

data class RegisterRequest(
    val name: String,
    val email: String,
    val phone: String,
    val password: String,
    @SerializedName("password_confirmation") val passwordConfirmation: String
)
