/*
 * Names the kind of IO board the device reports, matched by Gson against lowercase wire strings,
 * and converts it to the ConnectedModuleType used by the masterlink API model.
 */
package dk.solribex.metricorr.data.bluetooth.info

import com.google.gson.annotations.SerializedName

import dk.solribex.metricorr.data.api.masterlink.ConnectedModuleType

enum class IOBoardType {
    @SerializedName("icl")
    ICL,
    @SerializedName("icl-c")
    ICL_C,
    @SerializedName("vl100")
    VL100,
    @SerializedName("icl-mk2")
    ICL_MK_2,
    @SerializedName("none")
    NONE,
    @SerializedName("trm")
    TRM;

    fun toConnectedModuleType() = when (this) {
        ICL -> ConnectedModuleType.ICL
        ICL_C -> ConnectedModuleType.ICL_C
        VL100 -> ConnectedModuleType.VL100
        NONE -> ConnectedModuleType.NONE
        // This is the only constant whose target name differs: ICL_MK_2, sent as icl-mk2, becomes
        // ICL_02I.
        ICL_MK_2 -> ConnectedModuleType.ICL_02I
        TRM -> ConnectedModuleType.TRM
    }
}
