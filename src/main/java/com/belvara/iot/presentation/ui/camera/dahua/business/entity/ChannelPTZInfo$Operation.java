/*
 * Holds three operation constants, Move, Locate and Stop, with no fields of their own.
 */
package com.belvara.iot.presentation.ui.camera.dahua.business.entity;

public enum ChannelPTZInfo$Operation {

        Move, /* 按指定方向移动 */
        Locate, /* 守望位置 */
        Stop; /* 停止 */

        ChannelPTZInfo$Operation() {
        }
    }
