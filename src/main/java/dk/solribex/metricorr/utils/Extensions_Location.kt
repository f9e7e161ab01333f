/*
 * Turns the fused location client's last-location task into a suspending call that resumes with
 * the location, or null when none is known, or rethrows the task's failure.
 */
package dk.solribex.metricorr.utils

import android.annotation.SuppressLint
import android.location.Location

import com.google.android.gms.location.FusedLocationProviderClient

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The permission lint check is suppressed, so callers must already hold location permission.
 */
@SuppressLint("MissingPermission")
suspend fun FusedLocationProviderClient.getLastKnownLocation(): Location? = suspendCancellableCoroutine { cont ->
    lastLocation.addOnSuccessListener { location ->
        if (cont.isActive)
            cont.resume(location)
    }
        .addOnFailureListener { exception ->
            if (cont.isActive)
                cont.resumeWithException(exception)
        }
}
