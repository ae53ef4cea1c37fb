/*
 * Reloads the "LIFE" advertising data when the user swipes to refresh the information fragment.
 */
package app.ui.serve.listener;

import android.support.v4.widget.SwipeRefreshLayout;

import com.belvara.iot.presentation.ui.serve.InformationFragment;

import advertising.AdvertisingPresenter;

public class InformationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final InformationFragment fragment;

    public InformationRefreshListener(InformationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The fragment's presenter is cast to AdvertisingPresenter, so any other presenter type throws
     * ClassCastException on refresh.
     */
    @Override
    public void onRefresh() {
        ((AdvertisingPresenter) fragment. presenter).loadAdvertising("LIFE");
    }
}
