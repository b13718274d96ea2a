/*
 * Lists the signed-in user's reservations and leads to the form, the horses list and logout.
 * ReservationViewModel supplies two flows: reservations, reloaded on each resume and after a
 * successful delete, and deleteState. AuthViewModel's logoutState takes the user to the welcome
 * screen as a new task. Each flow has its own collector, which runs only while the screen is
 * started.
 */
package com.belvelio.caballos.ui.reservations

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvelio.caballos.R
import com.belvelio.caballos.data.model.Reservation
import com.belvelio.caballos.databinding.ActivityReservationListBinding
import com.belvelio.caballos.ui.horses.HorseListActivity
import com.belvelio.caballos.ui.reservationform.ReservationFormActivity
import com.belvelio.caballos.ui.welcome.WelcomeActivity
import com.belvelio.caballos.util.Resource
import com.belvelio.caballos.viewmodel.AuthViewModel
import com.belvelio.caballos.viewmodel.ReservationViewModel
import com.belvelio.caballos.viewmodel.ViewModelFactory
import kotlinx.coroutines.launch

/**
 * Mis reservas: la lista del usuario, con alta, edición y borrado.
 */
class ReservationListActivity : AppCompatActivity() {

    private lateinit var binding: ActivityReservationListBinding
    /**
     * Both view models come from the same factory; viewModels keys them by class, so they are
     * separate instances tied to this screen.
     */
    private val viewModel: ReservationViewModel by viewModels { ViewModelFactory() }
    private val authViewModel: AuthViewModel by viewModels { ViewModelFactory() }
    /**
     * Built as a field before onCreate runs; its callbacks fire only from shown rows, by which
     * point binding is set.
     */
    private val adapter = ReservationAdapter(
        onEdit = { openForm(it.id) },
        onDelete = { confirmDelete(it) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReservationListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.title = getString(R.string.reservations_title)

        // A LinearLayoutManager shows the rows as a single vertical list.
        binding.recyclerReservations.layoutManager = LinearLayoutManager(this)
        binding.recyclerReservations.adapter = adapter
        // Passing null opens the form with no id extra, which is how a new reservation is started.
        binding.fabNew.setOnClickListener { openForm(null) }

        // Each collector is started once here; repeatOnLifecycle suspends it while the screen is
        // stopped and resumes it on return.
        observeReservations()
        observeDelete()
        observeLogout()
    }

    /** Reloads each time the screen comes back, so a reservation saved in the form shows at once. */
    override fun onResume() {
        super.onResume()
        // onResume also follows the first onCreate, so this call makes the screen's first load as
        // well.
        viewModel.loadReservations()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_reservation_list, menu)
        // Returning true makes the inflated menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_horses -> {
            startActivity(Intent(this, HorseListActivity::class.java))
            true
        }
        R.id.action_logout -> {
            // This only sends the request; the screen changes in observeLogout once logoutState
            // holds a result.
            authViewModel.logout()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun openForm(reservationId: Int?) {
        val intent = Intent(this, ReservationFormActivity::class.java)
        // For an edit the id is put in the intent extras; for a new reservation the intent carries
        // no extra at all.
        reservationId?.let { intent.putExtra(ReservationFormActivity.EXTRA_RESERVATION_ID, it) }
        startActivity(intent)
    }

    private fun confirmDelete(reservation: Reservation) {
        // Nothing is deleted until the positive button is pressed; the negative button has a null
        // listener, so it only closes the dialog.
        AlertDialog.Builder(this)
            .setTitle(R.string.delete_dialog_title)
            .setMessage(R.string.delete_dialog_message)
            .setPositiveButton(R.string.action_delete) { _, _ ->
                viewModel.deleteReservation(reservation.id)
            }
            .setNegativeButton(R.string.action_cancel, null)
            .show()
    }

    private fun observeReservations() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.reservations.collect { state ->
                    binding.progressBar.visibility =
                        if (state is Resource.Loading) View.VISIBLE else View.GONE
                    when (state) {
                        is Resource.Success -> {
                            // The rows are replaced only on success, so an error keeps showing the
                            // last list that loaded.
                            adapter.submitList(state.data)
                            // The empty message depends on the new list, for example visible for
                            // zero reservations and hidden for three.
                            binding.tvEmpty.visibility =
                                if (state.data.isEmpty()) View.VISIBLE else View.GONE
                        }
                        is Resource.Error -> toast(state.message)
                        is Resource.Loading -> Unit
                    }
                }
            }
        }
    }

    private fun observeDelete() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.deleteState.collect { state ->
                    when (state) {
                        is Resource.Success -> {
                            toast(getString(R.string.reservation_deleted))
                            // Clearing stops a restarted collector from repeating this toast and
                            // reload.
                            viewModel.clearDeleteState()
                            // Reloading fetches the list again, so the deleted row disappears.
                            viewModel.loadReservations()
                        }
                        is Resource.Error -> {
                            toast(state.message)
                            // On failure the list is left untouched, since nothing was removed.
                            viewModel.clearDeleteState()
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    /** The token is already cleared whatever the backend answered, so either result signs out. */
    private fun observeLogout() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                authViewModel.logoutState.collect { state ->
                    if (state is Resource.Success || state is Resource.Error) {
                        // Clearing the task means Back from the welcome screen cannot return to
                        // this list once signed out.
                        startActivity(
                            Intent(this@ReservationListActivity, WelcomeActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        )
                        finish()
                    }
                }
            }
        }
    }

    private fun toast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
}
