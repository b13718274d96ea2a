package com.belvelio.caballos.data.api

import com.belvelio.caballos.data.local.TokenManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the ApiService. The base URL is read from the system property caballos.api.url; without
 * it, the emulator's address of the host machine is used.
 */
object RetrofitClient {

    private const val DEFAULT_BASE_URL = "http://10.0.2.2:8000/api/"

    fun getApiService(tokenManager: TokenManager): ApiService {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder().header("Accept", "application/json")
                // The token is read on every request, so a log-in or log-out takes effect at once.
                tokenManager.getToken()?.let { request.header("Authorization", "Bearer $it") }
                chain.proceed(request.build())
            }
            .build()

        return Retrofit.Builder()
            .baseUrl(System.getProperty("caballos.api.url") ?: DEFAULT_BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
