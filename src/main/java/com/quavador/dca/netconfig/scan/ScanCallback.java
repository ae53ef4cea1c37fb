package com.quavador.dca.netconfig.scan;

import java.util.List;

/**
 * The callback interface to receive scan events.
 */
public interface ScanCallback {

    /**
     * Called with a batch of scanned devices.
     * @param scanResult the scan results.
     */
    void onScanResults(List<ScanResult> scanResult);

    /**
     * Called when the scanning is failed for some reason.
     * @param errorCode the error code.
     */
    void onScanFailed(int errorCode);

}
