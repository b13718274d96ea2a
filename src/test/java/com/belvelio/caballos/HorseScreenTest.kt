/*
 * Robolectric tests of the horse list screen against the local backend. setUp signs up a user,
 * opens the screen and waits until the list has rows. The tests then read each row's visible
 * texts, joined by " | ".
 */
package com.belvelio.caballos

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belvelio.caballos.ui.horses.HorseListActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HorseScreenTest {

    private lateinit var activity: HorseListActivity

    @Before
    fun setUp() {
        startBackend()
        signUp()
        activity = Robolectric.buildActivity(HorseListActivity::class.java).setup().get()
        waitUntil { activity.findViewById<RecyclerView>(R.id.recyclerHorses)!!.adapter!!.itemCount > 0 }
    }

    @Test
    fun listShowsBreedStatusAndObservations() {
        val rows = rowTexts(activity.findViewById(R.id.recyclerHorses)!!)
        // The backend holds five horses, sick ones included, and the list shows all of them.
        assertEquals(5, rows.size)
        // A horse with neither breed nor observations: a dash, and no observations line.
        assertEquals("Luna | Raza: — | Sano", rows.single { it.startsWith("Luna") })
        assertEquals(
            "Tormenta | Raza: Andaluz | Enfermo | Cojera leve en la pata delantera izquierda.",
            rows.single { it.startsWith("Tormenta") }
        )
    }

    @Test
    fun pullToRefreshLoadsAgain() {
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)!!
        // The listener is a private field, so reflection fetches it to trigger a refresh the way a
        // swipe would, without simulating the gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener
        // Setting isRefreshing first recreates the state a real swipe leaves before the listener
        // runs.
        swipe.isRefreshing = true
        listener.onRefresh()

        // The swipe's own spinner stands in for the progress bar until the answer clears it.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar)!!.visibility)
        waitUntil { !swipe.isRefreshing }
        assertEquals(5, rowTexts(activity.findViewById(R.id.recyclerHorses)!!).size)
    }
}
