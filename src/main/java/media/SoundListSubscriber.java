/*
 * Handles a sound list response. An error shows a server-busy toast, hides loading and finishes
 * the presenter's activity. A result is cast to SoundListBean, loading is hidden and its data list
 * goes to the view.
 */
package media;

import com.google.gson.Gson;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.sound.SoundListBean;

import java.util.List;

import app.api.callback.HttpErrorSubscriber;
import app.common.json.ToastUtils2;

/**
 * 声音列表
 */
public class SoundListSubscriber extends HttpErrorSubscriber {

  public final SoundListPresenter presenter;

  public SoundListSubscriber(SoundListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onError(Throwable error) {
    ToastUtils2.show(presenter.activity, MainApplication.sInstance.getString(R.string.server_busy_please_try_again_later));
    presenter.activity.hideLoading();
    presenter.activity.finish();
  }

  @Override
  public void onNext(Object o) {
    // The raw subscriber type delivers an Object, so any value that is not a SoundListBean throws
    // ClassCastException here.
    SoundListBean soundListBean = (SoundListBean) o;
    List<SoundListBean.DataBean> list = soundListBean.getData();
    Gson gson = new Gson();
    String json = gson.toJson(soundListBean);
    presenter.view.hideLoading();
    presenter.view.onSoundList(list);
  }
}
