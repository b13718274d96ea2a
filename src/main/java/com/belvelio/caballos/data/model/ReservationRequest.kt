/*
 * Booking body for Gson, written with snake_case keys. The horse is sent only as horseId, and
 * comments defaults to null so callers may leave it out.
 */
package com.belvelio.caballos.data.model

import com.google.gson.annotations.SerializedName

data class ReservationRequest(
    @SerializedName("reservation_date") val reservationDate: String,
    @SerializedName("reservation_time") val reservationTime: String,
    @SerializedName("horse_id") val horseId: Int,
    @SerializedName("payment_type") val paymentType: String,
    val comments: String? = null
)
