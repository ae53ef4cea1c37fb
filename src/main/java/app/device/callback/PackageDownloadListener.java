package app.device.callback;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import app.common.cache.EventBus2;

import java.io.File;

/**
 * Download listener that, when a download completes, unzips the archive at filePath and hands the
 * path of index.html in the archive's folder to the manager's group listener. The other download
 * events have empty bodies.
 */
public class PackageDownloadListener extends FileDownloadListener {
    private final String filePath;
    private final DevicePresenter manager;
    public PackageDownloadListener(DevicePresenter manager, String filePath) {
        this.manager = manager;
        this.filePath = filePath;
    }

    @Override
    public void completed(BaseDownloadTask baseDownloadTask) {
        try {
            EventBus2.unzip(this.filePath);
            new File(new File(this.filePath).getParent());
            // Example: filePath /data/pkg/web.zip gives /data/pkg/index.html. The path is handed
            // on only after unzip returns without throwing.
            this.manager.groupListener.handleResult(new File(this.filePath).getParent() + "/index.html");
        } catch (Exception e2) {
            // Any failure in unzip or in the listener call is printed and stops there, so the
            // group listener gets no path.
            e2.printStackTrace();
        }
    }

    @Override
    public void error(BaseDownloadTask baseDownloadTask, Throwable th) {
    }

    @Override
    public void paused(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
    }

    @Override
    public void pending(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
    }

    @Override
    public void progress(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
    }

    @Override
    public void warn(BaseDownloadTask baseDownloadTask) {
    }
}
