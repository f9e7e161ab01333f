/*
 * Turns any caught throwable into an error whose message can be shown to the user. The message
 * starts as a localized unknown-error string that comes from the App resources through Koin. Only
 * an HttpException replaces it, so every other throwable keeps that default.
 */
package dk.solribex.metricorr.data.api

import com.google.gson.JsonParser
import dk.solribex.metricorr.App
import dk.solribex.metricorr.R
import org.koin.core.KoinComponent
import retrofit2.HttpException

class APIError(throwable: Throwable) : Throwable(throwable), KoinComponent {

    override var message: String = getKoin().rootScope.get<App>().getString(R.string.ERROR_UNKNOWN)
        private set

    override fun getLocalizedMessage(): String = message

    init {
        when (throwable) {
            is HttpException -> {
                // Status 600 takes the HTTP reason phrase as the message, while every other status
                // reads the message out of the JSON error body.
                if (throwable.code() == CODE_API_ERROR) {
                    message = throwable.message()
                } else {
                    try {
                        val error = throwable.response()?.errorBody()?.string()
                        val jsonObject = JsonParser.parseString(error)
                        // When both keys are present, "Message" wins over "error_description".
                        val errorElement = jsonObject.asJsonObject.get("Message") ?: jsonObject.asJsonObject.get("error_description")
                        message = errorElement.asString
                    } catch (e: Exception) {
                        // An unreadable error body keeps the default unknown-error message.
                    }
                }
            }
        }
    }

    companion object {
        const val CODE_API_ERROR = 600
    }
}
