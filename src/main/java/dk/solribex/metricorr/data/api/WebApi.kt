/*
 * Declares the Retrofit endpoints for master links, components, raw data, documents and the
 * customer, each as a suspend function that must be called from a coroutine. The PUT and POST
 * calls return nothing, so a caller learns of success only because the call does not throw.
 */
package dk.solribex.metricorr.data.api

import com.google.gson.annotations.SerializedName
import dk.solribex.metricorr.data.api.customer.CustomerResponse
import dk.solribex.metricorr.data.api.masterlink.LCSSensorTag
import dk.solribex.metricorr.data.api.masterlink.MasterLinkConfiguration
import dk.solribex.metricorr.data.api.put_masterlink.PutLCSensorBody
import dk.solribex.metricorr.data.api.put_masterlink.PutMasterLinkRequestBody
import dk.solribex.metricorr.data.api.rawdata.RawDataBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface WebApi {

    /**
     * Retrofit sends the constant's string form as the component_type value, for example Lcs.
     */
    enum class ComponentType {
        Lcs, Probe
    }

    /**
     * Holds the lcs_sensor_tags array from the components response.
     */
    data class ComponentResponse(@SerializedName("lcs_sensor_tags") val lcsSensorTags: List<LCSSensorTag>)

    @PUT(value = "masterlinks")
    suspend fun updateMasterLink(@Body body: PutMasterLinkRequestBody)

    @PUT(value = "components")
    suspend fun putLcSensor(@Body body: PutLCSensorBody)

    @POST(value = "rawdata")
    suspend fun rawdata(@Body body: RawDataBody)

    @GET(value = "components")
    suspend fun getComponents(@Query(value = "component_type") componentType: ComponentType): ComponentResponse

    /**
     * getDocument and getDocumentVersion call the same path and differ only in the default for
     * version_or_document: "document" returns the raw body, and "version" returns a number read as
     * Double.
     */
    @GET(value = "document")
    suspend fun getDocument(@Query(value = "wanted_document") documentName: String, @Query(value = "version_or_document") versionOrDocument: String = "document"): ResponseBody

    @GET(value = "document")
    suspend fun getDocumentVersion(@Query(value = "wanted_document") documentName: String, @Query(value = "version_or_document") versionOrDocument: String = "version"): Double

    @GET(value = "customer")
    suspend fun getCustomer(): CustomerResponse

    /**
     * All master link configurations come back as one list in a single response.
     */
    @GET(value = "masterlinks")
    suspend fun getMasterlinks(): List<MasterLinkConfiguration>

}
