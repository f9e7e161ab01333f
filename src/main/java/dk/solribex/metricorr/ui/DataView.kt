/*
 * A view that receives one value of its data type to display.
 */
package dk.solribex.metricorr.ui

interface DataView<Data> : View {
    fun showData(data: Data)
}
