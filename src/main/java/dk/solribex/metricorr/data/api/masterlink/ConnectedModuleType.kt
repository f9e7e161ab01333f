/*
 * Maps the module type strings found in JSON to constants through Gson, so the constant names can
 * differ from the wire values.
 */
package dk.solribex.metricorr.data.api.masterlink

import com.google.gson.annotations.SerializedName

enum class ConnectedModuleType {
    @SerializedName("ICL_02i")
    ICL_02I,

    @SerializedName("ICL_Module")
    ICL,

    @SerializedName("VOL")
    VL100,

    @SerializedName("ICL_C")
    ICL_C,

    @SerializedName("NoneConnected")
    NONE,

    @SerializedName("TRM")
    TRM,

    @SerializedName("ModuleAlreadyInUse")
    IN_USE
}
