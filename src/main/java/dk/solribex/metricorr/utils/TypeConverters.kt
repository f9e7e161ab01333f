/*
 * Converts dates, enums, string lists and document names to and from plain longs and strings, each
 * as a matching serialize and deserialize pair. Enums are written by name and read back by
 * matching that name. Document names use fileName instead. String lists go through one shared Gson
 * instance as a JSON array. Only the connected module type pair accepts and returns null.
 */
package dk.solribex.metricorr.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dk.solribex.metricorr.data.api.auth.AuthenticateResponse
import dk.solribex.metricorr.data.api.customer.CustomerResponse
import dk.solribex.metricorr.data.api.masterlink.ConnectedModuleType
import dk.solribex.metricorr.data.api.masterlink.LoggerMode
import dk.solribex.metricorr.data.api.masterlink.NetworkState
import dk.solribex.metricorr.data.api.masterlink.SamplingIntervalUnit
import dk.solribex.metricorr.domain.repository.DocumentsRepository
import java.util.Date
import kotlin.jvm.JvmStatic
import org.koin.core.KoinComponent

@Suppress("unused")
object TypeConverters : KoinComponent {

    private val gson: Gson = Gson()

    @JvmStatic
    fun fromUTCTimestamp(value: Long): Date {
        return Date(value)
    }

    @JvmStatic
    fun dateToTimestamp(date: Date): Long {
        return date.time
    }

    @JvmStatic
    fun serializeTokenType(obj: AuthenticateResponse.TokenType): String {
        return obj.name
    }

    @JvmStatic
    fun deserializeTokenType(obj: String): AuthenticateResponse.TokenType {
        // Throws NoSuchElementException when no constant has that exact, case-sensitive name; the
        // other non-null enum readers below behave the same.
        return enumValues<AuthenticateResponse.TokenType>().first { it.name == obj }
    }

    @JvmStatic
    fun serializeAccount(obj: CustomerResponse.AccountType): String {
        return obj.name
    }

    @JvmStatic
    fun deserializeAccount(obj: String): CustomerResponse.AccountType {
        return enumValues<CustomerResponse.AccountType>().first { it.name == obj }
    }

    @JvmStatic
    fun serializeConnectedModuleType(obj: ConnectedModuleType?): String? {
        return obj?.name
    }

    @JvmStatic
    fun deserializeConnectedModuleType(obj: String?): ConnectedModuleType? {
        // Both a null input and an unknown name yield null instead of throwing, so a renamed
        // constant reads back as null.
        return enumValues<ConnectedModuleType>().firstOrNull { it.name == obj }
    }


    @JvmStatic
    fun serializeSamplingIntervalUnit(obj: SamplingIntervalUnit): String {
        return obj.name
    }

    @JvmStatic
    fun deserializeSamplingIntervalUnit(obj: String): SamplingIntervalUnit {
        return enumValues<SamplingIntervalUnit>().first { it.name == obj }
    }

    @JvmStatic
    fun serializeMode(obj: LoggerMode.Mode): String {
        return obj.name
    }

    @JvmStatic
    fun deserializeMode(obj: String): LoggerMode.Mode {
        return enumValues<LoggerMode.Mode>().first { it.name == obj }
    }

    @JvmStatic
    fun serializeState(obj: NetworkState.State): String {
        return obj.name
    }

    @JvmStatic
    fun deserializeState(obj: String): NetworkState.State {
        return enumValues<NetworkState.State>().first { it.name == obj }
    }

    @JvmStatic
    fun serializeListString(obj: List<String>): String {
        return gson.toJson(obj)
    }

    @JvmStatic
    fun deserializeListString(obj: String): List<String> {
        // The anonymous TypeToken subclass keeps the generic List<String> type, which a plain
        // class literal would erase.
        val listType = object : TypeToken<List<String>>() {}.type
        return gson.fromJson(obj, listType)
    }

    @JvmStatic
    fun serializeDocumentName(obj: DocumentsRepository.DocumentName): String {
        return obj.fileName
    }

    @JvmStatic
    fun deserializeDocumentName(obj: String): DocumentsRepository.DocumentName {
        // Matches on fileName, not the constant name, so if two constants share a fileName the
        // first declared one wins.
        return enumValues<DocumentsRepository.DocumentName>().first { it.fileName == obj }
    }

}
