/*
 * Stand-in for the app's web API and auth server, for Robolectric runs and tests; not the real
 * service. An okhttp MockWebServer on 127.0.0.1 (random port) serves the token call of WebApiAuth
 * and the endpoints of WebApi under one base URL, answering only from what it holds or was sent:
 * users, issued tokens, master links, LC sensor tags, raw data batches and documents. Sign-in is a
 * plain stand-in: random tokens, no crypto. The app reaches it through its own URL setting
 * (APIUrlService.apiBaseUrl or the login screen's API URL field) set to baseUrl.
 */
package dk.solribex.metricorr.host

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import dk.solribex.metricorr.data.api.customer.CustomerResponse
import dk.solribex.metricorr.data.api.masterlink.LCSSensorTag
import dk.solribex.metricorr.data.api.masterlink.MasterLinkConfiguration
import dk.solribex.metricorr.data.api.put_masterlink.PutLCSensorBody
import dk.solribex.metricorr.data.api.put_masterlink.PutMasterLinkRequestBody
import dk.solribex.metricorr.data.api.rawdata.RawDataBody
import dk.solribex.metricorr.di.MetricorrExclusionStrategy
import java.io.Closeable
import java.net.InetAddress
import java.util.UUID
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class WebApiStandIn(private val tokenLifetimeSeconds: Long = 3600) : Closeable {

    private class Account(val password: String, val customer: CustomerResponse)
    private class Token(val username: String, var expiresAtMillis: Long)
    private class Document(val bytes: ByteArray, val version: Double)

    /** Same Gson set-up as the app's (appModule), so JSON reads and writes the way the app's does. */
    private val gson: Gson = GsonBuilder().setExclusionStrategies(MetricorrExclusionStrategy()).create()
    private val server = MockWebServer()
    private val users = mutableMapOf<String, Account>()
    private val accessTokens = mutableMapOf<String, Token>()
    private val refreshTokens = mutableMapOf<String, String>() // refresh token -> user name
    private val masterLinks = linkedMapOf<String, JsonObject>() // serial -> configuration
    private val lcSensorTags = linkedMapOf<String, JsonObject>() // serial -> tag
    private val documents = mutableMapOf<String, Document>()
    private val masterLinkPuts = mutableListOf<String>()
    private val lcSensorPuts = mutableListOf<String>()
    private val rawDataPosts = mutableListOf<String>()
    private val log = mutableListOf<String>()

    /** Base URL of both the API and the auth server, ending in "/"; valid once started. */
    val baseUrl: String get() = "http://127.0.0.1:${server.port}/"

    fun start(): WebApiStandIn = apply {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this@WebApiStandIn) {
                answer(request).also { log += "${request.method} ${request.path} ${it.status.split(' ')[1]}" }
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    override fun close() = server.shutdown()

    // ---- seeding and controls for tests and the start command ----

    @Synchronized
    fun addUser(username: String, password: String, customerName: String = username,
                account: CustomerResponse.AccountType = CustomerResponse.AccountType.NORMAL) {
        users[username] = Account(password, CustomerResponse(customerName, account))
    }

    /** Makes every access token issued to the user so far answer 401, so the app must refresh. */
    @Synchronized
    fun expireAccessTokens(username: String) {
        accessTokens.values.filter { it.username == username }.forEach { it.expiresAtMillis = 0 }
    }

    /** Drops the user's refresh tokens, so the next refresh fails and a 401 forces the sign-off. */
    @Synchronized
    fun revokeRefreshTokens(username: String) {
        refreshTokens.values.removeAll { it == username }
    }

    @Synchronized
    fun addMasterLink(json: String) {
        JsonParser.parseString(json).asJsonObject.let { masterLinks[it["serial_number"].asString] = it }
    }

    fun addMasterLink(config: MasterLinkConfiguration) = addMasterLink(gson.toJson(config))

    @Synchronized
    fun addLcSensorTag(tag: LCSSensorTag) { lcSensorTags[tag.serialNo] = gson.toJsonTree(tag).asJsonObject }

    @Synchronized
    fun putDocument(name: String, bytes: ByteArray, version: Double) { documents[name] = Document(bytes, version) }

    // ---- what it holds and what it was sent ----

    @Synchronized
    fun masterLinks(): List<MasterLinkConfiguration> = masterLinks.values.map { gson.fromJson(it, MasterLinkConfiguration::class.java) }

    @Synchronized
    fun lcSensorTags(): List<LCSSensorTag> = lcSensorTags.values.map { gson.fromJson(it, LCSSensorTag::class.java) }

    @Synchronized
    fun masterLinkPuts(): List<PutMasterLinkRequestBody> = masterLinkPuts.map { gson.fromJson(it, PutMasterLinkRequestBody::class.java) }

    @Synchronized
    fun lcSensorPuts(): List<PutLCSensorBody> = lcSensorPuts.map { gson.fromJson(it, PutLCSensorBody::class.java) }

    @Synchronized
    fun rawData(): List<RawDataBody> = rawDataPosts.map { gson.fromJson(it, RawDataBody::class.java) }

    /** One line per request answered, e.g. "GET /customer 401", in order. */
    @Synchronized
    fun requestLog(): List<String> = log.toList()

    // ---- the HTTP part ----

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val route = "${request.method} ${url.encodedPath}"
        if (route == "POST /token") return token("http://form/?${request.body.readUtf8()}".toHttpUrl())
        val token = accessTokens[request.getHeader("Authorization")?.removePrefix("Bearer ")]
        val username = token?.takeIf { it.expiresAtMillis > System.currentTimeMillis() }?.username
            ?: return error(401, "Message", "The access token is unknown or has expired.")
        return when (route) {
            "GET /customer" -> json(gson.toJson(users.getValue(username).customer))
            "GET /masterlinks" -> json(JsonArray().apply { masterLinks.values.forEach { add(it) } }.toString())
            "PUT /masterlinks" -> {
                val text = request.body.readUtf8().also { masterLinkPuts += it }
                val sent = JsonParser.parseString(text).asJsonObject
                val stored = masterLinks.getOrPut(sent["serial_number"].asString) { JsonObject() }
                // The sections sent replace the stored ones; the GET shape spells voltageLogger so.
                sent.entrySet().filter { it.key != "updated_by_user_name" && it.key != "time_for_update" }
                    .forEach { (key, value) -> stored.add(if (key == "voltagelogger") "voltageLogger" else key, value) }
                MockResponse()
            }
            "GET /components" -> if (url.queryParameter("component_type") != "Lcs") error(400, "Message", "Unknown component type.")
                else json(JsonObject().apply { add("lcs_sensor_tags", JsonArray().apply { lcSensorTags.values.forEach { add(it) } }) }.toString())
            "PUT /components" -> {
                val text = request.body.readUtf8().also { lcSensorPuts += it }
                val sent = JsonParser.parseString(text).asJsonObject["lcs_sensor_tag"].asJsonObject
                val stored = lcSensorTags.getOrPut(sent["serial_number"].asString) { JsonObject() }
                sent.entrySet().forEach { (key, value) -> stored.add(key, value) }
                MockResponse()
            }
            "POST /rawdata" -> { rawDataPosts += request.body.readUtf8(); MockResponse() }
            "GET /document" -> {
                val document = documents[url.queryParameter("wanted_document")]
                    ?: return error(404, "Message", "No such document.")
                when (url.queryParameter("version_or_document")) {
                    "document" -> MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(Buffer().write(document.bytes))
                    "version" -> json(gson.toJson(document.version))
                    else -> error(400, "Message", "version_or_document must be document or version.")
                }
            }
            else -> error(404, "Message", "No resource for $route.")
        }
    }

    /** Password grant signs in; refresh_token grant swaps a refresh token for a new token pair. */
    private fun token(form: HttpUrl): MockResponse {
        val username = when (form.queryParameter("grant_type")) {
            "password" -> form.queryParameter("username")
                ?.takeIf { name -> users[name]?.password?.let { it == form.queryParameter("password") } == true }
                ?: return error(400, "error_description", "The user name or password is incorrect.")
            "refresh_token" -> refreshTokens.remove(form.queryParameter("refresh_token"))
                ?: return error(400, "error_description", "The refresh token is unknown or revoked.")
            else -> return error(400, "error_description", "Unsupported grant type.")
        }
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = Token(username, System.currentTimeMillis() + tokenLifetimeSeconds * 1000)
        refreshTokens[refresh] = username
        return json(JsonObject().apply {
            addProperty("access_token", access)
            addProperty("token_type", "bearer")
            addProperty("expires_in", tokenLifetimeSeconds)
            addProperty("refresh_token", refresh)
        }.toString())
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    /** APIError reads the message from "Message" (API) or "error_description" (auth). */
    private fun error(code: Int, key: String, message: String) =
        json(JsonObject().apply { addProperty(key, message) }.toString()).setResponseCode(code)
}
