/*
 * Hosts the GeTui SDK push service unchanged, adding no behaviour of its own.
 */
package com.belvara.push;

import com.igexin.sdk.PushService;

public class GeTuiPushService extends PushService {
}
