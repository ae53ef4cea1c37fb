package com.belvara.iot.bean.mesh;

import android.util.SparseBooleanArray;

import com.telink.ble.mesh.core.message.MeshSigModel;
import com.telink.ble.mesh.entity.CompositionData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A node of the Bluetooth mesh: its address, identity and keys, its elements and models
 * (composition data), where it publishes, the groups it subscribes to, and its last known
 * state (on/off, lightness, temperature).
 */
public class NodeInfo implements Serializable, Cloneable {

    /** The node's primary element address; each further element follows it. */
    public int meshAddress;
    public byte[] deviceUUID;
    public String macAddress;
    public int elementCnt;
    public byte[] deviceKey;
    public CompositionData compositionData;
    /** 0 while provisioning, 1 provisioned (binding), 2 bound. */
    public int state;
    /** The group addresses it subscribes to. */
    public List<Integer> subList = new ArrayList<>();
    public PublishModel publishModel;

    /** -1 offline, 0 off, 1 on. */
    public int onOff = -1;
    public int lum;
    public int temp;

    public int getOnOff() {
        return onOff;
    }

    public void setOnOff(int onOff) {
        this.onOff = onOff;
    }

    public boolean isOffline() {
        return onOff == -1;
    }

    public void setPublishModel(PublishModel publishModel) {
        this.publishModel = publishModel;
    }

    public boolean isPubSet() {
        return publishModel != null;
    }

    public String getStateDesc() {
        switch (state) {
            case 0:
                return "provisioning";
            case 1:
                return "binding";
            case 2:
                return "bound";
            default:
                return "unknown";
        }
    }

    /**
     * The address of the first element that has the SIG model, -1 when none has it (or the
     * composition data is unknown).
     */
    public int getTargetEleAdr(int modelId) {
        if (compositionData == null) {
            return -1;
        }
        for (int i = 0; i < compositionData.elements.size(); i++) {
            if (compositionData.elements.get(i).sigModels.contains(modelId)) {
                return meshAddress + i;
            }
        }
        return -1;
    }

    /**
     * The addresses of the elements with a lightness server, null when none has one.
     */
    public SparseBooleanArray getLumEleInfo() {
        return elementsWith(MeshSigModel.SIG_MD_LIGHTNESS_S.modelId);
    }

    /**
     * The addresses of the elements with a colour temperature server, null when none has one.
     */
    public SparseBooleanArray getTempEleInfo() {
        return elementsWith(MeshSigModel.SIG_MD_LIGHT_CTL_TEMP_S.modelId);
    }

    public SparseBooleanArray elementsWith(int modelId) {
        if (compositionData == null) {
            return null;
        }
        SparseBooleanArray result = new SparseBooleanArray();
        for (int i = 0; i < compositionData.elements.size(); i++) {
            if (compositionData.elements.get(i).sigModels.contains(modelId)) {
                result.put(meshAddress + i, true);
            }
        }
        return result.size() == 0 ? null : result;
    }

    /** A copy sharing the lists and arrays; the caller changes only its address and state. */
    @Override
    public NodeInfo clone() {
        try {
            return (NodeInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
