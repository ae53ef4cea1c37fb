/*
 * Holds four duration constants, from Forever to Short; each carries only its name and ordinal.
 */
package com.belvara.iot.presentation.ui.camera.dahua.business.entity;

public enum ChannelPTZInfo$Duration {
        Forever, /* 一直转 */
        Long, /* 长时间 */
        Generral, /* 一般时间 */
        Short; /* 短时间 */

        ChannelPTZInfo$Duration() {
        }
    }
