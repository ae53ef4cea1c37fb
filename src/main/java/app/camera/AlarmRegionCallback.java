/*
 * Handles the alarm-region reply: it hides the loading indicator on both error and success, then
 * flattens the region strings into single-character entries for the view.
 */
package app.camera;

import app.api.callback.HttpErrorSubscriber;
import com.belvara.iot.bean.camera.AlarmRegionBean;

import java.util.ArrayList;
import java.util.List;

public class AlarmRegionCallback extends HttpErrorSubscriber {
    public final CameraPresenterHolder presenter;

    public AlarmRegionCallback(CameraPresenterHolder presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable throwable) {
        presenter.view.hideLoading();
    }

    @Override
    public void onNext(Object response) {
        AlarmRegionBean bean = (AlarmRegionBean) response;
        presenter.view.hideLoading();
        AlarmRegionBean.DataBean data = bean.getData();
        // 将每个区域字符串拆成单个字符
        ArrayList<String> colorList = new ArrayList<>();
        List<String> regions = data.getRegions();
        // Each char becomes its own entry, in order; for example, regions ["ab", "c"] give ["a",
        // "b", "c"], and an empty region list gives an empty list.
        for (int i = 0; i < regions.size(); i++) {
            String color = regions.get(i);
            for (int j = 0; j < color.length(); j++) {
                colorList.add(color.substring(j, j + 1));
            }
        }
        presenter.view.showCameraNames(colorList);
    }
}
