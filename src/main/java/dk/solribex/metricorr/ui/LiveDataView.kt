/*
 * A data view whose data arrives as a LiveData rather than a plain value.
 */
package dk.solribex.metricorr.ui

import androidx.lifecycle.LiveData

interface LiveDataView<Data> : DataView<LiveData<Data>>
