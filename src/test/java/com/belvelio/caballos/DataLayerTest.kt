/*
 * Calls the repositories from ServiceLocator directly, under runBlocking, against the local
 * backend. setUp signs up a fresh user, so the reservation list starts empty. The tests check how
 * each kind of answer becomes a Resource: data on success, field errors on a 422, an HTTP 200
 * whose envelope says success false, and a refused connection.
 */
package com.belvelio.caballos

import com.belvelio.caballos.data.api.RetrofitClient
import com.belvelio.caballos.data.model.ReservationRequest
import com.belvelio.caballos.data.repository.ReservationRepository
import com.belvelio.caballos.util.Resource
import com.belvelio.caballos.util.ServiceLocator
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    private val reservations get() = ServiceLocator.reservationRepository
    private val horses get() = ServiceLocator.horseRepository

    @Before
    fun setUp() {
        startBackend()
        signUp()
    }

    /** A repository on its own ApiService, built by RetrofitClient for another address. */
    private fun repositoryAt(url: String): ReservationRepository {
        // The service takes its base address from this property when it is built. The property is
        // therefore swapped only for that call and restored in finally, which keeps the shared
        // repositories on the usual backend.
        val backend = System.getProperty("caballos.api.url")
        System.setProperty("caballos.api.url", url)
        try {
            return ReservationRepository(RetrofitClient.getApiService(ServiceLocator.tokenManager))
        } finally {
            System.setProperty("caballos.api.url", backend)
        }
    }

    @Test
    fun safeApiCallMapsEachKindOfAnswer() = runBlocking {
        assertEquals(Resource.Success(emptyList<Any>()), reservations.getReservations())

        // All four fields fail at once: a past date, 09:00 outside the bookable hours, no horse
        // 999, and an unknown payment type. Each key therefore carries an error.
        val invalid = reservations.createReservation(ReservationRequest("2000-01-01", "09:00", 999, "card"))
        assertEquals(
            setOf("reservation_date", "reservation_time", "horse_id", "payment_type"),
            (invalid as Resource.Error).fieldErrors?.keys
        )

        // Port 0 takes a free port. This server answers every path with HTTP 200 but success
        // false, so the error has to come from the envelope and not from the status.
        val refusing = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        refusing.createContext("/") { exchange ->
            val body = """{"success":false,"message":"Rechazada","data":null,"errors":{"horse_id":["Ocupado"]}}"""
                .toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        refusing.start()
        try {
            assertEquals(
                Resource.Error("Rechazada", mapOf("horse_id" to listOf("Ocupado"))),
                repositoryAt("http://127.0.0.1:${refusing.address.port}/api/").getReservations()
            )
        } finally {
            refusing.stop(0)
        }

        // Binding port 0 and closing the socket leaves a port nothing listens on, so the request
        // fails to connect.
        val closedPort = ServerSocket(0).use { it.localPort }
        assertEquals(
            Resource.Error("Sin conexión. Comprueba tu acceso a internet."),
            repositoryAt("http://127.0.0.1:$closedPort/api/").getReservations()
        )
    }

    @Test
    fun horseAndAvailabilityAreWhatTheBackendComputes() = runBlocking {
        val all = (horses.getHorses() as Resource.Success).data
        val healthy = all.filter { !it.isSick }
        assertEquals(Resource.Success(healthy), horses.getHorses(onlyHealthy = true))
        assertEquals(Resource.Success(all[1]), horses.getHorse(all[1].id))
        assertTrue(horses.getHorse(9999) is Resource.Error)

        // A date 29 days ahead falls inside the backend's 30-day window. Booking the first healthy
        // horse at 12:00 must leave every other healthy horse free.
        val date = LocalDate.now().plusDays(29).toString()
        reservations.createReservation(ReservationRequest(date, "12:00", healthy[0].id, "deposit"))
        val free = (reservations.getAvailability(date, "12:00") as Resource.Success).data
        assertEquals(healthy.drop(1), free.availableHorses)
    }
}
