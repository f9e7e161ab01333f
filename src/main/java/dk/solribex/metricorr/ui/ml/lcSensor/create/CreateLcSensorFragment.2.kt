/*
 * Declares a top-level, read-only key string that is visible beyond this package.
 */
package dk.solribex.metricorr.ui.ml.lcSensor.create

val CREATED_SENSOR_KEY = "CREATED_SENSOR"
