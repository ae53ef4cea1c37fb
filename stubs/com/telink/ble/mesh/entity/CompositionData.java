/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A node's Composition Data page 0 (Bluetooth Mesh Profile 4.2.1), decoded from its bytes. */
public class CompositionData implements Serializable {
    public int cid, pid, vid, crpl, features;
    public List<Element> elements = new ArrayList<>();

    public static class Element implements Serializable {
        public int location;
        public List<Integer> sigModels = new ArrayList<>();
        public List<Integer> vendorModels = new ArrayList<>();
    }

    public static CompositionData from(byte[] data) {
        CompositionData cps = new CompositionData();
        int i = 0;
        cps.cid = u16(data, i);
        cps.pid = u16(data, i + 2);
        cps.vid = u16(data, i + 4);
        cps.crpl = u16(data, i + 6);
        cps.features = u16(data, i + 8);
        i = 10;
        while (i + 4 <= data.length) {
            Element element = new Element();
            element.location = u16(data, i);
            int numS = data[i + 2] & 0xFF, numV = data[i + 3] & 0xFF;
            i += 4;
            for (int k = 0; k < numS; k++, i += 2) element.sigModels.add(u16(data, i));
            for (int k = 0; k < numV; k++, i += 4) element.vendorModels.add(u16(data, i) | u16(data, i + 2) << 16);
            cps.elements.add(element);
        }
        return cps;
    }

    /** Whether the node has the Low Power feature (bit 3 of the features field). */
    public boolean lowPowerSupport() {
        return (features & 0b1000) != 0;
    }

    private static int u16(byte[] data, int i) {
        return (data[i] & 0xFF) | (data[i + 1] & 0xFF) << 8;
    }
}
