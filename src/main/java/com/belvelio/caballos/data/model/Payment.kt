/*
 * Payment record read by Gson; SerializedName maps the snake_case keys payment_type and
 * transaction_reference, while amount stays an unparsed string.
 */
package com.belvelio.caballos.data.model

import com.google.gson.annotations.SerializedName

data class Payment(
    val id: Int,
    val provider: String,
    @SerializedName("payment_type") val paymentType: String,
    val amount: String,
    val currency: String,
    val status: String,
    @SerializedName("transaction_reference") val transactionReference: String?
)
