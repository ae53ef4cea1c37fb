/*
 * Checks two MeshInfo rules with no app screen. A mesh with one node and one group goes out as
 * JSON and comes back into a freshly loaded mesh. Online counts per group address are taken from
 * the nodes' on-off state and subscriptions.
 */
package com.belvara.iot.devices;

import com.belvara.iot.bean.mesh.GroupInfo;
import com.belvara.iot.bean.mesh.MeshInfo;
import com.belvara.iot.bean.mesh.NodeInfo;
import com.belvara.iot.bean.mesh.json.MeshStorageService;
import com.telink.ble.mesh.entity.CompositionData;
import com.telink.ble.mesh.foundation.MeshAir;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules the mesh jobs rest on: the network that the app shares with the cloud as JSON.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class MeshRulesTest {
    /**
     * 16-byte device UUID given both to the light added through MeshAir and to the node.
     */
    static final byte[] UUID = {0x11, 0x02, 0x33, 0x44, 0x55, 0x66, 0x77, (byte) 0x88, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, 0x09};

    /**
     * Lights added through MeshAir stay in its static list unless it is cleared after each test.
     */
    @After
    public void nothingInRange() {
        MeshAir.devices.clear();
    }

    /** The network shared with the cloud as JSON comes back the same: keys, nodes with their models, groups. */
    @Test
    public void theMeshSurvivesItsJson() {
        MeshInfo mesh = MeshInfo.load(RuntimeEnvironment.getApplication());
        NodeInfo node = new NodeInfo();
        node.meshAddress = 5;
        node.deviceUUID = UUID;
        node.deviceKey = new byte[16];
        node.state = 2;
        node.subList.add(0xC001);
        // The composition data comes from a light added through MeshAir, so the node has models
        // for the element lookup below.
        node.compositionData = CompositionData.from(MeshAir.addLight("C0:00:00:00:00:01", UUID).compositionData);
        mesh.insertDevice(node);
        GroupInfo group = new GroupInfo();
        group.name = "Living";
        group.address = 0xC001;
        mesh.groups.add(group);

        // Round trip: the mesh goes out as JSON and is imported into another freshly loaded mesh,
        // whose fields are then compared.
        MeshInfo back = MeshStorageService.getInstance().importExternal(
                MeshStorageService.getInstance().meshToJsonString(mesh), MeshInfo.load(RuntimeEnvironment.getApplication()));

        // The arrays are compared through their text, since array equals is identity.
        assertEquals(java.util.Arrays.toString(mesh.networkKey), java.util.Arrays.toString(back.networkKey));
        assertEquals(1, back.nodes.size());
        NodeInfo got = back.nodes.get(0);
        assertEquals(5, got.meshAddress);
        assertEquals(2, got.state);
        assertTrue(got.subList.contains(0xC001));
        // The element address found for the same model must match on both sides, which shows the
        // models came through.
        assertEquals(node.getTargetEleAdr(0x1307), got.getTargetEleAdr(0x1307));
        assertEquals("Living", back.groups.get(0).name);
        assertEquals(0xC001, back.groups.get(0).address);
    }

    /** A node reaches a group only when it is online and subscribed to it; 0xFFFF reaches every online node. */
    @Test
    public void countsTheOnlineNodesAGroupReaches() {
        MeshInfo mesh = MeshInfo.load(RuntimeEnvironment.getApplication());
        // Nodes 2, 3 and 4: nodes 2 and 3 are on (1) and node 4 is -1; nodes 3 and 4 subscribe to
        // C002.
        for (int i = 0; i < 3; i++) {
            NodeInfo node = new NodeInfo();
            node.meshAddress = 2 + i;
            node.onOff = i == 2 ? -1 : 1;
            if (i > 0) node.subList.add(0xC002);
            mesh.insertDevice(node);
        }
        // C002 reaches node 3 only, since node 4 is subscribed but offline; 0xFFFF counts nodes 2
        // and 3.
        assertEquals(1, mesh.getOnlineCountInGroup(0xC002));
        assertEquals(2, mesh.getOnlineCountInGroup(0xFFFF));
    }
}
