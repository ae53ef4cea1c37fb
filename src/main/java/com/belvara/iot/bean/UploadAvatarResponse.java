/*
 * Holds the details of an uploaded file together with the status inherited from StateResult:
 * stored and original names, two addresses, a checksum string and an upload time.
 */
package com.belvara.iot.bean;

import com.belvara.iot.api.common.StateResult;

public class UploadAvatarResponse extends StateResult {

    public String fileCDNUrl;
    public String fileName;
    public String fileOriginName;
    public String fileSourceUrl;
    /**
     * The md5 text is stored as given; nothing here computes it or compares it against the file
     * contents.
     */
    public String md5;
    /**
     * A primitive long, so it reads 0 when never set; this code fixes no unit for it.
     */
    public long uploadTime;

    public String getFileCDNUrl() {
        return fileCDNUrl;
    }

    public void setFileCDNUrl(String fileCDNUrl) {
        this.fileCDNUrl = fileCDNUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileOriginName() {
        return fileOriginName;
    }

    public void setFileOriginName(String fileOriginName) {
        this.fileOriginName = fileOriginName;
    }

    public String getFileSourceUrl() {
        return fileSourceUrl;
    }

    public void setFileSourceUrl(String fileSourceUrl) {
        this.fileSourceUrl = fileSourceUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }
}
