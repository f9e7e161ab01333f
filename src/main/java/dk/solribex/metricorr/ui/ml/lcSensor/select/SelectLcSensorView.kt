/*
 * Marker contract for the sensor-selection screen, adding nothing to View.
 */
package dk.solribex.metricorr.ui.ml.lcSensor.select

import dk.solribex.metricorr.ui.View

interface SelectLcSensorView : View
