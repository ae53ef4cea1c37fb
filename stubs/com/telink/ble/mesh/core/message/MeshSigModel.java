/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.core.message;

/** SIG model ids of the Bluetooth Mesh Model specification that the app names. */
public enum MeshSigModel {
    SIG_MD_G_ONOFF_S(0x1000),
    SIG_MD_TIME_S(0x1200),
    SIG_MD_SCENE_S(0x1203),
    SIG_MD_SCHED_S(0x1206),
    SIG_MD_LIGHTNESS_S(0x1300),
    SIG_MD_LIGHT_CTL_S(0x1303),
    SIG_MD_LIGHT_CTL_TEMP_S(0x1306),
    SIG_MD_LIGHT_HSL_S(0x1307);

    public final int modelId;

    MeshSigModel(int modelId) {
        this.modelId = modelId;
    }

    /** The server models that a group address is subscribed to. */
    public static MeshSigModel[] getDefaultSubList() {
        return new MeshSigModel[]{SIG_MD_G_ONOFF_S, SIG_MD_LIGHTNESS_S, SIG_MD_LIGHT_CTL_S,
                SIG_MD_LIGHT_CTL_TEMP_S, SIG_MD_LIGHT_HSL_S, SIG_MD_SCENE_S};
    }
}
