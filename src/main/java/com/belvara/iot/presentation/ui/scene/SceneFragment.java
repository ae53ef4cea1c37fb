/*
 * Scene home screen with three sections: a horizontal strip of one-key scenes, a summary of
 * intelligent linkage rules, and a list of new-play suggestions. Three ScenePresenter instances,
 * one per section, report back through showOneKeyDeleted, showSceneList and showNewPlay. initView
 * starts all three loads when a login exists, and swipe-to-refresh and EventBus messages start
 * them again. The callbacks only refresh adapters created in initData, so those must exist by the
 * time a result arrives. triggerScene runs a scene by sending a JSON command through this
 * fragment's sendCommand.
 */
package com.belvara.iot.presentation.ui.scene;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.NewPlayResponse;
import com.belvara.iot.bean.SceneArrayResponse;
import com.belvara.iot.bean.SceneOneKeyResponse;
import com.belvara.iot.presentation.ui.login.LoginActivity;
import com.belvara.iot.view.component.TitleView;
import com.belvara.iot.view.widget.HorizontalListView;
import com.belvara.iot.view.widget.ListViewForScrollView;

import app.iot.common.event.message.EventMessage2;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;
import app.ui.base.BaseWebSocketFragment;
import app.scene.linkage.ScenePresenter;
import app.scene.linkage.SceneView;
import app.scene.callbacks.SceneFragmentCallback;
import app.scene.callbacks.SceneItemClickListener;
import app.scene.adapter.NewPlayAdapter;
import app.scene.adapter.OneKeyAdapter;
import app.common.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 场景(一键场景,智能联动,新建场景)
 */

