/*
 * Gathers a serial number and rlcsdc text through two LiveData fields. On save it turns them into
 * an LCSSensorTag for the signed-in user, stores the tag locally and schedules it through the
 * repository by serial number.
 */
package dk.solribex.metricorr.ui.ml.lcSensor.create

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dk.solribex.metricorr.data.api.masterlink.LCSCertificate
import dk.solribex.metricorr.data.api.masterlink.LCSSensorTag
import dk.solribex.metricorr.domain.bluetooth.MasterLinkConnection
import dk.solribex.metricorr.domain.database.CurrentUserDao
import dk.solribex.metricorr.domain.database.LCSensorDao
import dk.solribex.metricorr.domain.repository.MasterLinkRepository

import java.time.Instant
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateLcSensorViewModel(
    private val lcSensorDao: LCSensorDao,
    private val userDao: CurrentUserDao,
    private val masterLinkRepository: MasterLinkRepository,
    private val masterLinkConnection: MasterLinkConnection,
) : ViewModel() {

    val serialNumber = MutableLiveData<String>()
    val rlcsdc = MutableLiveData<String>()

    /**
     * Runs on Dispatchers.IO, so callers must be inside a coroutine. A null serialNumber becomes
     * the text "null". An rlcsdc of "12.5" yields 12.5, while empty or non-numeric text yields
     * null. The certificate time is the current instant in ISO_INSTANT form, which is UTC with a
     * trailing Z.
     */
    suspend fun saveSensor(): LCSSensorTag = withContext(Dispatchers.IO) {
        LCSSensorTag(
            serialNumber.value.toString(),
            userDao.getCurrentUser().username,
            null,
            LCSCertificate(
                DateTimeFormatter.ISO_INSTANT.format(Instant.now()),
                rlcsdc.value?.toDoubleOrNull()
            )).also {
            // The tag is upserted before scheduling, so a failing upsert throws before anything is
            // scheduled.
            lcSensorDao.upsert(it)

            masterLinkRepository.schedulePutLcSensor(
                it.serialNo,
            )
        }
    }
}
