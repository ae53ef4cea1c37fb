package com.belvara.iot.bean.mesh;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A mesh scene: its number and the state that each node stored for it.
 */
public class Scene implements Serializable {
    public int id;
    public String name;
    public List<State> states = new ArrayList<>();

    public static class State implements Serializable {
        public int address;
        public int onOff;
        public int lum;
        public int temp;
    }

    /** Keeps the node's present state for this scene, in place of what it stored before. */
    public void saveFromDeviceInfo(NodeInfo node) {
        removeByAddress(node.meshAddress);
        State state = new State();
        state.address = node.meshAddress;
        state.onOff = node.getOnOff();
        state.lum = node.lum;
        state.temp = node.temp;
        states.add(state);
    }

    /** Whether the node stored a state for this scene. */
    public boolean contains(NodeInfo node) {
        for (State state : states) {
            if (state.address == node.meshAddress) return true;
        }
        return false;
    }

    public void removeByAddress(int address) {
        for (int i = states.size() - 1; i >= 0; i--) {
            if (states.get(i).address == address) states.remove(i);
        }
    }
}