public class SceneFragment extends BaseWebSocketFragment implements SceneView.SceneListView, SceneView.OneKeyDeletedView,
    SceneView.NewPlayView {

  /**
   * Each presenter is built against a different view interface of this fragment, so each one
   * reports to only one of the three callbacks.
   */
  public SceneView anynetPresenter;
  public SceneView sceneListPresenter;
  public SceneView newPlayPresenter;

  @BindView(R.id.view_title)
  public TitleView mViewTitle;
  @BindView(R.id.ll_new_play)
  public LinearLayout mLLNewPlay;
  @BindView(R.id.lv_new_rule)
  public ListViewForScrollView mNewRuleListView;
  @BindView(R.id.hlv_anynet_type)
  public HorizontalListView mAnynetTypeListView;
  @BindView(R.id.tv_intelligent_linkage)
  public TextView tvIntelligentLinkage;
  @BindView(R.id.ll_intelligent_linkage_no_data)
  public LinearLayout mIntelligentLinkageNoDataLL;
  @BindView(R.id.ll_intelligent_linkage)
  public LinearLayout mIntelligentLinkageLL;

  @BindView(R.id.swipe_layout)
  public SwipeRefreshLayout swipeLayout;

  /**
   * Backing list of the horizontal strip; initData fills it with defaults, and showOneKeyDeleted
   * clears and rebuilds it in place.
   */
  public ArrayList<SceneOneKeyResponse> oneKeySceneList = new ArrayList();
  public ArrayList<NewPlayResponse.ContentBean> newPlayList = new ArrayList<>();
  public OneKeyAdapter anynetAdapter;
  public NewPlayAdapter newRuleAdapter;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_scene;
  }

  @Override
  public boolean useEventBus() {
    return true;
  }

  @Override
  public void onEventMessage(EventMessage2 eventMessage) {
    // Codes 12 and 39 reload the one-key scenes. Codes 15 and 39 reload the linkage rules. Code 56
    // reloads all three sections. Other codes are ignored.
    switch (eventMessage.code) {
      case 12:
        setLinkageLoading(false);
        break;
      case 15:
        loadSceneList(false);
        break;
      case 39:
        setLinkageLoading(false);
        loadSceneList(false);
        break;
      case 56:
        setLinkageLoading(false);
        loadSceneList(false);
        ((ScenePresenter) newPlayPresenter).loadNewPlay();
        break;
      default:
        break;
    }
  }

  /**
   * Despite its name, this reloads the one-key scenes through anynetPresenter and passes the flag
   * straight through.
   */
  public final void setLinkageLoading(boolean isLoading) {
    ((ScenePresenter) anynetPresenter).loadScenes(isLoading);
  }


  @Override
  public void showSceneList(SceneArrayResponse sceneArrayResponse) {
    // A null or empty rule list shows the no-data panel, whose click opens the add-linkage screen.
    if (sceneArrayResponse.getSceneLinkageResponse() != null && sceneArrayResponse.getSceneLinkageResponse().size() > 0) {
      mIntelligentLinkageNoDataLL.setVisibility(View.GONE);
      mIntelligentLinkageLL.setVisibility(View.VISIBLE);
      // The label is the localized text with the rule count and a full-width closing parenthesis
      // appended; 4 rules give the text followed by "4）".
      String tvIntelligentLinkageStr = MainApplication.sInstance.getString(R.string.view_all_intelligent_linkage_scenarios) +
          sceneArrayResponse.getSceneLinkageResponse().size() + "）";
      tvIntelligentLinkage.setText(tvIntelligentLinkageStr);
    } else {
      mIntelligentLinkageNoDataLL.setVisibility(View.VISIBLE);
      mIntelligentLinkageLL.setVisibility(View.GONE);
    }
    // hideLoading runs on both branches.
    hideLoading();
  }

  @OnClick({R.id.fl_add_anynet, R.id.fl_add_intelligent_linkage, R.id.ll_intelligent_linkage_no_data, R.id.ll_intelligent_linkage})
  public void onViewClicked(View view) {
    // Each target first checks for login info and opens LoginActivity when there is none, so none
    // of these screens can be reached while logged out.
    switch (view.getId()) {
      case R.id.fl_add_anynet:
        if (MainApplication.sInstance.getLoginInfo() == null) {
          LoginActivity.start(mContext);
        } else {
          mContext.startActivity(new Intent(mContext, AddOneTouchSceneActivity.class));
        }
        break;
      // The add button and the no-data panel both open the same add-linkage screen.
      case R.id.fl_add_intelligent_linkage:
      case R.id.ll_intelligent_linkage_no_data:
        if (MainApplication.sInstance.getLoginInfo() == null) {
          LoginActivity.start(mContext);
        } else {
          mContext.startActivity(new Intent(mContext, AddLinkageSceneActivity.class));
        }
        break;
      case R.id.ll_intelligent_linkage:
        if (MainApplication.sInstance.getLoginInfo() == null) {
          LoginActivity.start(mContext);
        } else {
          mContext.startActivity(new Intent(mContext, IntelligentLinkageActivity.class));
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void initView() {
    mViewTitle.setTitleContent(MainApplication.sInstance.getString(R.string.scene));
    mViewTitle.hideLeft();
    mViewTitle.hideRight();
    anynetPresenter = new ScenePresenter(mActivity, (SceneView.OneKeyDeletedView) this);
    sceneListPresenter = new ScenePresenter(mActivity, (SceneView.SceneListView) this);
    newPlayPresenter = new ScenePresenter(mActivity, (SceneView.NewPlayView) this);
    // Keeps the embedded rule list from taking focus inside its scrolling parent.
    mNewRuleListView.setFocusable(false);
    // Logged-out users get only the defaults from initData; nothing is fetched.
    if (MainApplication.sInstance.getLoginInfo() != null) {
      setLinkageLoading(true);
      loadSceneList(true);
      ((ScenePresenter) newPlayPresenter).loadNewPlay();
    }
  }

  @Override
  public void initData() {
    oneKeySceneList.clear();
    // Default strip shown before any server data: away (type 2), home (type 1), kitchen (type 3)
    // and a final "whole" entry (type -1). Each icon is a local drawable turned into a base64 PNG
    // data URI.
    ArrayList<SceneOneKeyResponse> temp = new ArrayList<>();

    temp.add(temp.size(), new SceneOneKeyResponse(MainApplication.sInstance.getString(R.string.be_away_from_home),
        "data:image/png;base64," + d.i.a.a.d.m.q.AppUtils.drawableToBase64(mContext, R.drawable.ic_scene_leave_home), 2));

    temp.add(temp.size(), new SceneOneKeyResponse(MainApplication.sInstance.getString(R.string.get_home), "data:image/png;base64," +
        d.i.a.a.d.m.q.AppUtils.drawableToBase64(mContext, R.drawable.ic_scene_go_home), 1));

    temp.add(temp.size(), new SceneOneKeyResponse(MainApplication.sInstance.getString(R.string.smart_kitchen), "data:image/png;base64," +
      d.i.a.a.d.m.q.AppUtils.drawableToBase64(mContext, R.drawable.ic_scene_kitchen), 3));

    // The "whole" entry reuses the leave-home icon.
    temp.add(temp.size(), new SceneOneKeyResponse(MainApplication.sInstance.getString(R.string.whole), "data:image/png;base64," +
      d.i.a.a.d.m.q.AppUtils.drawableToBase64(mContext, R.drawable.ic_scene_leave_home), -1));

    oneKeySceneList.addAll(oneKeySceneList.size(), temp);
    anynetAdapter = new OneKeyAdapter(mContext, oneKeySceneList, R.layout.item_fragment_scene_anynet);
    mAnynetTypeListView.setAdapter(anynetAdapter);
    // SceneFragmentCallback receives this fragment, so taps on strip items can reach its members.
    anynetAdapter.listener = new SceneFragmentCallback(SceneFragment.this);

    newRuleAdapter = new NewPlayAdapter(mContext, newPlayList, R.layout.item_fragment_scene_new_rule);
    mNewRuleListView.setAdapter(newRuleAdapter);
    mNewRuleListView.setOnItemClickListener(new SceneItemClickListener(SceneFragment.this));

    swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Refresh reloads all three sections, and showNewPlay stops the spinner. Without a login
        // the spinner is stopped at once, since no response would arrive to stop it.
        if (MainApplication.sInstance.getLoginInfo() != null) {
          ((ScenePresenter) newPlayPresenter).loadNewPlay();
          ((ScenePresenter) anynetPresenter).loadScenes(false);
          loadSceneList(false);
        } else {
          swipeLayout.setRefreshing(false);
        }
      }
    });
  }

  /**
   * Requests linkage rules with the arguments 0 and 999, passing the flag through.
   */
  public final void loadSceneList(boolean isLoading) {
    ((ScenePresenter) sceneListPresenter).loadLinkageRules(isLoading, 0, 999);
  }

  /**
   * Static so callers holding a fragment reference can run a scene. It builds {"msgId", "action":
   * "sceneTriggerSend", "params": {uid, sceneId}}, serializes it with JsonUtils2, sends it through
   * the fragment's sendCommand, and shows a please-wait toast. The toast appears right after
   * sending, not on any reply.
   */
  public static void triggerScene(SceneFragment fragment, String id, String uid) {
    HashMap<String, Object> dataMap = Logger2.hashMapOf("uid", uid, "sceneId", id);
    HashMap<String, Object> hashMap = new HashMap<>();
    // sMsgId is only read here, not advanced.
    hashMap.put("msgId", MainApplication.sMsgId);
    hashMap.put("action", "sceneTriggerSend");
    hashMap.put("params", dataMap);
    fragment.sendCommand(JsonUtils2.toJson(hashMap));
    ToastUtils2.show(fragment.mContext, MainApplication.sInstance.getString(R.string.executing_the_scene_please_wait));
  }

  @Override
  public void showOneKeyDeleted(SceneArrayResponse sceneArrayResponse) {
    List<SceneOneKeyResponse> sceneOneKeyResponses = sceneArrayResponse.getSceneOneKeyResponse();
    oneKeySceneList.clear();
    for (SceneOneKeyResponse response : sceneOneKeyResponses) {
      String sceneName = response.getSceneName();
    }
    SceneOneKeyResponse goHome = null;
    SceneOneKeyResponse awayHome = null;
    SceneOneKeyResponse smartKitchen = null;

    // Server scenes are matched to the three fixed slots by comparing with the localized names, so
    // a match depends on the device language. If two entries share a name, the later one wins.
    for (int i = 0; i < sceneOneKeyResponses.size(); i++) {
      SceneOneKeyResponse sceneOneKeyResponse = sceneOneKeyResponses.get(i);
      if (sceneOneKeyResponse.getSceneName().equals(MainApplication.sInstance.getString(R.string.get_home))) {
        goHome = sceneOneKeyResponse;
      } else if (sceneOneKeyResponse.getSceneName().equals(MainApplication.sInstance.getString(R.string.be_away_from_home))) {
        awayHome = sceneOneKeyResponse;
      } else if (sceneOneKeyResponse.getSceneName().equals(MainApplication.sInstance.getString(R.string.smart_kitchen))) {
        smartKitchen = sceneOneKeyResponse;
      }
    }

    // Any fixed slot the server did not return gets a local placeholder with the matching type
    // (home 1, away 2, kitchen 3), so the strip always starts with these three.
    if (null == goHome) {
      goHome = new SceneOneKeyResponse();
      goHome.setSceneName(MainApplication.sInstance.getString(R.string.get_home));
      goHome.setIcon("data:image/png;base64," + d.i.a.a.d.m.q.AppUtils.drawableToBase64(mContext, R.drawable.ic_scene_go_home));
      goHome.setOneKeyType(1);
    }

    if (null == awayHome) {
      awayHome = new SceneOneKeyResponse();
      awayHome.setSceneName(MainApplication.sInstance.getString(R.string.be_away_from_home));
      awayHome.setIcon("data:image/png;base64," + d.i.a.a.d.m.q.AppUtils.drawableToBase64(mContext, R.drawable.ic_scene_leave_home));
      awayHome.setOneKeyType(2);
    }

    if (null == smartKitchen) {
      smartKitchen = new SceneOneKeyResponse();
      smartKitchen.setSceneName(MainApplication.sInstance.getString(R.string.smart_kitchen));
      smartKitchen.setOneKeyType(3);
    }
    // The kitchen icon is always swapped for the local drawable, including on a scene the server
    // returned.
    smartKitchen.setIcon("data:image/png;base64,"+ d.i.a.a.d.m.q.AppUtils.drawableToBase64(mContext,  R.drawable.ic_scene_kitchen));

    // The strip order here is home, away, kitchen, which differs from initData's away, home,
    // kitchen.
    oneKeySceneList.add(goHome);
    oneKeySceneList.add(awayHome);
    oneKeySceneList.add(smartKitchen);

    ArrayList<SceneOneKeyResponse> sceneOneKeyResponseArrayList = new ArrayList<>();
    // Appends at most two further server scenes in response order. For example, a response of [A,
    // home, B, C] yields home (server), away (default), kitchen (default), A, B, whole.
    if (!sceneOneKeyResponses.isEmpty()) {
      for (SceneOneKeyResponse sceneOneKeyResponse : sceneOneKeyResponses) {
        // Home, away and kitchen are skipped here by comparing with the localized strings.
        if (!sceneOneKeyResponse.getSceneName().equals(MainApplication.sInstance.getString(R.string.be_away_from_home))
            && !sceneOneKeyResponse.getSceneName().equals(MainApplication.sInstance.getString(R.string.get_home))
            && !sceneOneKeyResponse.getSceneName().equals(MainApplication.sInstance.getString(R.string.smart_kitchen))) {
          sceneOneKeyResponseArrayList.add(sceneOneKeyResponse);
        }
        // The size check runs after each candidate, so the loop stops as soon as two extra scenes
        // have been taken.
        if (sceneOneKeyResponseArrayList.size() == 2) {
          break;
        }
      }
    }
    oneKeySceneList.addAll(sceneOneKeyResponseArrayList);
    // The "whole" entry is always last, so the strip holds four to six entries.
    SceneOneKeyResponse whole =
      new SceneOneKeyResponse(MainApplication.sInstance.getString(R.string.whole), "data:image/png;base64," +
      d.i.a.a.d.m.q.AppUtils.drawableToBase64(mContext, R.drawable.ic_scene_leave_home), -1);
    oneKeySceneList.add(oneKeySceneList.size(), whole);
    anynetAdapter.notifyDataSetChanged();
  }

  @Override
  public void showNewPlay(NewPlayResponse newPlayResponse) {
    // A null response, null content or empty content hides the new-play section.
    if (newPlayResponse != null && newPlayResponse.getContent() != null && newPlayResponse.getContent().size() >= 1) {
      mLLNewPlay.setVisibility(View.VISIBLE);
      newPlayList.clear();
      newPlayList.addAll(newPlayResponse.getContent());
      newRuleAdapter.notifyDataSetChanged();
      // Both branches stop the refresh spinner, so any new-play response ends a pull-to-refresh.
      swipeLayout.setRefreshing(false);
    } else {
      mLLNewPlay.setVisibility(View.GONE);
      swipeLayout.setRefreshing(false);
    }
  }
}
