/*
 * Corner selection read from the app:corners binding attribute.
 */
package dk.solribex.metricorr.utils

enum class Corners {
    All,
    Top,
    Left,
    Right,
    Bottom
}
