package com.belvelio.caballos.ui.reservationform

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belvelio.caballos.R
import com.belvelio.caballos.data.model.Horse
import com.belvelio.caballos.data.model.Reservation
import com.belvelio.caballos.data.model.ReservationRequest
import com.belvelio.caballos.databinding.ActivityReservationFormBinding
import com.belvelio.caballos.util.ApiErrorParser
import com.belvelio.caballos.util.Resource
import com.belvelio.caballos.viewmodel.ReservationViewModel
import com.belvelio.caballos.viewmodel.ViewModelFactory
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Locale

/**
 * Reservation form for creating a new booking or editing an existing one.
 *
 * Time picker: A Spinner with a fixed list of allowed time slots.
 *
 * Horse picker: Populated from ReservationViewModel.loadHealthyHorses().
 *
 * Edit mode: EXTRA_RESERVATION_ID is passed when editing an existing
 * reservation. Once the horse list is loaded,
 * ReservationViewModel.loadReservationDetail() is called from observeHorses(),
 * and the form is pre-filled when the detail StateFlow emits.
 */
class ReservationFormActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_RESERVATION_ID = "extra_reservation_id"
        private const val STATE_SELECTED_DATE = "state_selected_date"

        /** Allowed time slots. */
        private val TIME_OPTIONS = listOf("10:00", "11:00", "12:00", "13:00")
    }

    private lateinit var binding: ActivityReservationFormBinding
    private val viewModel: ReservationViewModel by viewModels { ViewModelFactory() }

    /** Currently selected calendar date as "YYYY-MM-DD" (null until user picks). */
    private var selectedDate: String? = null

    /** Reservation ID being edited, or -1 for a new reservation. */
    private var reservationId: Int = -1

    /** Horses shown in the spinner, used to select the reservation's horse on pre-fill. */
    private var horses: List<Horse> = emptyList()

    /** Set once the form is pre-filled, so a replayed detail does not overwrite unsaved edits. */
    private var prefilled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReservationFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The date field's text survives recreation by itself; the picked date is kept with it.
        selectedDate = savedInstanceState?.getString(STATE_SELECTED_DATE)

        // A missing extra yields -1, which means a new reservation throughout this class.
        reservationId = intent.getIntExtra(EXTRA_RESERVATION_ID, -1)
        val isEdit = reservationId != -1

        supportActionBar?.apply {
            title = getString(if (isEdit) R.string.form_title_edit else R.string.form_title_new)
            setDisplayHomeAsUpEnabled(true)
        }

        setupTimeSpinner()
        setupDatePicker()
        setupListeners()
        observeHorses()
        observeSave()
        // Only edit mode observes the detail; it is registered before any load starts so no
        // emission is missed.
        if (isEdit) observeDetail()

        // Started after all collectors are set up; in edit mode the detail load follows from the
        // horses' success.
        viewModel.loadHealthyHorses()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_SELECTED_DATE, selectedDate)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    // ── UI setup ──────────────────────────────────────────────────────────

    private fun setupTimeSpinner() {
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, TIME_OPTIONS)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerTime.adapter = adapter
    }

    private fun setupDatePicker() {
        binding.etDate.setOnClickListener {
            val cal = Calendar.getInstance()
            val dialog = DatePickerDialog(
                this,
                { _, year, month, day ->
                    // month is 0-indexed in DatePickerDialog, format expects 1-indexed.
                    selectedDate = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)
                    binding.etDate.setText(selectedDate)
                },
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
            )
            // No past dates; no dates more than 30 days in the future.
            dialog.datePicker.minDate = System.currentTimeMillis()
            // Upper bound is 30 days after today.
            val max = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 30) }
            dialog.datePicker.maxDate = max.timeInMillis
            dialog.show()
        }
    }

    private fun setupListeners() {
        binding.btnSave.setOnClickListener { attemptSave() }
    }

    // ── Observers ─────────────────────────────────────────────────────────

    private fun observeHorses() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.horses.collect { state ->
                    when (state) {
                        is Resource.Loading -> setLoading(true)
                        // A restarted collection replays the list already shown; filling the
                        // spinner again would reset the user's horse and reload the detail.
                        is Resource.Success -> if (state.data !== horses) {
                            setLoading(false)
                            // Kept so prefill can look up the horse's index; the spinner adapter
                            // uses this same list, so the indices line up.
                            horses = state.data
                            fillHorseSpinner(state.data)
                            // Load the detail only after the horses so pre-fill can select the horse.
                            if (reservationId != -1) {
                                viewModel.loadReservationDetail(reservationId)
                            }
                        }
                        is Resource.Error -> {
                            setLoading(false)
                            toast(state.message)
                        }
                    }
                }
            }
        }
    }

    private fun fillHorseSpinner(list: List<Horse>) {
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, list)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerHorse.adapter = adapter
    }

    /**
     * Observes the reservation detail for edit-mode pre-fill.
     * Spinner selections are applied after horses list is also ready.
     */
    private fun observeDetail() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.reservationDetail.collect { state ->
                    when (state) {
                        null -> Unit
                        is Resource.Loading -> setLoading(true)
                        is Resource.Success -> {
                            setLoading(false)
                            if (!prefilled) prefill(state.data)
                            prefilled = true
                        }
                        is Resource.Error -> {
                            setLoading(false)
                            toast(state.message)
                        }
                    }
                }
            }
        }
    }

    /** Pre-fills form fields with existing reservation data (edit mode). */
    private fun prefill(reservation: Reservation) {
        // Setting selectedDate as well as the text matters, because attemptSave reads only
        // selectedDate and would otherwise reject an edit with no newly picked date.
        selectedDate = reservation.reservationDate
        binding.etDate.setText(reservation.reservationDate)

        // Match time string to spinner position.
        val timeIndex = TIME_OPTIONS.indexOf(reservation.reservationTime)
        // A stored time not in TIME_OPTIONS leaves the spinner on its current item, which is what
        // a save would then send.
        if (timeIndex >= 0) binding.spinnerTime.setSelection(timeIndex)

        // Horse: match by ID once the horses list is available.
        val horseIndex = horses.indexOfFirst { it.id == reservation.horse?.id }
        if (horseIndex >= 0) binding.spinnerHorse.setSelection(horseIndex)

        binding.etComments.setText(reservation.comments ?: "")

        // Any other value, including null, checks the deposit option.
        if (reservation.paymentType == "full") {
            binding.rbFull.isChecked = true
        } else {
            binding.rbDeposit.isChecked = true
        }
    }

    private fun observeSave() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.saveState.collect { state ->
                    when (state) {
                        null -> Unit
                        is Resource.Loading -> setLoading(true)
                        is Resource.Success -> {
                            setLoading(false)
                            val msg = if (reservationId == -1) R.string.reservation_created
                                      else R.string.reservation_updated
                            toast(getString(msg))
                            // Reset after handling so a restarted collection does not act on this
                            // result a second time.
                            viewModel.clearSaveState()
                            finish()
                        }
                        is Resource.Error -> {
                            setLoading(false)
                            // Field errors take priority; the general message is shown only when
                            // flattening returns null.
                            val msg = ApiErrorParser.flattenFieldErrors(state.fieldErrors) ?: state.message
                            toast(msg)
                            // Cleared on error too, so the form stays open and a retry starts from
                            // a fresh state.
                            viewModel.clearSaveState()
                        }
                    }
                }
            }
        }
    }

    // ── Validation and submit ─────────────────────────────────────────────

    private fun attemptSave() {
        val date = selectedDate
        if (date.isNullOrBlank()) {
            toast(getString(R.string.error_no_date))
            return
        }

        // selectedItem is null when the spinner has no items.
        val time = (binding.spinnerTime.selectedItem as? String) ?: run {
            toast(getString(R.string.hint_select_time))
            return
        }

        // Empty until the horse list has loaded, or when no horses are returned.
        val horse = (binding.spinnerHorse.selectedItem as? Horse) ?: run {
            toast(getString(R.string.error_no_horse_selected))
            return
        }

        val paymentType = if (binding.rbFull.isChecked) "full" else "deposit"
        // Blank or whitespace-only comments are sent as null rather than an empty string.
        val comments = binding.etComments.text?.toString()?.trim().takeIf { !it.isNullOrBlank() }

        val request = ReservationRequest(
            reservationDate = date,
            reservationTime = time,
            horseId = horse.id,
            paymentType = paymentType,
            comments = comments
        )

        // Null asks for a create; an id asks for an update of that reservation.
        viewModel.saveReservation(if (reservationId != -1) reservationId else null, request)
    }

    // ── Helpers ───────────────────────────────────────────────────────────

    private fun setLoading(loading: Boolean) {
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        // Save is disabled during any load or save, so it cannot be tapped again mid-request.
        binding.btnSave.isEnabled = !loading
    }

    private fun toast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
}
