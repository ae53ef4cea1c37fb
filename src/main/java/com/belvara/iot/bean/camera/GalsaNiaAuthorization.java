package com.belvara.iot.bean.camera;

import java.util.Map;

/**
 * The camera cloud's authorization (its token).
 */
public class GalsaNiaAuthorization {
    public Map<String, String> data;

    public Map<String, String> getData() {
        return data;
    }
}

