/*
 * Listens to a FileDownloader task for a zip package at the given path, and only completion does
 * anything. On completion the archive is unzipped, and the view is given the path of index.html in
 * the archive's folder.
 */
package app.device.callback;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import d.i.a.a.d.m.q.AppUtils;

import java.io.File;

/**
 * 文件下载监听
 */
public class PackageDownloadListener2 extends FileDownloadListener {

    public final DeviceControlPresenter owner;

    public final String filePath;

    public PackageDownloadListener2(DeviceControlPresenter presenter, String path) {
        owner = presenter;
        filePath = path;
    }

    @Override
    public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
    }

    @Override
    public void warn(BaseDownloadTask task) {
    }

    @Override
    public void completed(BaseDownloadTask task) {
        // Any failure while unzipping is printed, and then the view gets no message.
        try {
            AppUtils.unzip(filePath);
            File dir = new File(new File(filePath).getParent());
            // For /data/pkg/plugin.zip the view receives /data/pkg/index.html.
            owner.view.showOperationMessage(new File(filePath).getParent() + "/index.html");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
