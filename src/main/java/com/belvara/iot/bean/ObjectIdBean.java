package com.belvara.iot.bean;

import java.io.Serializable;

/**
 * The server's id object of a scene linkage or play rule; the app keeps it as received.
 */
public class ObjectIdBean implements Serializable {
}
