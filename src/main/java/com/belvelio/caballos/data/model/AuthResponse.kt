package com.belvelio.caballos.data.model

/**
 * What login and register answer with: the Bearer token for later calls and the signed-in user.
 */
data class AuthResponse(
    val token: String,
    val user: User
)
