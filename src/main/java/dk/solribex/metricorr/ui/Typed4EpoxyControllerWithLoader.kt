/*
 * Gives four-input Epoxy controllers a loading cell, shown by buildModels whenever setIsLoading
 * last passed true, with the supplied text resource.
 */
package dk.solribex.metricorr.ui

import com.airbnb.epoxy.Typed4EpoxyController

import dk.solribex.metricorr.MlCommunicationInProgressCellBindingModel_

abstract class Typed4EpoxyControllerWithLoader<T, U, V, W>(): Typed4EpoxyController<T, U, V, W>() {

  private var isLoading: Boolean = false
  private var loaderTextRes: Int? = null

  fun setIsLoading(isLoading: Boolean, loaderTextRes: Int?) {
    this.isLoading = isLoading
    this.loaderTextRes = loaderTextRes
  }

  /**
   * The fixed id keeps the loader one stable item across rebuilds instead of a new cell each time.
   */
  override fun buildModels(data1: T, data2: U, data3: V, data4: W) {
    if (isLoading) {
      MlCommunicationInProgressCellBindingModel_()
        .id("TypedEpoxyControllerWithLoader.loader")
        .textRes(loaderTextRes)
        .addTo(this)
    }
  }
}
