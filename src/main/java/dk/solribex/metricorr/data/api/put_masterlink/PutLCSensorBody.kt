/*
 * Request body recording who updated the sensor tag, and when.
 */
package dk.solribex.metricorr.data.api.put_masterlink

import java.time.Instant
import java.time.format.DateTimeFormatter

data class PutLCSensorBody(
        val updated_by_user_name:String,
        val time_for_update:String = DateTimeFormatter.ISO_INSTANT.format(Instant.now()),
        val lcs_sensor_tag:lcs_sensor_tag
)
