/*
 * Handles a list request for JiaJuFragment: on failure it shows the fragment's no-data view, and
 * on success it appends the received list to the fragment's adapter.
 */
package ui.scene.create;

import android.view.View;

import com.google.gson.Gson;
import com.belvara.iot.presentation.ui.sound.scene.JiaJuFragment;
import app.api.callback.HttpErrorSubscriber;

import java.util.ArrayList;

public class JiaJuListObserver extends HttpErrorSubscriber {

    public final JiaJuFragment fragment;

    public JiaJuListObserver(JiaJuFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onError(Throwable e) {
        fragment.noDataView.setVisibility(View.VISIBLE);
    }

    @SuppressWarnings("unchecked")
    @Override public void onNext(Object data) {
        // The payload must be an ArrayList; any other type throws ClassCastException here, before
        // the adapter is touched.
        ArrayList jiaJuList = (ArrayList) data;
        String logTag = JiaJuFragment.TAG;
        new Gson().toJson(jiaJuList);
        fragment.adapter.addData(jiaJuList);
    }
}
