/*
 * Declares an empty class with no fields, methods or behavior.
 */
package dk.solribex.metricorr.data.model.hardware

class TwoLineTextExternalSyntheticBackport0 {
}
