/*
 * Lets callers build Epoxy models from a lambda that receives the controller and the data.
 */
package dk.solribex.metricorr.utils

import com.airbnb.epoxy.TypedEpoxyController

class SimpleEpoxyController<T>(private val getModels: (SimpleEpoxyController<T>, T) -> Unit) :
    TypedEpoxyController<T>() {

    override fun buildModels(data: T) = data.let { getModels(this, it) }

}
