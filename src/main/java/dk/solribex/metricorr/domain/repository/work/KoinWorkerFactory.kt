/*
 * Builds WorkManager workers by reflection from the worker class name, using the constructor that
 * takes a Context and WorkerParameters.
 */
package dk.solribex.metricorr.domain.repository.work

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

import org.koin.core.KoinApplication

class KoinWorkerFactory(
    private val koinApplication: KoinApplication
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker {
        // Throws a reflection exception if the class is missing, is not a ListenableWorker
        // subclass, or has no (Context, WorkerParameters) constructor.
        return Class.forName(workerClassName)
            .asSubclass(ListenableWorker::class.java)
            .getDeclaredConstructor(Context::class.java, WorkerParameters::class.java)
            .newInstance(appContext, workerParameters)
    }

}
