/*
 * Shows reservations as RecyclerView rows and hands edit and delete taps back to the caller
 * through the two callbacks. ListAdapter compares each newly submitted list with the previous one
 * using DIFF. onCreateViewHolder inflates a row, and onBindViewHolder fills that row with the item
 * at its position.
 */
package com.belvelio.caballos.ui.reservations

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belvelio.caballos.data.model.Reservation
import com.belvelio.caballos.databinding.ItemReservationBinding

class ReservationAdapter(
    private val onEdit: (Reservation) -> Unit,
    private val onDelete: (Reservation) -> Unit,
) : ListAdapter<Reservation, ReservationAdapter.ReservationViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReservationViewHolder {
        val binding = ItemReservationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReservationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ReservationViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ReservationViewHolder(
        private val binding: ItemReservationBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(reservation: Reservation) {
            // Date and time are shown exactly as stored, joined by a middle dot, with no
            // formatting applied.
            binding.tvDateTime.text = "${reservation.reservationDate} · ${reservation.reservationTime}"

            // A reservation with no horse shows a dash instead of failing.
            val horseName = reservation.horse?.name ?: "—"
            binding.tvHorse.text = "Caballo: $horseName"

            // Every paymentType other than "deposit" is labelled as full payment, including
            // unknown values.
            val tipoPago = if (reservation.paymentType == "deposit") "Señal" else "Pago completo"
            binding.tvPayment.text = "Pago: $tipoPago · ${reservation.paymentStatus} · ${reservation.paymentAmount} €"

            // Listeners are set again on every bind, so a recycled row reports the reservation it
            // shows now and not one it showed earlier.
            binding.btnEdit.setOnClickListener { onEdit(reservation) }
            binding.btnDelete.setOnClickListener { onDelete(reservation) }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Reservation>() {
            override fun areItemsTheSame(oldItem: Reservation, newItem: Reservation): Boolean {
                // Rows are matched by id, so an edited reservation updates in place instead of
                // being removed and inserted again.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Reservation, newItem: Reservation): Boolean {
                // Any difference seen by equals redraws the row.
                return oldItem == newItem
            }
        }
    }
}
