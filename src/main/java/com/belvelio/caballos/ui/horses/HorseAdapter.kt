/*
 * Renders a list of Horse items in a vertical RecyclerView. ListAdapter uses DIFF to compute row
 * changes each time a new list is submitted. Each row is inflated from ItemHorseBinding in
 * onCreateViewHolder, and bind then fills in the name, breed, health status and optional
 * observations.
 */
package com.belvelio.caballos.ui.horses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belvelio.caballos.R
import com.belvelio.caballos.data.model.Horse
import com.belvelio.caballos.databinding.ItemHorseBinding

/**
 * Adaptador para la lista de caballos con RecyclerView (lista vertical).
 */
class HorseAdapter : ListAdapter<Horse, HorseAdapter.HorseViewHolder>(DIFF) {

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Horse>() {
            // Rows are matched by id, so a horse whose fields changed is updated in place instead
            // of being removed and reinserted.
            override fun areItemsTheSame(old: Horse, new: Horse) =
                old.id == new.id

            // Relies on Horse's equals to decide whether the row must be rebound.
            override fun areContentsTheSame(old: Horse, new: Horse) =
                old == new
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorseViewHolder {
        val binding = ItemHorseBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return HorseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HorseViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class HorseViewHolder(
        private val binding: ItemHorseBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(horse: Horse) {
            val ctx = binding.root.context

            binding.tvName.text = horse.name

            // A null breed shows a dash after the label, so the row never shows the word null.
            binding.tvBreed.text =
                "${ctx.getString(R.string.label_breed)}: ${horse.breed ?: "—"}"

            // Text and colour are set in both branches because recycled holders would otherwise
            // keep the previous horse's values.
            if (horse.isSick) {
                binding.tvStatus.text = ctx.getString(R.string.horse_sick)
                binding.tvStatus.setTextColor(
                    ContextCompat.getColor(ctx, R.color.error_red)
                )
            } else {
                binding.tvStatus.text = ctx.getString(R.string.horse_healthy)
                binding.tvStatus.setTextColor(
                    ContextCompat.getColor(ctx, R.color.success_green)
                )
            }

            // Null, empty or whitespace-only observations hide the view. Visibility is reset in
            // both branches for the same reuse reason.
            if (horse.observations.isNullOrBlank()) {
                binding.tvObservations.visibility = View.GONE
            } else {
                binding.tvObservations.visibility = View.VISIBLE
                binding.tvObservations.text = horse.observations
            }
        }
    }
}
