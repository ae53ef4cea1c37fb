/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.entity;

import java.io.Serializable;

/** Where a model of an element publishes its status, and how often. */
public class ModelPublication implements Serializable {
    public int elementAddress;
    public int publishAddress;
    public int appKeyIndex;
    public int period;
    public int modelId;
    public boolean sig;

    public static ModelPublication createDefault(int elementAddress, int publishAddress, int appKeyIndex, long periodMillis,
                                                 int modelId, boolean sig) {
        ModelPublication publication = new ModelPublication();
        publication.elementAddress = elementAddress;
        publication.publishAddress = publishAddress;
        publication.appKeyIndex = appKeyIndex;
        publication.period = (int) periodMillis;
        publication.modelId = modelId;
        publication.sig = sig;
        return publication;
    }
}
