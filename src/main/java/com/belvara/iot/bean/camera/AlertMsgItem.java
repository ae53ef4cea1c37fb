/*
 * Declares an empty type with no fields, methods or supertype beyond Object.
 */
package com.belvara.iot.bean.camera;

public class AlertMsgItem {
}
