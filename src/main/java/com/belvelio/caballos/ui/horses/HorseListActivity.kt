/*
 * Shows the horse list and keeps it in sync with HorseViewModel. onCreate sets up the toolbar, the
 * RecyclerView with HorseAdapter and swipe-to-refresh. It then starts collecting viewModel.horses
 * and only afterwards requests the first load. Each Resource state drives the progress bar, the
 * refresh indicator, the adapter's list, the empty label or an error toast.
 */
package com.belvelio.caballos.ui.horses

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvelio.caballos.R
import com.belvelio.caballos.databinding.ActivityHorseListBinding
import com.belvelio.caballos.util.Resource
import com.belvelio.caballos.viewmodel.HorseViewModel
import com.belvelio.caballos.viewmodel.ViewModelFactory
import kotlinx.coroutines.launch

/**
 * Pantalla con la lista de caballos.
 */
class HorseListActivity : AppCompatActivity() {

    private lateinit var binding: ActivityHorseListBinding
    /**
     * Created through ViewModelFactory. The viewModels delegate keeps the same instance across
     * configuration changes.
     */
    private val viewModel: HorseViewModel by viewModels { ViewModelFactory() }
    private val adapter = HorseAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHorseListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.apply {
            title = getString(R.string.horses_title)
            setDisplayHomeAsUpEnabled(true)
        }

        binding.recyclerHorses.layoutManager = LinearLayoutManager(this)
        binding.recyclerHorses.adapter = adapter

        // Pull-to-refresh reuses the normal load path. Its spinner is cleared by the Success and
        // Error branches.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.loadHorses()
        }

        observeHorses()
        // onCreate runs again after recreation, so a rotation triggers a fresh load.
        viewModel.loadHorses()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private fun observeHorses() {
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and restarts on return, so
            // views are not touched while the activity is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.horses.collect { state ->
                    when (state) {
                        is Resource.Loading -> {
                            // Avoids showing two spinners when the load came from a swipe.
                            if (!binding.swipeRefresh.isRefreshing) {
                                binding.progressBar.visibility = View.VISIBLE
                            }
                        }

                        is Resource.Success -> {
                            binding.progressBar.visibility = View.GONE
                            binding.swipeRefresh.isRefreshing = false
                            adapter.submitList(state.data)
                            // The empty label is updated only on Success. An error leaves the
                            // previous list and label unchanged.
                            binding.tvEmpty.visibility =
                                if (state.data.isEmpty()) View.VISIBLE else View.GONE
                        }

                        is Resource.Error -> {
                            binding.progressBar.visibility = View.GONE
                            binding.swipeRefresh.isRefreshing = false
                            // Errors appear only as a toast, so the last loaded list stays on
                            // screen.
                            Toast.makeText(
                                this@HorseListActivity, state.message, Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            }
        }
    }
}
