/*
 * Names a group with an integer address and a selection flag that starts false, and can be
 * serialized.
 */
package com.belvara.iot.bean.mesh;

import java.io.Serializable;

public class GroupInfo implements Serializable {

    public String name;
    public int address;
    public boolean selected = false;
}
