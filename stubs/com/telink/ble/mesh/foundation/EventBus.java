/* Stand-in for the Telink BLE mesh SDK (not served): see com.telink.ble.mesh.foundation.MeshService. */
package com.telink.ble.mesh.foundation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Listeners by event type; dispatchEvent calls each listener of the event's type. */
public class EventBus<T> {
    private final Map<T, List<EventListener<T>>> listeners = new HashMap<>();

    public synchronized void addEventListener(T type, EventListener<T> listener) {
        List<EventListener<T>> list = listeners.computeIfAbsent(type, k -> new ArrayList<>());
        if (!list.contains(listener)) list.add(listener);
    }

    public synchronized void removeEventListener(EventListener<T> listener) {
        for (List<EventListener<T>> list : listeners.values()) list.remove(listener);
    }

    public synchronized void removeEventListener(T type, EventListener<T> listener) {
        List<EventListener<T>> list = listeners.get(type);
        if (list != null) list.remove(listener);
    }

    public void dispatchEvent(Event<T> event) {
        List<EventListener<T>> list;
        synchronized (this) {
            List<EventListener<T>> found = listeners.get(event.getType());
            if (found == null) return;
            list = new ArrayList<>(found);
        }
        for (EventListener<T> listener : list) listener.performed(event);
    }
}
