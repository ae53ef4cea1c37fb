/*
 * Singleton QrManager created on the first getInstance call. init only keeps the given QrConfig in
 * a field and returns this instance, so calls can be chained.
 */
package app.ui.helper;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

public class QrScanConfig extends QrManager {
    public QrConfig qrConfig;

    public static synchronized QrScanConfig getInstance() {
        if (instance == null) {
            instance = new QrScanConfig();
        }
        return instance;
    }

    @Override
    public QrManager init(QrConfig qrConfig) {
        this.qrConfig = qrConfig;
        return this;
    }

    public static QrScanConfig instance;
}
