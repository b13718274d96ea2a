/*
 * Robolectric tests of the reservation list and form screens against the local backend. setUp
 * signs up a fresh user and fetches the healthy horses, which the form's horse spinner is expected
 * to offer. The book and mine helpers create and read reservations through the repository
 * directly. This lets each test seed data and check the backend's state apart from the screens.
 * Dates are offsets from today, and helpers wait on the main looper until lists or spinners hold
 * the expected number of items.
 */
package com.belvelio.caballos

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.belvelio.caballos.data.model.Horse
import com.belvelio.caballos.data.model.Reservation
import com.belvelio.caballos.data.model.ReservationRequest
import com.belvelio.caballos.ui.horses.HorseListActivity
import com.belvelio.caballos.ui.reservationform.ReservationFormActivity
import com.belvelio.caballos.ui.reservations.ReservationListActivity
import com.belvelio.caballos.ui.welcome.WelcomeActivity
import com.belvelio.caballos.util.Resource
import com.belvelio.caballos.util.ServiceLocator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** Each test books its own day, since the stub keeps every booking for the whole run. */
@RunWith(RobolectricTestRunner::class)
class ReservationScreensTest {

    private lateinit var healthy: List<Horse>

    @Before
    fun setUp() {
        startBackend()
        signUp()
        // Casting to Success makes setUp fail at once if the horses cannot be loaded.
        healthy = runBlocking { (ServiceLocator.horseRepository.getHorses(true) as Resource.Success).data }
    }

    private fun day(offset: Long) = LocalDate.now().plusDays(offset)

    /**
     * This returns the created reservation. The cast throws if the backend rejects the booking,
     * for example when the horse is already taken at that day and hour.
     */
    private fun book(offset: Long, time: String, horse: Horse, payment: String, comments: String? = null) =
        runBlocking {
            val request = ReservationRequest(day(offset).toString(), time, horse.id, payment, comments)
            (ServiceLocator.reservationRepository.createReservation(request) as Resource.Success).data
        }

    private fun mine(): List<Reservation> =
        runBlocking { (ServiceLocator.reservationRepository.getReservations() as Resource.Success).data }

    /**
     * This returns the controller, not the activity, so a test can drive the lifecycle later. It
     * first waits until the list shows exactly the given number of rows.
     */
    private fun openList(rows: Int) =
        Robolectric.buildActivity(ReservationListActivity::class.java).setup().also { it.get().waitForRows(rows) }

    private fun ReservationListActivity.waitForRows(rows: Int) =
        waitUntil { findViewById<RecyclerView>(R.id.recyclerReservations)!!.adapter!!.itemCount == rows }

    private fun openForm(intent: Intent? = null): ReservationFormActivity {
        val activity = Robolectric.buildActivity(ReservationFormActivity::class.java, intent).setup().get()
        // The spinner fills only after the horse request answers. Waiting for healthy.size items
        // also checks that the form offers only healthy horses.
        waitUntil { activity.findViewById<Spinner>(R.id.spinnerHorse)!!.count == healthy.size }
        return activity
    }

    /** Taps the date field and picks [date] in the date dialog. */
    private fun ReservationFormActivity.pickDate(date: LocalDate) {
        click(R.id.etDate)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from zero, so April (monthValue 4) is passed as 3.
        picker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // This runs whatever the click left queued on the main looper before the test goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * This selects by value, not by position, with Horse items matched by equals. first throws
     * NoSuchElementException if the spinner lacks the item.
     */
    private fun Spinner.pick(item: Any) = setSelection((0 until count).first { getItemAtPosition(it) == item })

    @Test
    fun listShowsTheUsersReservations() {
        book(2, "10:00", healthy[0], "deposit")
        val activity = openList(1).get()
        assertEquals(
            listOf("${day(2)} · 10:00 | Caballo: ${healthy[0].name} | Pago: Señal · partial · 12.00 € | Editar | Eliminar"),
            rowTexts(activity.findViewById(R.id.recyclerReservations)!!)
        )
        // The empty-state text is hidden once there is a row.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvEmpty)!!.visibility)
    }

    @Test
    fun newReservationFromTheFormShowsInTheList() {
        val controller = openList(0)
        val list = controller.get()
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.tvEmpty)!!.visibility)
        list.click(R.id.fabNew)
        // Robolectric only records this intent and starts nothing, so the form is built separately
        // next.
        assertEquals(ReservationFormActivity::class.java.name, shadowOf(list).nextStartedActivity.component?.className)

        val form = openForm()
        form.pickDate(day(3))
        // The field shows the picked date as yyyy-MM-dd, the same form as LocalDate.toString.
        assertEquals(day(3).toString(), form.findViewById<EditText>(R.id.etDate)!!.text.toString())
        form.findViewById<Spinner>(R.id.spinnerTime)!!.pick("12:00")
        form.findViewById<Spinner>(R.id.spinnerHorse)!!.pick(healthy[1])
        form.click(R.id.rbFull)
        form.click(R.id.btnSave)
        waitUntil { form.isFinishing }
        assertEquals(form.getString(R.string.reservation_created), ShadowToast.getTextOfLatestToast())

