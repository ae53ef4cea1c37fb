// Stand-in for the zbar QR library's scan result (cn.bertsir.zbar.Qr.ScanResult): the decoded text and its kind (1 QR code, 2 bar code).
package cn.bertsir.zbar.Qr;

import java.io.Serializable;

public class ScanResult implements Serializable {
    public String content;
    public int type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }
}
