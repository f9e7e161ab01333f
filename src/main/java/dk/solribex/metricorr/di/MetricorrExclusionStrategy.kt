/*
 * Gson skips any field marked with ExcludeFromGson, and this strategy never excludes whole
 * classes.
 */
package dk.solribex.metricorr.di

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

class MetricorrExclusionStrategy : ExclusionStrategy {
    override fun shouldSkipField(field: FieldAttributes): Boolean
        = field.getAnnotation(ExcludeFromGson::class.java) != null

    override fun shouldSkipClass(clazz: Class<*>?) = false
}