        // Back on the list, it loads again.
        controller.pause().stop().restart().start().resume()
        list.waitForRows(1)
        val rows = rowTexts(list.findViewById(R.id.recyclerReservations)!!)
        // The row is passed as the assertion message, so a failure prints the actual text.
        assertTrue(rows.single(), rows.single().startsWith("${day(3)} · 12:00 | Caballo: ${healthy[1].name} | Pago: Pago completo"))
    }

    @Test
    fun editPrefillsTheFormAndSavesTheChange() {
        val booked = book(4, "11:00", healthy[1], "full", "Primera vez")
        // Passing a reservation id puts the form in edit mode, which loads that reservation into
        // its fields.
        val controller = Robolectric.buildActivity(ReservationFormActivity::class.java,
            Intent().putExtra(ReservationFormActivity.EXTRA_RESERVATION_ID, booked.id)).setup()
        val form = controller.get()
        // The prefill comes from the network, so the test waits until the date field holds the
        // booked day.
        waitUntil { form.findViewById<EditText>(R.id.etDate)!!.text.toString() == day(4).toString() }
        assertEquals("11:00", form.findViewById<Spinner>(R.id.spinnerTime)!!.selectedItem)
        assertEquals(healthy[1], form.findViewById<Spinner>(R.id.spinnerHorse)!!.selectedItem)
        assertTrue(form.findViewById<RadioButton>(R.id.rbFull)!!.isChecked)
        assertEquals("Primera vez", form.findViewById<EditText>(R.id.etComments)!!.text.toString())

        form.findViewById<Spinner>(R.id.spinnerTime)!!.pick("13:00")
        form.click(R.id.rbDeposit)
        // Leaving the app briefly and coming back keeps the unsaved edits.
        controller.pause().stop().start().resume()
        // The test waits for Save to be enabled before checking that the edits survived the trip
        // away and back.
        waitUntil { form.findViewById<View>(R.id.btnSave)!!.isEnabled }
        assertEquals("13:00", form.findViewById<Spinner>(R.id.spinnerTime)!!.selectedItem)
        assertEquals(healthy[1], form.findViewById<Spinner>(R.id.spinnerHorse)!!.selectedItem)
        form.click(R.id.btnSave)
        waitUntil { form.isFinishing }
        assertEquals(form.getString(R.string.reservation_updated), ShadowToast.getTextOfLatestToast())
        // The same reservation was updated in place: same id, new time and payment type, and the
        // comment kept.
        val saved = mine().single()
        assertEquals(listOf(booked.id, "13:00", "deposit", "Primera vez"),
            listOf(saved.id, saved.reservationTime, saved.paymentType, saved.comments))
    }

    @Test
    fun deleteAfterConfirmationRemovesTheRow() {
        book(5, "10:00", healthy[2], "deposit")
        val activity = openList(1).get()
        val recycler = activity.findViewById<RecyclerView>(R.id.recyclerReservations)!!
        // Laying the list out first creates the row views, so there is a row to click.
        rowTexts(recycler)
        recycler.getChildAt(0).findViewById<View>(R.id.btnDelete)!!.performClick()
        // The positive button of the confirmation dialog confirms the deletion.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitUntil { recycler.adapter!!.itemCount == 0 }
        assertEquals(activity.getString(R.string.reservation_deleted), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvEmpty)!!.visibility)
        // The backend no longer holds the reservation either.
        assertEquals(emptyList<Reservation>(), mine())
    }

    @Test
    fun menuOpensHorsesAndLogsOut() {
        val activity = openList(0).get()
        shadowOf(activity).clickMenuItem(R.id.action_horses)
        assertEquals(HorseListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        shadowOf(activity).clickMenuItem(R.id.action_logout)
        waitUntil { activity.isFinishing }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, next.component?.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, next.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        // Logging out also clears the stored token, besides opening the welcome screen in a new
        // task.
        assertNull(ServiceLocator.tokenManager.getToken())
    }

    @Test
    fun formReportsAMissingDateAndTheBackendsFieldErrors() {
        val form = openForm()
        // No date is picked yet, and the toast is checked without waiting, so the form refuses
        // before sending anything.
        form.click(R.id.btnSave)
        assertEquals(form.getString(R.string.error_no_date), ShadowToast.getTextOfLatestToast())

        // Another booking holds the horse at that hour, so the backend answers 422.
        book(6, "10:00", healthy[0], "deposit")
        form.pickDate(day(6))
        form.findViewById<Spinner>(R.id.spinnerHorse)!!.pick(healthy[0])
        form.click(R.id.btnSave)
        // The backend's field errors appear as a toast starting with a bullet. The form stays
        // open, and only the seeded booking exists.
        waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("• ") == true }
        assertFalse(form.isFinishing)
        assertEquals(1, mine().size)
    }
}
