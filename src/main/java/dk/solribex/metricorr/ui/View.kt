/*
 * Declares the one method a view implements to receive an error as a Throwable.
 */
package dk.solribex.metricorr.ui

interface View {
  fun showError(throwable: Throwable)
}
