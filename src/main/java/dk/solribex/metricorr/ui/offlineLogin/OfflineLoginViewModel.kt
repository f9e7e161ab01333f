/*
 * Checks an imported offline file against its checksum and then builds an offline session in the
 * local database. It makes one offline user, sets it as the current user, and stores one
 * master-link configuration per allowed device serial. loadFile and addDevice both run on the IO
 * dispatcher and go through getOrCreateUser first, so new links are owned by that user's username.
 * Each then writes a header title and an import flag to shared preferences. hasImportedData
 * follows the live current-user row.
 */
package dk.solribex.metricorr.ui.offlineLogin

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import dk.solribex.metricorr.data.api.auth.AuthenticateResponse
import dk.solribex.metricorr.data.api.customer.CustomerResponse
import dk.solribex.metricorr.data.api.masterlink.MasterLinkConfiguration
import dk.solribex.metricorr.data.api.masterlink.NetworkState
import dk.solribex.metricorr.data.model.user.CurrentUser
import dk.solribex.metricorr.data.model.user.User
import dk.solribex.metricorr.data.offline.OfflineFile
import dk.solribex.metricorr.domain.database.MetriCorrDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OfflineLoginViewModel(
    private val db: MetriCorrDatabase,
    private val context: Context
) : ViewModel() {

    /**
     * True when a current-user row exists and false when it is null. It uses postValue, so updates
     * can come from any thread.
     */
    val hasImportedData = MediatorLiveData<Boolean>()
    init {
        val currentUser = db.currentUserDao().getCurrentUserLive()
        hasImportedData.addSource(currentUser) { user ->
            hasImportedData.postValue(user != null)
        }
    }

    suspend fun loadFile(offlineFile: OfflineFile, fileName: String?) = withContext(Dispatchers.IO) {
        // The file's checksum is the MD5 of the joined device serials followed by a shared salt
        val allowedDevicesChecksum = offlineFile.allowedDevices.joinToString(separator = "") { it }
        val calculatedHash = (allowedDevicesChecksum + "LOCAL_LOGIN_HASH_KEY_PLACEHOLDER").md5()
        // Uppercased because md5() returns uppercase hex, so a checksum written in lowercase still
        // matches.
        val receivedHash = offlineFile.checksum.toUpperCase()
        // On a mismatch the method throws before anything is written to the database or to
        // preferences.
        if (calculatedHash != receivedHash) {
            throw IllegalArgumentException("The file could not be loaded")
        }
        setupOfflineDB(offlineFile)
        context.getSharedPreferences(METRICORR_SHARED_PREFS_KEY, Context.MODE_PRIVATE).edit {
            // Counts every stored link for the current user, not only those from this file. For
            // example, one serial plus one link from an earlier import gives 2, so the title gets
            // the " +" suffix.
            val numberOfFiles = db.masterLinkConfigDao().getMasterLinkConfigurationsOnce(db.currentUserDao().getCurrentUser().username).size
            val multipleFilesSuffix = if (numberOfFiles > 1) " +" else ""
            putString(ACCOUNT_HEADER_TITLE_KEY, "$fileName$multipleFilesSuffix")
            putBoolean(IMPORTED_FILE_KEY, true)
        }
    }

    private suspend fun setupOfflineDB(offlineFile: OfflineFile) {
        val user = getOrCreateUser(offlineFile.account)
        val master = offlineFile.allowedDevices.map{ createMasterLink(it, user.username)}
        db.masterLinkConfigDao().upsert(*master.toTypedArray())
    }

    private fun createMasterLink(serialNumber: String, username: String): MasterLinkConfiguration = MasterLinkConfiguration(
        serialNumber,
        username,
        NetworkState(NetworkState.State.NONE),
        null,
        null,
        null,
        null,
        null,
        null,
        null)

    /**
     * Always returns the user named OFFLINE_USER. The customer name comes from accountName, then
     * from the previous current user's customer, then falls back to OFFLINE_USER. Upserting it as
     * the current user updates hasImportedData.
     */
    private suspend fun getOrCreateUser(accountName: String?): User {
        val userId = db.currentUserDao().getCurrentUser()?.username
        val user = if (userId != null) db.userDao().getUser(userId) else null
        val offlineUser = User(
            "OFFLINE_USER",
            AuthenticateResponse("", AuthenticateResponse.TokenType.BEARER, 0, ""),
            CustomerResponse(
                accountName
                    ?: user?.customer?.name
                    ?: "OFFLINE_USER",
                CustomerResponse.AccountType.NO_DATA
            )
        )
        db.userDao().upsert(offlineUser)
        db.currentUserDao().upsert(CurrentUser(offlineUser.username))
        return offlineUser
    }

    /**
     * Passes null so the existing customer name is kept. It titles the header with the serial and
     * sets the import flag to false.
     */
    suspend fun addDevice(serialNumber: String) = withContext(Dispatchers.IO) {
        val user = getOrCreateUser(null)
        val link = createMasterLink(serialNumber, user.username)
        db.masterLinkConfigDao().upsert(link)
        context.getSharedPreferences(METRICORR_SHARED_PREFS_KEY, Context.MODE_PRIVATE).edit {
            val numberOfFiles = db.masterLinkConfigDao().getMasterLinkConfigurationsOnce(db.currentUserDao().getCurrentUser().username).size
            val multipleFilesSuffix = if (numberOfFiles > 1) " +" else ""
            putString(ACCOUNT_HEADER_TITLE_KEY, "$serialNumber$multipleFilesSuffix")
            putBoolean(IMPORTED_FILE_KEY, false)
        }
    }
}
