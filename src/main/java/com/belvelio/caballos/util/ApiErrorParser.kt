package com.belvelio.caballos.util

import com.belvelio.caballos.data.model.ApiResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody

/**
 * Utilidad centralizada para parsear errores HTTP del backend y obtener
 * mensajes legibles por el usuario.
 */
object ApiErrorParser {

    private val gson = Gson()

    /**
     * Devuelve el mensaje principal de error y, si existen, los errores por campo.
     */
    fun parseError(errorBody: ResponseBody?, httpCode: Int): Resource.Error {
        // Mensaje por defecto por código, traducido al castellano para el usuario final
        val defaultMessage = when (httpCode) {
            401 -> "No autorizado. Vuelve a iniciar sesión."
            403 -> "No tienes permiso para realizar esta acción."
            404 -> "No se ha encontrado el recurso solicitado."
            422 -> "Hay datos no válidos en el formulario."
            in 500..599 -> "Error en el servidor. Inténtalo más tarde."
            else -> "Se ha producido un error (código $httpCode)."
        }

        // string() reads the body once; a read failure falls back to the default message for the
        // code.
        val raw = try {
            errorBody?.string()
        } catch (e: Exception) {
            null
        }

        // A missing or blank body gives the default message with no field errors.
        if (raw.isNullOrBlank()) return Resource.Error(defaultMessage)

        return try {
            val type = object : TypeToken<ApiResponse<Unit>>() {}.type
            val parsed: ApiResponse<Unit> = gson.fromJson(raw, type)
            // A blank server message is replaced by the default; field errors are passed on as
            // received.
            val mainMessage = parsed.message?.takeIf { it.isNotBlank() } ?: defaultMessage
            Resource.Error(mainMessage, parsed.errors)
        } catch (e: Exception) {
            Resource.Error(defaultMessage)
        }
    }

    /**
     * Convierte `errors` (campo -> lista de mensajes) en un texto plano legible.
     */
    fun flattenFieldErrors(fieldErrors: Map<String, List<String>>?): String? {
        // Field names are dropped, one bullet per message: {"email":["a","b"]} becomes "• a\n• b".
        if (fieldErrors.isNullOrEmpty()) return null
        return fieldErrors.values
            .flatten()
            .joinToString("\n") { "• $it" }
    }
}
