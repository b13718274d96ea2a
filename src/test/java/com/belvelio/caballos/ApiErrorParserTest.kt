/*
 * Checks two things in ApiErrorParser. parseError must fall back to a fixed message chosen by the
 * HTTP status when the body is blank, is not JSON, or has an empty message. flattenFieldErrors
 * must turn every field's messages into bulleted lines, or give null when there are none.
 */
package com.belvelio.caballos

import com.belvelio.caballos.util.ApiErrorParser
import com.belvelio.caballos.util.Resource
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ApiErrorParserTest {

    @Test
    fun blankOrForeignBodyFallsBackToTheMessageForTheCode() {
        assertEquals(
            Resource.Error("Error en el servidor. Inténtalo más tarde."),
            ApiErrorParser.parseError("  ".toResponseBody(), 503)
        )
        assertEquals(
            Resource.Error("Hay datos no válidos en el formulario."),
            ApiErrorParser.parseError("<html>Bad Gateway</html>".toResponseBody(), 422)
        )
        // The message here is empty, so the 401 text is used, yet the body's errors map still
        // comes through.
        assertEquals(
            Resource.Error("No autorizado. Vuelve a iniciar sesión.", mapOf("token" to listOf("caducado"))),
            ApiErrorParser.parseError("""{"success":false,"message":"","errors":{"token":["caducado"]}}""".toResponseBody(), 401)
        )
    }

    @Test
    fun flattenFieldErrorsListsEveryMessage() {
        assertNull(ApiErrorParser.flattenFieldErrors(null))
        assertNull(ApiErrorParser.flattenFieldErrors(emptyMap()))
        // The messages keep map order, one per line, with no trailing newline.
        assertEquals(
            "• a\n• b\n• c",
            ApiErrorParser.flattenFieldErrors(mapOf("x" to listOf("a", "b"), "y" to listOf("c")))
        )
    }
}
