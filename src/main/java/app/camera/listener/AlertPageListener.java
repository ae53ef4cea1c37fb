/*
 * View contract that takes an alert page bean and, through a separate callback, a LinkInfo object.
 */
package app.camera.listener;

import com.belvara.iot.bean.camera.AlertPageBean;
import com.galsania.avlib.bean.LinkInfo;

import app.ui.base.ViewContract;

public interface AlertPageListener extends ViewContract {
    void showAlertPage(AlertPageBean alertPageBean);

    void showLinkInfo(LinkInfo info);
}
