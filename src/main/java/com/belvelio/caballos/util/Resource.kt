package com.belvelio.caballos.util

/**
 * Wrapper para los estados de las operaciones de red:
 * Loading, Success, Error.
 */
sealed class Resource<out T> {
    /**
     * Because T is out, Loading and Error, typed with Nothing, can stand for any Resource<T>.
     */
    data object Loading : Resource<Nothing>()
    data class Success<T>(val data: T) : Resource<T>()

    /**
     * Error devuelto desde la capa de red/datos.
     *
     * @property message   Mensaje legible que se puede mostrar al usuario.
     * @property fieldErrors  (opcional) Mapa "campo -> mensajes de error" cuando el backend
     *                        devuelve errores por campo.
     */
    data class Error(
        val message: String,
        val fieldErrors: Map<String, List<String>>? = null
    ) : Resource<Nothing>()
}
