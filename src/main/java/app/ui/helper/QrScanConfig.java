package app.ui.helper;

import cn.bertsir.zbar.QrConfig;

public class QrScanConfig extends c.a.a.f_2 {
    public QrConfig qrConfig;

    /**
     * Created on first call. Synchronized so concurrent first calls share one instance.
     */
    public static synchronized QrScanConfig getInstance() {
        if (instance == null) {
            instance = new QrScanConfig();
        }
        return instance;
    }

    @Override
    public c.a.a.f_2 a(QrConfig qrConfig) {
        this.qrConfig = qrConfig;
        return this;
    }

    public static QrScanConfig instance;
}
