/*
 * Reads JSON booleans leniently from booleans, numbers or strings, and always writes them back as
 * plain JSON booleans.
 */
package dk.solribex.metricorr.utils.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.Locale

class BooleanFromTruthyJsonAdapter : JsonDeserializer<Boolean>, JsonSerializer<Boolean> {
    override fun serialize(
        src: Boolean,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return JsonPrimitive(src)
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Boolean {

        // asJsonPrimitive throws for JSON objects and arrays, so only primitives reach the checks
        // below.
        val primitive = json.asJsonPrimitive
        if (primitive.isBoolean) {
            return primitive.asBoolean
        } else if (primitive.isNumber) {
            // The number is truncated to Int, so 1.9 gives true while 2, 0 and -1 give false.
            val i: Int = primitive.asNumber.toInt()
            return i == 1
        } else if (primitive.isString) {
            val s: String = primitive.asString
            // Because of lowercasing, "Yes" and "TRUE" count as true; any other string, such as
            // "no" or "on", gives false.
            return TRUE_STRINGS.contains(s.lowercase(Locale.getDefault()))
        }
        return false
    }

    companion object {
        private val TRUE_STRINGS = hashSetOf("true", "1", "yes")
    }
}
