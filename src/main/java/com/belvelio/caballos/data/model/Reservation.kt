/*
 * Reservation as Gson reads it from JSON, with SerializedName mapping the snake_case keys. Dates,
 * times and money amounts stay unparsed strings. Horse, payment and user are nested objects
 * declared nullable, so a missing key leaves them null.
 */
package com.belvelio.caballos.data.model

import com.google.gson.annotations.SerializedName

/**
 * The two confirmation flags are Booleans, so they read as false when their keys are absent.
 */
data class Reservation(
    val id: Int,
    @SerializedName("reservation_date") val reservationDate: String,
    @SerializedName("reservation_time") val reservationTime: String,
    val comments: String?,
    @SerializedName("payment_type") val paymentType: String,
    @SerializedName("payment_status") val paymentStatus: String,
    @SerializedName("payment_amount") val paymentAmount: String,
    @SerializedName("total_price") val totalPrice: String,
    @SerializedName("confirmation_email_sent") val confirmationEmailSent: Boolean,
    @SerializedName("confirmation_whatsapp_sent") val confirmationWhatsappSent: Boolean,
    val horse: Horse?,
    val payment: Payment?,
    val user: User?,
    @SerializedName("created_at") val createdAt: String?
)
