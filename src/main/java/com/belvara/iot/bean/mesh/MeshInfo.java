package com.belvara.iot.bean.mesh;

import android.content.Context;
import android.util.SparseArray;

import com.telink.ble.mesh.foundation.MeshConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The phone's Bluetooth mesh network: its keys, IV index and sequence number, the provisioner's own address and
 * the next free unicast address, its nodes, groups and scenes. Kept in a file of the app.
 */
public class MeshInfo implements Serializable {

    public static final String FILE_NAME = "mesh_info";

    public String meshUUID;
    public byte[] networkKey;
    public int netKeyIndex;
    public List<AppKey> appKeyList = new ArrayList<>();
    public int ivIndex;
    public int sequenceNumber;
    /** the provisioner's (this phone's) unicast address */
    public int localAddress;
    /** the next free unicast address for a provisioned node */
    public int provisionIndex;
    public List<NodeInfo> nodes = new ArrayList<>();
    public List<GroupInfo> groups = new ArrayList<>();
    public List<Scene> scenes = new ArrayList<>();
    /** static OOB data of devices, by their UUID */
    public List<OOBPair> oobPairs = new ArrayList<>();

    public static class AppKey implements Serializable {
        public int index;
        public byte[] key;

        public AppKey(int index, byte[] key) {
            this.index = index;
            this.key = key;
        }
    }

    public static class OOBPair implements Serializable {
        public byte[] deviceUUID;
        public byte[] oob;
    }

    /** The saved network, or a new one with fresh keys when none was saved or it cannot be read; an unreadable file is kept aside. */
    public static MeshInfo load(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                return (MeshInfo) in.readObject();
            } catch (Exception e) {
                e.printStackTrace();
                file.renameTo(new File(context.getFilesDir(), FILE_NAME + ".bak"));
            }
        }
        MeshInfo info = new MeshInfo();
        SecureRandom random = new SecureRandom();
        info.meshUUID = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        info.networkKey = new byte[16];
        random.nextBytes(info.networkKey);
        byte[] appKey = new byte[16];
        random.nextBytes(appKey);
        info.appKeyList.add(new AppKey(0, appKey));
        info.localAddress = 1;
        info.provisionIndex = 2;
        return info;
    }

    public void saveOrUpdate(Context context) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), FILE_NAME)))) {
            out.writeObject(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getDefaultAppKeyIndex() {
        return appKeyList.isEmpty() ? 0 : appKeyList.get(0).index;
    }

    public NodeInfo getDeviceByMeshAddress(int meshAddress) {
        for (NodeInfo node : nodes) {
            if (node.meshAddress == meshAddress) return node;
        }
        return null;
    }

    /** Adds the node, in place of one at the same address. */
    public void insertDevice(NodeInfo node) {
        removeDeviceByMeshAddress(node.meshAddress);
        nodes.add(node);
    }

    public boolean removeDeviceByMeshAddress(int meshAddress) {
        for (int i = 0; i < nodes.size(); i++) {
            if (nodes.get(i).meshAddress == meshAddress) {
                nodes.remove(i);
                return true;
            }
        }
        return false;
    }

    public byte[] getOOBByDeviceUUID(byte[] deviceUUID) {
        for (OOBPair pair : oobPairs) {
            if (Arrays.equals(pair.deviceUUID, deviceUUID)) return pair.oob;
        }
        return null;
    }

    /** How many online nodes the address reaches: all for 0xFFFF, the subscribers for a group. */
    public int getOnlineCountInGroup(int groupAddress) {
        int count = 0;
        for (NodeInfo node : nodes) {
            if (node.isOffline()) continue;
            if (groupAddress == 0xFFFF || node.subList.contains(groupAddress)) count++;
        }
        return count;
    }

    public Scene getSceneById(int id) {
        for (Scene scene : scenes) {
            if (scene.id == id) return scene;
        }
        return null;
    }

    /** Keeps the scene, in place of one with the same id. */
    public void saveScene(Scene scene) {
        for (int i = 0; i < scenes.size(); i++) {
            if (scenes.get(i).id == scene.id) {
                scenes.set(i, scene);
                return;
            }
        }
        scenes.add(scene);
    }

    /** The network as the mesh service works in it. */
    public MeshConfiguration convertToConfiguration() {
        MeshConfiguration configuration = new MeshConfiguration();
        configuration.networkKey = networkKey;
        configuration.netKeyIndex = netKeyIndex;
        SparseArray<byte[]> appKeys = new SparseArray<>();
        for (AppKey key : appKeyList) appKeys.put(key.index, key.key);
        configuration.appKeyMap = appKeys;
        configuration.ivIndex = ivIndex;
        configuration.sequenceNumber = sequenceNumber;
        configuration.localAddress = localAddress;
        SparseArray<byte[]> deviceKeys = new SparseArray<>();
        for (NodeInfo node : nodes) {
            if (node.deviceKey != null) deviceKeys.put(node.meshAddress, node.deviceKey);
        }
        configuration.deviceKeyMap = deviceKeys;
        return configuration;
    }

    @Override
    public String toString() {
        return "MeshInfo{nodes=" + nodes.size() + ", localAddress=" + localAddress + ", provisionIndex=" + provisionIndex
                + ", ivIndex=" + ivIndex + ", sequenceNumber=" + sequenceNumber + "}";
    }
}
