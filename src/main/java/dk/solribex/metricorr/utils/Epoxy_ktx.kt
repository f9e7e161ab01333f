/*
 * Creates a typed Epoxy controller whose buildModels runs the given lambda, sets it on the
 * recycler view and returns it.
 */
package dk.solribex.metricorr.utils

import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.TypedEpoxyController

fun <T> EpoxyRecyclerView.withController(getModels: TypedEpoxyController<T>.(data: T) -> Unit) =
    object : TypedEpoxyController<T>() {
        override fun buildModels(data: T) = getModels(this, data)
    }.also { setController(it) }
