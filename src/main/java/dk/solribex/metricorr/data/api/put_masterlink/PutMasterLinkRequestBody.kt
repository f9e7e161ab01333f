/*
 * Builds the JSON body for a masterlink update, where Gson writes each property under its
 * @SerializedName key. Only the serial number and the updating user's name must be given. Every
 * section object defaults to null, so a caller fills in just the sections it sends.
 */
package dk.solribex.metricorr.data.api.put_masterlink

import com.google.gson.annotations.SerializedName
import dk.solribex.metricorr.data.api.masterlink.ConnectedModuleType
import java.time.Instant
import java.time.format.DateTimeFormatter

/**
 * time_for_update is taken once, when the object is built, as Instant.now() formatted by
 * ISO_INSTANT (a UTC string ending in Z). A copy() keeps that time unless a new one is passed.
 */
data class PutMasterLinkRequestBody(

    @SerializedName("serial_number")
    val serial_number: String,

    @SerializedName("updated_by_user_name")
    val updated_by_user_name: String,

    @SerializedName("time_for_update")
    val time_for_update: String = DateTimeFormatter.ISO_INSTANT.format(Instant.now()),

    @SerializedName("masterlink_data")
    val masterlink_data: dk.solribex.metricorr.data.api.put_masterlink.Masterlink_data? = null,

    @SerializedName("network_state")
    val network_state: dk.solribex.metricorr.data.api.put_masterlink.Network_state? = null,

    @SerializedName("position")
    val position: dk.solribex.metricorr.data.api.put_masterlink.Position? = null,

    @SerializedName("sampling")
    val sampling: dk.solribex.metricorr.data.api.put_masterlink.Sampling? = null,

    @SerializedName("connected_module_type")
    val connected_module_type: ConnectedModuleType? = null,

    @SerializedName("icl_module")
    val icl_module: dk.solribex.metricorr.data.api.put_masterlink.Icl_module? = null,

    @SerializedName("icl_c")
    val icl_c: dk.solribex.metricorr.data.api.put_masterlink.Icl_c_module? = null,

    @SerializedName("voltagelogger")
    val voltagelogger: dk.solribex.metricorr.data.api.put_masterlink.VoltageLogger? = null

)
