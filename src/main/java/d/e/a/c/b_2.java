package d.e.a.c;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * A download task's finish listener (FileDownloader's BaseDownloadTask.FinishListener), as the code
 * names it: told when a task is over, it does nothing with it.
 */
public class b_2 implements BaseDownloadTask.FinishListener {
    @Override
    public void over(BaseDownloadTask task) {
    }
}
