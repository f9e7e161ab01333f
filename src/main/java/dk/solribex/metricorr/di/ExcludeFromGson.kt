/*
 * Marks fields that Gson should skip; runtime retention keeps it visible to reflection.
 */
package dk.solribex.metricorr.di

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class ExcludeFromGson
