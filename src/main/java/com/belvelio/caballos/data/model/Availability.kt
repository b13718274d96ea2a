package com.belvelio.caballos.data.model

import com.google.gson.annotations.SerializedName

/**
 * The healthy horses that the backend still finds free at one date and time.
 */
data class Availability(
    val date: String,
    val time: String,
    @SerializedName("available_horses") val availableHorses: List<Horse>
)
