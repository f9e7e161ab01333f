/*
 * Adds the same optional loading cell to a three-input Epoxy controller, with setIsLoading setting
 * the state that buildModels later reads.
 */
package dk.solribex.metricorr.ui

import com.airbnb.epoxy.Typed3EpoxyController

import dk.solribex.metricorr.MlCommunicationInProgressCellBindingModel_

abstract class Typed3EpoxyControllerWithLoader<T, U, V>(): Typed3EpoxyController<T, U, V>() {

  private var isLoading: Boolean = false
  private var loaderTextRes: Int? = null

  fun setIsLoading(isLoading: Boolean, loaderTextRes: Int?) {
    this.isLoading = isLoading
    this.loaderTextRes = loaderTextRes
  }

  /**
   * Subclasses that override this must call super, or the loader cell is never added.
   */
  override fun buildModels(data1: T, data2: U, data3: V) {
    if (isLoading) {
      MlCommunicationInProgressCellBindingModel_()
        .id("TypedEpoxyControllerWithLoader.loader")
        .textRes(loaderTextRes)
        .addTo(this)
    }
  }
}
