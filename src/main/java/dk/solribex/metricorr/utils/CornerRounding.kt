/*
 * Which corners of a view to round, each carrying an optional integer radius that defaults to
 * null.
 */
package dk.solribex.metricorr.utils

sealed class CornerRounding {
    class TopCorners(val radius: Int? = null) : CornerRounding()
    class BottomCorners(val radius: Int? = null) : CornerRounding()
    class LeftCorners(val radius: Int? = null) : CornerRounding()
    class RightCorners(val radius: Int? = null) : CornerRounding()
    class All(val radius: Int? = null) : CornerRounding()
}
