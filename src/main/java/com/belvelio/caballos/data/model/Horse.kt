package com.belvelio.caballos.data.model

import com.google.gson.annotations.SerializedName

/**
 * breed and observations may be null. toString() is the name, which is what the form's spinner
 * shows.
 */
data class Horse(
    val id: Int,
    val name: String,
    val breed: String?,
    @SerializedName("is_sick") val isSick: Boolean,
    val observations: String?
) {
    override fun toString() = name
}
