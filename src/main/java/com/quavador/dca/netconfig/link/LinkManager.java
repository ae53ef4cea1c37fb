/*
 * Blocking link contract: attach to a device object, exchange byte buffers, then detach.
 */
package com.quavador.dca.netconfig.link;

public interface LinkManager {
    public boolean connect(Object device);

    public boolean write(byte[] buffer);

    public boolean read(byte[] buffer);

    public void disconnect();
}
