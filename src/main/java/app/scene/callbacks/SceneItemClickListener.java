/*
 * Opens an editor prefilled from the clicked entry of SceneFragment's newPlayList, chosen by the
 * entry's control type. Type "0" builds a SceneOneKeyResponse for AddOneTouchSceneActivity, and
 * type "1" builds a SceneLinkageResponse for AddLinkageSceneActivity. Any other value opens
 * nothing. Both intents carry addNewPlay set to true next to the built response.
 */
package app.scene.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kunluiot.app.R;
import com.belvara.iot.bean.AddOneKeySceneBean;
import com.belvara.iot.bean.ConditionListBean;
import com.belvara.iot.bean.IftttTasksBean;
import com.belvara.iot.bean.NewPlayResponse;
import com.belvara.iot.bean.SceneLinkageResponse;
import com.belvara.iot.bean.SceneOneKeyResponse;
import com.belvara.iot.presentation.ui.scene.AddLinkageSceneActivity;
import com.belvara.iot.presentation.ui.scene.AddOneTouchSceneActivity;
import com.belvara.iot.presentation.ui.scene.SceneFragment;


/**
 * @description: 点击事件
 */
public class SceneItemClickListener implements AdapterView.OnItemClickListener{
    private final SceneFragment fragment;

    public SceneItemClickListener(SceneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NewPlayResponse.ContentBean bean = fragment.newPlayList.get(position);
        // The switch compares strings, so the control type must be exactly "0" or "1". A null
        // control type throws NullPointerException before any case is tried.
        switch (bean.getControlType()) {
            case "0":
                Intent intent = new Intent(fragment.mContext, AddOneTouchSceneActivity.class)
                        .putExtra("addNewPlay", true);
                SceneOneKeyResponse sceneOneKeyResponse = new SceneOneKeyResponse();
                sceneOneKeyResponse.setObjectId(bean.getObjectId());
                sceneOneKeyResponse.setSceneId(bean.getSceneId());
                sceneOneKeyResponse.setSceneName(bean.getSceneName());
                sceneOneKeyResponse.setPid(bean.getPid());
                sceneOneKeyResponse.setDesc(bean.getDesc());
                sceneOneKeyResponse.setShowType(bean.getShowType());
                sceneOneKeyResponse.setSceneSort(bean.getSceneSort());
                sceneOneKeyResponse.setCreateTime(bean.getCreateTime());
                sceneOneKeyResponse.setUpdateTime(bean.getUpdateTime());
                // Every task is marked with fix "1" before the list is set on the response. The
                // list must not be null, because its size is read directly.
                for (int i = 0; i < bean.getSceneTaskList().size(); i++) {
                    bean.getSceneTaskList().get(i).setFix("1");
                }
                sceneOneKeyResponse.setSceneTaskList(bean.getSceneTaskList());
                // The icon is always ic_scene_11, turned into a string by drawableToBase64 and
                // prefixed with a PNG data-URI header. The one-key type is set to 0.
                sceneOneKeyResponse.setIcon("data:image/png;base64," + d.i.a.a.d.m.q.AppUtils.drawableToBase64(fragment.mContext, R.drawable.ic_scene_11));
                sceneOneKeyResponse.setOneKeyType(0);
                fragment.startActivity(intent.putExtra("sceneOneKeyBean", sceneOneKeyResponse));
				break;
            case "1":
                Intent linkageIntent = new Intent(fragment.mContext, AddLinkageSceneActivity.class)
                        .putExtra("addNewPlay", true);
                SceneLinkageResponse sceneLinkageResponse = new SceneLinkageResponse();
                sceneLinkageResponse.setObjectId(bean.getObjectId());
                sceneLinkageResponse.setPid(bean.getPid());
                // The field names differ between the two beans: sceneId becomes ruleId, sceneName
                // becomes ruleName, sceneSort becomes ruleSort and enable becomes enabled.
                sceneLinkageResponse.setRuleId(bean.getSceneId());
                sceneLinkageResponse.setRuleName(bean.getSceneName());
                sceneLinkageResponse.setIftttType(bean.getIftttType());
                sceneLinkageResponse.setTriggerType(bean.getTriggerType());
                sceneLinkageResponse.setConditionLogic(bean.getConditionLogic());
                sceneLinkageResponse.setPushMsg(bean.getPushMsg());
                sceneLinkageResponse.setSmsPushMsg(bean.getSmsPushMsg());
                sceneLinkageResponse.setCronExpr(bean.getCronExpr());
                sceneLinkageResponse.setTimeZoneOffset(bean.getTimeZoneOffset());
                sceneLinkageResponse.setSetRing(bean.getSetRing());
                sceneLinkageResponse.setUndoRing(bean.getUndoRing());
                sceneLinkageResponse.setDesc(bean.getDesc());
                sceneLinkageResponse.setIntervalTime(bean.getIntervalTime());
                sceneLinkageResponse.setRuleSort(bean.getSceneSort());
                sceneLinkageResponse.setCreateTime(bean.getCreateTime());
                sceneLinkageResponse.setUpdateTime(bean.getUpdateTime());
                sceneLinkageResponse.setEnabled(bean.getEnable());
                // Conditions and tasks are both marked with fix "1" before being set on the
                // response, as the one-touch tasks are. Both lists must be non-null for their
                // loops.
                for (int i = 0; i < bean.getConditionList().size(); i++) {
                    bean.getConditionList().get(i).setFix("1");
                }
                sceneLinkageResponse.setConditionList(bean.getConditionList());
                for (int i = 0; i < bean.getIftttTasks().size(); i++) {
                    bean.getIftttTasks().get(i).setFix("1");
                }
                sceneLinkageResponse.setIftttTasks(bean.getIftttTasks());
                fragment.startActivity(linkageIntent.putExtra("sceneLinkage", sceneLinkageResponse));
				break;
        }
    }
}
