/*
 * Handles the switch, edit and delete buttons on each row of the linkage list in
 * IntelligentLinkageActivity. The row's SceneLinkageResponse is read from activity.scenes by
 * position before the switch. Toggling and deleting go through the activity's presenters cast to
 * ScenePresenter, and editing opens AddLinkageSceneActivity. Any other view id is ignored.
 */
package app.scene.callbacks;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.AddLinkageSceneBean;
import com.belvara.iot.bean.SceneLinkageResponse;
import com.belvara.iot.presentation.ui.scene.AddLinkageSceneActivity;
import com.belvara.iot.presentation.ui.scene.IntelligentLinkageActivity;

import app.scene.linkage.ScenePresenter;
import app.callback2.ResultCallback;
import app.common.json.ToastUtils2;

public class LinkageItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
	private final IntelligentLinkageActivity activity;

	public LinkageItemChildClickListener (final IntelligentLinkageActivity activity) {this.activity = activity;}

	@Override
	public void onItemChildClick (final BaseQuickAdapter adapter, final View view, final int position) {
		final SceneLinkageResponse mSceneResponse = activity.scenes.get(position);
		switch (view.getId()) {
			case R.id.item_on_off:
				// The row being toggled is stored on the activity before the request is sent. The
				// request bean copies the rule's settings, while the rule id and the new state are
				// passed separately. The new state is the opposite of isEnabled.
				activity.togglePosition = position;
				final AddLinkageSceneBean mSceneBean = new AddLinkageSceneBean();
				mSceneBean.setRuleName(mSceneResponse.getRuleName());
				mSceneBean.setTriggerType(mSceneResponse.getTriggerType());
				mSceneBean.setConditionLogic(mSceneResponse.getConditionLogic());
				mSceneBean.setIftttType(mSceneResponse.getIftttType());
				mSceneBean.setTimeZoneOffset(mSceneResponse.getTimeZoneOffset());
				mSceneBean.setCronExpr(mSceneResponse.getCronExpr());
				mSceneBean.setDesc(mSceneResponse.getDesc());
				mSceneBean.setPushMsg(mSceneResponse.getPushMsg());
				mSceneBean.setConditionList(mSceneResponse.getConditionList());
				mSceneBean.setIftttTasks(mSceneResponse.getIftttTasks());
				((ScenePresenter) activity.statusPresenter).updateLinkageScene(MainApplication.sInstance.getString(R.string.please_wait_a_moment),
															mSceneResponse.getRuleId(),
															!mSceneResponse.isEnabled(),
															mSceneBean);
				break;
			case R.id.item_edit:
				// While the list is in edit mode, the editor does not open and a toast is shown
				// instead.
				if (!activity.isEditing) {
					final Intent intent = new Intent(activity, AddLinkageSceneActivity.class);
					intent.putExtra("sceneLinkage", mSceneResponse);
					activity.startActivity(intent);
				} else {
					ToastUtils2.show(activity, MainApplication.sInstance.getString(R.string.please_finish_editing_first));
				}
				break;
			case R.id.item_delete:
				// Nothing is deleted at this point. The deletion is placed in the ResultCallback
				// of the object that showProgressDialog returns, and it runs only when that
				// callback's onResult fires.
				activity.showProgressDialog(activity, MainApplication.sInstance.getString(R.string.delete_this_scene)).resultCallback = new ResultCallback() {
					@Override
					public void onResult () {
						try {
							// Position and rule id are read again when onResult runs and are
							// stored on the activity. Any exception, such as the position no
							// longer being in scenes, is printed and not rethrown.
							activity.deletePosition = position;
							activity.sceneId = activity.scenes.get(position)
														   .getRuleId();
							((ScenePresenter) activity.detailPresenter).deleteLinkageScene(activity.sceneId);
						} catch (final Exception e) {
							e.printStackTrace();
						}
					}
				};
				break;
		}
	}
}
