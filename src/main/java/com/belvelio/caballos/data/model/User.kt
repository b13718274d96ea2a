/*
 * User as parsed from JSON; only phone is declared nullable.
 */
package com.belvelio.caballos.data.model

data class User(
    val id: Int,
    val name: String,
    val email: String,
    val phone: String?,
    val role: String
)
