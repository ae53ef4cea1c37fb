/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.foundation;

/** Something that happened in the mesh, told to the EventHandler and to EventBus listeners of its type. */
public abstract class Event<T> {
    protected Object sender;
    protected T type;

    public Event(Object sender, T type) {
        this.sender = sender;
        this.type = type;
    }

    public T getType() {
        return type;
    }

    public Object getSender() {
        return sender;
    }
}
