/*
 * The email and password body that the login call sends.
 */
package com.belvelio.caballos.data.model

data class LoginRequest(
    val email: String,
    val password: String
)
