/*
 * Room query result that embeds a BinaryMeasurement's columns and attaches the LCSSensorTag whose
 * serial_number equals its lc_sensor_id, left null when no tag row matches.
 */
package dk.solribex.metricorr.domain.database

import androidx.room.Embedded
import androidx.room.Relation
import dk.solribex.metricorr.data.api.masterlink.LCSSensorTag
import dk.solribex.metricorr.data.model.measurement.BinaryMeasurement

data class BinaryMeasurementAndLcSensorTag(@Embedded val binaryMeasurement: BinaryMeasurement,
                                           @Relation(parentColumn = "lc_sensor_id",
                                                   entityColumn = "serial_number")
                                           val lcsSensorTag: LCSSensorTag?)
