package com.belvelio.caballos.data.model

/**
 * The backend's envelope for every answer. errors maps a field to its messages and is present only
 * when validation fails; data may be null, so the type argument carries that.
 */
data class ApiResponse<T>(
    val success: Boolean,
    val message: String?,
    val data: T,
    val errors: Map<String, List<String>>?
)
