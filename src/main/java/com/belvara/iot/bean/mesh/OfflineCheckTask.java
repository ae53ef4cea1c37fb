/*
 * Marks a runnable task that can also be serialized, adding no methods of its own.
 */
package com.belvara.iot.bean.mesh;

import java.io.Serializable;

public interface OfflineCheckTask extends Runnable, Serializable {
}
