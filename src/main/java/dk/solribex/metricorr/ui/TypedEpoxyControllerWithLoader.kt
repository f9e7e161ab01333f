/*
 * Single-input version of the loader controller: setIsLoading stores a flag and optional text
 * resource, and buildModels emits one loader cell while the flag holds.
 */
package dk.solribex.metricorr.ui

import com.airbnb.epoxy.TypedEpoxyController

import dk.solribex.metricorr.MlCommunicationInProgressCellBindingModel_

abstract class TypedEpoxyControllerWithLoader<T> : TypedEpoxyController<T>() {

  /**
   * Internal rather than private, so code in the same module can read or set it directly.
   */
  internal var isLoading: Boolean = false
  private var loaderTextRes: Int? = null

  fun setIsLoading(isLoading: Boolean, loaderTextRes: Int?) {
    this.isLoading = isLoading
    this.loaderTextRes = loaderTextRes
  }

  override fun buildModels(data: T?) {
    if (isLoading) {
      MlCommunicationInProgressCellBindingModel_()
        .id("TypedEpoxyControllerWithLoader.loader")
        .textRes(loaderTextRes)
        .addTo(this)
    }
  }
}
