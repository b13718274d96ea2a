/*
 * Declares each backend endpoint as a suspend function that Retrofit turns into an HTTP call
 * against its base URL. Each returns the whole Response rather than only the body, so a caller can
 * read the status code as well as the ApiResponse envelope. Paths are relative, so getHorse(5)
 * requests horses/5 under the base URL.
 */
package com.belvelio.caballos.data.api

import com.belvelio.caballos.data.model.ApiResponse
import com.belvelio.caballos.data.model.AuthResponse
import com.belvelio.caballos.data.model.Availability
import com.belvelio.caballos.data.model.Horse
import com.belvelio.caballos.data.model.LoginRequest
import com.belvelio.caballos.data.model.RegisterRequest
import com.belvelio.caballos.data.model.Reservation
import com.belvelio.caballos.data.model.ReservationRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The backend's REST calls. data is nullable wherever the body may lack it; a null query
 * parameter is left out of the URL.
 */
interface ApiService {

    @POST("register")
    suspend fun register(@Body request: RegisterRequest): Response<ApiResponse<AuthResponse?>>

    @POST("login")
    suspend fun login(@Body request: LoginRequest): Response<ApiResponse<AuthResponse?>>

    @POST("logout")
    suspend fun logout(): Response<ApiResponse<Unit>>

    /**
     * An Int goes into the query string as digits, so passing 1 requests horses?healthy=1.
     */
    @GET("horses")
    suspend fun getHorses(@Query("healthy") healthy: Int?): Response<ApiResponse<List<Horse>?>>

    @GET("horses/{id}")
    suspend fun getHorse(@Path("id") id: Int): Response<ApiResponse<Horse?>>

    @GET("reservations")
    suspend fun getReservations(): Response<ApiResponse<List<Reservation>?>>

    @GET("reservations/{id}")
    suspend fun getReservation(@Path("id") id: Int): Response<ApiResponse<Reservation?>>

    /**
     * Both values are sent exactly as given, with no format check in this client, so the backend
     * decides what a valid date and time look like.
     */
    @GET("availability")
    suspend fun getAvailability(
        @Query("date") date: String,
        @Query("time") time: String
    ): Response<ApiResponse<Availability?>>

    @POST("reservations")
    suspend fun createReservation(@Body request: ReservationRequest): Response<ApiResponse<Reservation?>>

    /**
     * Takes the same body type as creation, with the id carried only in the path, so an edit sends
     * a full ReservationRequest.
     */
    @PUT("reservations/{id}")
    suspend fun updateReservation(
        @Path("id") id: Int,
        @Body request: ReservationRequest
    ): Response<ApiResponse<Reservation?>>

    @DELETE("reservations/{id}")
    suspend fun deleteReservation(@Path("id") id: Int): Response<ApiResponse<Unit>>
}
