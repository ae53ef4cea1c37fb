/*
 * Stand-in for the speaker cloud SDK (com.quavador.dca): the listener of raw requests (HTTP code and body).
 */
package com.quavador.dca;

import java.io.IOException;

public interface DcaListener {
    void onResult(int code, String body);

    void onFailure(IOException e);
}
