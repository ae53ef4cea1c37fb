package com.belvara.iot.bean.mesh;

import java.io.Serializable;

/**
 * Where a node's model publishes its state: from the element address, for the model, to the
 * address, every period milliseconds.
 */
public class PublishModel implements Serializable {

    public int elementAddress;
    public int modelId;
    public int address;
    public int period;

    public PublishModel(int elementAddress, int modelId, int address, int period) {
        this.elementAddress = elementAddress;
        this.modelId = modelId;
        this.address = address;
        this.period = period;
    }
}
