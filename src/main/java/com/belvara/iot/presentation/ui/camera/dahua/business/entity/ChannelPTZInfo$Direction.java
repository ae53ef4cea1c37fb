/*
 * Holds six direction constants: the four turn directions commented below, plus ZoomIn and
 * ZoomOut.
 */
package com.belvara.iot.presentation.ui.camera.dahua.business.entity;

public enum ChannelPTZInfo$Direction {

        Left, /* 向左转 */
        Right, /* 向右转 */
        Up, /* 向上转 */
        Down, /* 向下转 */
        ZoomIn,
        ZoomOut;

        ChannelPTZInfo$Direction() {
        }

    }
