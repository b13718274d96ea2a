package com.belvelio.caballos.data.repository

import com.belvelio.caballos.data.model.ApiResponse
import com.belvelio.caballos.util.ApiErrorParser
import com.belvelio.caballos.util.Resource
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response

/**
 * Ejecuta una llamada a la API de forma segura, mapeando la respuesta
 * Retrofit a un [Resource]. Captura errores de red (IOException), errores
 * HTTP y errores inesperados, para que la UI nunca crashee.
 *
 * @param apiCall  Suspending lambda que realiza la llamada Retrofit.
 * @param transform Transforma el [T] (data del ApiResponse) al tipo [R] que
 *                  expondrá el Resource.Success final.
 */
internal suspend inline fun <T, R> safeApiCall(
    crossinline apiCall: suspend () -> Response<ApiResponse<T>>,
    crossinline transform: (T) -> R
): Resource<R> {
    return try {
        val response = apiCall()

        if (response.isSuccessful) {
            val body = response.body()
            // A 2xx status can still carry a null body or success = false; both become an Error,
            // with a generic message when no body exists.
            if (body != null && body.success) {
                Resource.Success(transform(body.data))
            } else {
                Resource.Error(
                    message = body?.message ?: "La operación no se pudo completar.",
                    fieldErrors = body?.errors
                )
            }
        } else {
            // Non-2xx responses are handed to ApiErrorParser together with the status code.
            ApiErrorParser.parseError(response.errorBody(), response.code())
        }
    } catch (e: IOException) {
        // This branch must stay above the generic Exception catch, since IOException is an
        // Exception and would otherwise be reported as unexpected.
        Resource.Error(
            message = "Sin conexión. Comprueba tu acceso a internet."
        )
    } catch (e: CancellationException) {
        // A cancelled caller must stop, so cancellation is passed on rather than reported.
        throw e
    } catch (e: Exception) {
        Resource.Error(
            message = "Error inesperado: ${e.message ?: "desconocido"}"
        )
    }
}
