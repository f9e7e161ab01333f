/*
 * Lets a two-input Epoxy controller show a loading cell: setIsLoading records a flag and text
 * resource, and buildModels adds that cell while the flag is true.
 */
package dk.solribex.metricorr.ui

import com.airbnb.epoxy.Typed2EpoxyController

import dk.solribex.metricorr.MlCommunicationInProgressCellBindingModel_

abstract class Typed2EpoxyControllerWithLoader<T, U>: Typed2EpoxyController<T, U>() {

  private var isLoading: Boolean = false
  private var loaderTextRes: Int? = null

  /**
   * Only stores the values; they take effect on the next model build.
   */
  fun setIsLoading(isLoading: Boolean, loaderTextRes: Int?) {
    this.isLoading = isLoading
    this.loaderTextRes = loaderTextRes
  }

  override fun buildModels(data1: T, data2: U) {
    if (isLoading) {
      MlCommunicationInProgressCellBindingModel_()
        .id("TypedEpoxyControllerWithLoader.loader")
        .textRes(loaderTextRes)
        .addTo(this)
    }
  }
}
