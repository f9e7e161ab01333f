/*
 * Manages the logged-in user's session by combining Koin-provided DAOs with network calls. Login
 * first clears any earlier session and authenticates through a temporarily loaded auth module. It
 * then builds a WebApi whose OkHttp client carries the returned access token, fetches customer,
 * master links and LC sensor tags concurrently, and stores them under the username in two database
 * transactions. Logout clears the current-user and master-link tables and unloads both API
 * modules. isLoggedIn and getUser treat any failure of the current-user lookup as no logged-in
 * user.
 */
package dk.solribex.metricorr.domain.repository

import dk.solribex.metricorr.data.api.WebApi
import dk.solribex.metricorr.data.api.WebApiAuth
import dk.solribex.metricorr.data.model.user.CurrentUser
import dk.solribex.metricorr.data.model.user.User
import dk.solribex.metricorr.di.apiAuthModule
import dk.solribex.metricorr.di.apiModule
import dk.solribex.metricorr.domain.database.CurrentUserDao
import dk.solribex.metricorr.domain.database.LCSensorDao
import dk.solribex.metricorr.domain.database.MasterLinkConfigurationDao
import dk.solribex.metricorr.domain.database.MetriCorrDatabase
import dk.solribex.metricorr.domain.database.UserDao
import dk.solribex.metricorr.domain.network.AccessTokenInterceptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.koin.core.KoinComponent
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import retrofit2.Retrofit
import timber.log.Timber

class LoginRepository : KoinComponent {
    fun isLoggedIn(): Boolean {
        // runBlocking blocks the calling thread until both DAO lookups on the IO dispatcher have
        // finished.
        return runBlocking(Dispatchers.IO) {
            // Any exception, whether from Koin resolution or either DAO call, yields false, so a
            // missing binding looks the same as being logged out.
            runCatching {
                // Looking up the current user fails when nobody is logged in.
                getKoin()
                    .rootScope
                    .get<UserDao>()
                    .getUser(currentUserName = getKoin().rootScope.get<CurrentUserDao>().getCurrentUser().username)
            }.isSuccess
        }
    }

    /**
     * Uses the same lookup as isLoggedIn, but returns the found User, or null whenever that lookup
     * throws.
     */
    fun getUser(): User? {
        return runBlocking(Dispatchers.IO) {
            runCatching {
                // Looking up the current user fails when nobody is logged in.
                getKoin()
                    .rootScope
                    .get<UserDao>()
                    .getUser(currentUserName = getKoin().rootScope.get<CurrentUserDao>().getCurrentUser().username)
            }.getOrNull()
        }
    }

    /**
     * Only the current-user and master-link tables are cleared here; User rows and LC sensor tags
     * stay until the next login replaces them for that username.
     */
    suspend fun logout() {
        withContext(Dispatchers.IO) {
            getKoin().rootScope.get<CurrentUserDao>().deleteAllCurrentUsers()

            // This call will delete all 'MasterLinkConfiguration' items.
            getKoin().rootScope.get<MasterLinkConfigurationDao>().deleteAllConfigs()

            // Leaves both API modules unloaded, so login can load the auth module from a known
            // state.
            unloadApiModuleIfNeeded()
        }
    }

    suspend fun login(username: String, password: String): User? {
        return withContext(Dispatchers.IO) {
            // Remove any existing user manually - otherwise things can get messy
            logout()

            // Load in the api module containing 'WebApiAuth'
            loadKoinModules(apiAuthModule)
            // Using 'WebApiAuth' to do authentication
            val apiAuth = getKoin().rootScope.get<WebApiAuth>()
            // The token must exist before the authenticated client can be built; if this throws,
            // the exception leaves login and none of the later steps run.
            val auth = apiAuth.authenticate(username = username, password = password)

            // We're done authenticating, so we can unload the module again.
            unloadApiModuleIfNeeded()
            // Create a new OkHttpClient that includes the AccessTokenInterceptor - thereby saving
            // the JWT for future API calls
            val httpClient = getKoin().rootScope.get<OkHttpClient.Builder>()
                .addInterceptor(AccessTokenInterceptor(auth.access_token))
                .build()
            // Use the custom OkHttpClient with the Retrofit.Builder.
            val webApi = getKoin().rootScope.get<Retrofit.Builder>()
                .baseUrl(APIUrlService.apiBaseUrl)
                .client(httpClient)
                .build()
                .create(WebApi::class.java)

            // The three requests run as children of the withContext scope, so they start
            // concurrently and a failure in one cancels the others and fails login.
            val taskGetCustomer = async { webApi.getCustomer() }
            val taskGetMasterLinks = async { webApi.getMasterlinks() }
            val taskGetLCSensorTags = async { webApi.getComponents(WebApi.ComponentType.Lcs) }
            // Runs directly while the three requests are in flight, so document fetching overlaps
            // with them.
            DocumentsRepository.fetchAllDocuments(webApi)

            // The customer is needed to build the User, so this is awaited first.
            val customer = taskGetCustomer.await()
            val user = User(username, auth, customer)
            val masterLinks = taskGetMasterLinks.await()

            // DEBUG
            Timber.i("Test masterLinks: $masterLinks")

            // Inserting the current user, upserting the user and replacing master links are
            // committed together, so isLoggedIn sees the user only once this transaction succeeds.
            getKoin().rootScope.get<MetriCorrDatabase>().runInTransaction {
                // UPDATE THE USER (inserting a new user for future logins)
                getKoin().rootScope.get<CurrentUserDao>().insert(CurrentUser(username))
                // Using the username to identify the user across different tables.
                getKoin().rootScope.get<UserDao>().upsert(user)

                // UPDATE THE MASTERLINKS
                getKoin().rootScope.get<MasterLinkConfigurationDao>()
                    .deleteMasterLinkConfigurations(username = user.username)
                // Include the username for each 'MasterLinkConfiguration' and its 'LCSSensorTag'
                val preparedConfigs = masterLinks.map { config ->
                    config.copy(
                        username = user.username,
                        iclcModule = config.iclcModule?.copy(
                            lcsSensorTag = config.iclcModule.lcsSensorTag?.copy(username = user.username)
                        )
                    )
                }.toTypedArray()
                // Deleting by username before upserting removes configurations the server no
                // longer returns.
                getKoin().rootScope.get<MasterLinkConfigurationDao>().upsert(*preparedConfigs)
            }

            // Awaited only after the first transaction, so the user and master links are already
            // stored even if the sensor tag request fails.
            val lcSensorTags = taskGetLCSensorTags.await()

            getKoin().rootScope.get<MetriCorrDatabase>().runInTransaction {
                // UPDATE THE LC SENSOR TAGS
                getKoin().rootScope.get<LCSensorDao>()
                    .deleteLCSensorOfUser(username = user.username)
                val preparedTags = lcSensorTags.lcsSensorTags.map { tag ->
                    tag.copy(username = user.username)
                }.toTypedArray()
                getKoin().rootScope.get<LCSensorDao>().upsert(*preparedTags)
            }

            // Load the api modules again; the token refresh on a 401 (AccessTokenAuthenticator)
            // needs 'WebApiAuth' too
            runCatching {
                // A failure here is ignored, so login still returns the user.
                loadKoinModules(listOf(apiAuthModule, apiModule))
            }

            return@withContext user
        }
    }

    private fun unloadApiModuleIfNeeded() {
        // Failures are swallowed, for example when the modules are not loaded; if the first unload
        // throws, the second is skipped.
        runCatching {
            unloadKoinModules(apiModule)
            unloadKoinModules(apiAuthModule)
        }
    }
}
