package com.belvara.iot.bean.mesh;

import com.telink.ble.mesh.foundation.Event;

/**
 * Tells the mesh listeners that a node's state (on/off, lightness, temperature) changed.
 */
public class NodeStatusChangedEvent extends Event<String> {
    private final NodeInfo nodeInfo;

    public NodeStatusChangedEvent(Object sender, String type, NodeInfo nodeInfo) {
        super(sender, type);
        this.nodeInfo = nodeInfo;
    }

    public NodeInfo getNodeInfo() {
        return nodeInfo;
    }
}
