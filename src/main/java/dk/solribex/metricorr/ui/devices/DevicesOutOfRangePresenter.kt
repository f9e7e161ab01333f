/*
 * Declares a presenter that takes a list of serials and can filter by query.
 */
package dk.solribex.metricorr.ui.devices

import dk.solribex.metricorr.ui.Presenter1

interface DevicesOutOfRangePresenter :
  Presenter1<DevicesOutOfRangeView, List<String>> {
  fun query(q: String?)
}
