/*
 * Writes users, a current user, MasterLink configurations and binary measurements through DAOs
 * taken from the global Koin graph, then reads them back through the queries. The writes and the
 * suspending reads run inside runBlocking on the IO dispatcher. The LiveData counts are read
 * afterwards on the test thread with await, which drives the main looper.
 */
package dk.solribex.metricorr

import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import dk.solribex.metricorr.data.api.auth.AuthenticateResponse
import dk.solribex.metricorr.data.api.customer.CustomerResponse
import dk.solribex.metricorr.data.api.masterlink.MasterLinkConfiguration
import dk.solribex.metricorr.data.api.masterlink.NetworkState
import dk.solribex.metricorr.data.model.measurement.BinaryMeasurement
import dk.solribex.metricorr.data.model.user.CurrentUser
import dk.solribex.metricorr.data.model.user.User
import dk.solribex.metricorr.domain.database.BinaryMeasurementDao
import dk.solribex.metricorr.domain.database.CurrentUserDao
import dk.solribex.metricorr.domain.database.MasterLinkConfigurationDao
import dk.solribex.metricorr.domain.database.UserDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The database as App's Koin graph (dbModule) builds it, and the queries the jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {

    /**
     * A getter rather than a stored value, so each use reads the current global Koin, which
     * tearDown clears after every test.
     */
    private val koin get() = GlobalContext.get().koin

    @After
    fun tearDown() = stopKoin()

    /**
     * Only the name differs between users; it also serves as the customer name, and the token
     * fields are fixed.
     */
    private fun user(name: String) = User(name, AuthenticateResponse("a", AuthenticateResponse.TokenType.BEARER, 0, "r"),
        CustomerResponse(name, CustomerResponse.AccountType.NORMAL))

    /**
     * Only the serial and the owning user vary. The network state is NONE and every other field is
     * null.
     */
    private fun masterLink(serial: String, user: String) =
        MasterLinkConfiguration(serial, user, NetworkState(NetworkState.State.NONE), null, null, null, null, null, null, null)

    /**
     * The empty observer makes the LiveData active. The loop then idles the main looper and sleeps
     * in up to 50 rounds of 10 ms each. It returns the first non-null value it sees, and if none
     * arrives it returns the value as it stands, which can be null.
     */
    private fun <T> LiveData<T>.await(): T? {
        observeForever { }
        repeat(50) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            if (value != null) return value
            Thread.sleep(10)
        }
        return value
    }

    @Test
    fun storedUsersMasterLinksAndMeasurementsAreReadBack() {
        ApplicationProvider.getApplicationContext<App>()
        val users = koin.get<UserDao>()
        val links = koin.get<MasterLinkConfigurationDao>()
        val measurements = koin.get<BinaryMeasurementDao>()

        runBlocking(Dispatchers.IO) {
            users.upsert(user("anna"), user("bo"))
            koin.get<CurrentUserDao>().upsert(CurrentUser("anna"))
            // The serials for anna are inserted as ML-2 then ML-1. The ordered result expected
            // below thus differs from insertion order.
            links.upsert(masterLink("ML-2", "anna"), masterLink("ML-1", "anna"), masterLink("ML-3", "bo"))
            measurements.insert(
                BinaryMeasurement(batchTimestamp = 1, masterlinkSerial = "ML-1", username = "anna", encodedMeasurement = "AA", lcSensorId = null),
                BinaryMeasurement(batchTimestamp = 2, masterlinkSerial = "ML-1", username = "anna", encodedMeasurement = "AB", lcSensorId = null),
                BinaryMeasurement(batchTimestamp = 2, masterlinkSerial = "ML-3", username = "bo", encodedMeasurement = "AC", lcSensorId = null))

            assertEquals("anna", koin.get<CurrentUserDao>().getCurrentUser().username)
            assertEquals(listOf("ML-1", "ML-2"), links.getMasterLinkConfigurationsOnce("anna").map { it.serialNumber })
            assertEquals("bo", links.getMasterlinkOnce("ML-3").username)
            // ML-1 holds batches 1 and 2. ML-3's batch 2 must not appear, and the timestamps come
            // back as an ascending list without duplicates.
            assertEquals(listOf(1L, 2L), measurements.getDistinctOrderedBatchTimestamps("ML-1"))
        }
        // Anna has exactly two measurements, both on ML-1. The count for anna on ML-3 is 0 because
        // that measurement belongs to bo.
        assertEquals(2, measurements.getBinaryMeasurementsCount("anna").await())
        assertEquals(0, measurements.getBinaryMeasurementsCount("anna", "ML-3").await())
    }
}
