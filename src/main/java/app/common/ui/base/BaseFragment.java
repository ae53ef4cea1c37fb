package app.common.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.iot.common.event.message.EventMessage2;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The app's fragments: inflates getLayoutId(), binds the @BindView fields, then runs onSetup,
 * initView, initRecyclerView, refreshAdapter, initPresenter and initData; a fragment whose
 * useEventBus() is true gets the app's events in onEventMessage while it lives.
 */
public abstract class BaseFragment extends Fragment {

    public Context mContext;
    public Activity activity;
    public Activity mActivity;
    public View rootView;
    public Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        activity = getActivity();
        mActivity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // useEventBus() must answer the same in onDestroy, so registration and removal pair up.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onSetup(savedInstanceState);
        initView();
        initRecyclerView();
        refreshAdapter();
        initPresenter();
        initData();
    }

    @Override
    public void onDetach() {
        super.onDetach(); // after the fragment's own onDestroy, which may still use its views
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    public abstract int getLayoutId();

    /** Runs once the views are bound, before initView. */
    public void onSetup(Bundle bundle) {
    }

    public void initView() {
    }

    /** A list screen's hooks: its list set up, then its adapter filled, after initView. */
    public void initRecyclerView() {
    }

    public void refreshAdapter() {
    }

    /** Runs after initView, before initData. */
    public void initPresenter() {
    }

    public void initData() {
    }

    public boolean useEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventMessage2 event) {
        if (event != null) {
            onEventMessage(event);
        }
    }

    public void onEventMessage(EventMessage2 event) {
    }
}
