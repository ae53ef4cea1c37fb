package com.galsania.sdlib.SimpleConfig;

import java.util.Objects;

/**
 * A device that answered a discovery or a configuration: its MAC address, its id (UUID) and its IP address.
 * Two answers from one device are equal, so a set keeps one of them.
 */
public class Device {
    public String MAC_ADD;
    public String UUID;
    public String IP;

    public void setMAC_ADD(String mac) {
        this.MAC_ADD = mac;
    }

    public void setUUID(String uuid) {
        this.UUID = uuid;
    }

    public void setIP(String ip) {
        this.IP = ip;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Device)) return false;
        Device d = (Device) o;
        return Objects.equals(MAC_ADD, d.MAC_ADD) && Objects.equals(UUID, d.UUID) && Objects.equals(IP, d.IP);
    }

    @Override
    public int hashCode() {
        return Objects.hash(MAC_ADD, UUID, IP);
    }
}
