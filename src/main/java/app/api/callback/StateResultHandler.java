/*
 * Turns call outcomes into view updates on a BaseCallback. Errors print their trace and hide
 * loading. A result hides loading when dismissLoading is set. A null result or state 0 goes to
 * onFailure; otherwise, when notifyOnSuccess is set, result.data is shown as a message.
 */
package app.api.callback;

import android.content.Context;

import com.belvara.iot.api.common.StateResult;

import app.common.view.base.BaseCallback;

/**
 * 统一各种错误回调方式
 */
public class StateResultHandler {
    public boolean notifyOnSuccess = true;
    // 是否在收到结果后隐藏进度条
    public boolean dismissLoading = true;
    public Context context;
    public BaseCallback view;

    public StateResultHandler(Context context, BaseCallback view) {
        this.view = view;
        this.context = context;
    }

    public void onError3(Throwable e) {
        e.printStackTrace();
        view.hideLoading();
    }

    public void onResult(StateResult result, String msg) {
        if (dismissLoading) {
            view.hideLoading();
        }
        if (result == null) {
            onFailure(result, msg);
        } else {
            if (result.state == 0) {
                onFailure(result, msg);
            } else {
                if (notifyOnSuccess) {
                    // The cast requires data to be a String on success.
                    view.showMessage((String) result.data);
                }
            }
        }
    }

    public void onFailure(StateResult result, String msg) {
        // Throws a NullPointerException unless a subclass overrides it.
        throw null;
    }
}
