/*
 * Shows a bottom-anchored, full-width dialog that lists families, marks one of them as selected
 * and reports the choice. onCreate inflates the layout, binds the views and wraps the families
 * list in an adapter, so setFamilies and selectFamily work only after the dialog has been created.
 * The confirm button in the generated binding passes selectedFamily and selectedIndex to the
 * FamilySelectListener and then closes the dialog. Every dismiss also calls the listener's
 * onDismiss.
 */
package com.belvara.iot.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kunluiot.app.R;
import com.belvara.iot.bean.FamilyResponse;

import app.ui.dialog.FamilySelectItemClickListener;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectFamilyDialog extends Dialog {
  @BindView(R.id.dialog_title_name)
  public TextView mTvName;
  @BindView(R.id.dialog_lv_list)
  public ListView mListView;
  /**
   * setFamilies refills this list object in place rather than replacing it, so the adapter built
   * in onCreate keeps pointing at it.
   */
  public ArrayList<FamilyResponse> families = new ArrayList<>();
  public FamilySelectListener selectListener = null;
  public FamilyAdapter adapter;
  public Context context;
  /**
   * Reported by the confirm button; it stays null, and selectedIndex stays 0, until something
   * assigns them.
   */
  public FamilyResponse selectedFamily = null;
  public int selectedIndex = 0;

  public SelectFamilyDialog(Context context) {
    super(context, R.style.normal_dialog);
    this.context = context;
  }

  /**
   * Marks the entry whose familyId equals that of the given family and clears the mark on all
   * others. The family and its id must be non-null, and the adapter must exist.
   */
  public void selectFamily(FamilyResponse family) {
    this.selectedFamily = family;
    for (int i = 0; i < families.size(); i++) {
      if (selectedFamily.getFamilyId().equals(families.get(i).getFamilyId())) {
        families.get(i).setSelect(true);
      } else {
        families.get(i).setSelect(false);
      }
    }
    // Refreshes the rows so that only the marked entry shows its check icon.
    adapter.notifyDataSetChanged();
  }

  @Override
  public void dismiss() {
    super.dismiss();
    // Called on every dismiss, so after a confirm the listener gets onFamilySelected first and
    // then onDismiss.
    if (selectListener != null)
      selectListener.onDismiss();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_select_room);
    // Binding must come before the adapter setup below, which uses mListView.
    ButterKnife.bind(this);

    adapter = new FamilyAdapter(context, families, R.layout.dialog_select_room_item);

    mListView.setAdapter(adapter);
    mListView.setOnItemClickListener(new FamilySelectItemClickListener(this));
  }

  @Override
  public void show() {
    // The window attributes are changed after super.show(), once the window exists and onCreate
    // has run.
    super.show();

    Window window = this.getWindow();
    window.setWindowAnimations(R.style.main_menu_animstyle);
    window.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams lp = window.getAttributes();
    window.setGravity(Gravity.BOTTOM);
    lp.x = 0;
    lp.y = 0;
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    // Applies the edited attributes, which pin the dialog to the bottom edge at full width and the
    // height of its content.
    this.onWindowAttributesChanged(lp);
    this.setCanceledOnTouchOutside(true);
  }

  public void setTitleName(CharSequence title) {
    // A null or empty title hides the title view instead of showing it blank.
    if (TextUtils.isEmpty(title)) {
      mTvName.setVisibility(View.GONE);
    } else {
      mTvName.setVisibility(View.VISIBLE);
      mTvName.setText(title);
    }
  }

  public void setFamilies(ArrayList<FamilyResponse> families) {
    // A null argument leaves the current list unchanged, while an empty one clears it.
    if (families == null) return;
    this.families.clear();
    this.families.addAll(families);
    adapter.notifyDataSetChanged();
  }

  public interface FamilySelectListener {
    void onFamilySelected(FamilyResponse family, int index);

    void onDismiss();
  }

  public class FamilyAdapter extends BaseRecyclerAdapter {
    public FamilyAdapter(Context context, List<FamilyResponse> list, int itemLayoutId) {
      super(context, list, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder vh, Object item, int position) {
      FamilyResponse info = (FamilyResponse) item;
      TextView name = (TextView) vh.getView(R.id.dialog_item_tv_name);
      ImageView checkBox = (ImageView) vh.getView(R.id.dialog_iv_check_box);
      // Unselected rows hide the icon entirely; the unchecked image is set only in case the view
      // is shown again.
      if (info.isSelect()) {
        checkBox.setVisibility(View.VISIBLE);
        checkBox.setImageResource(R.drawable.ic_check_box_checked);
      } else {
        checkBox.setVisibility(View.GONE);
        checkBox.setImageResource(R.drawable.ic_check_box_unchecked);
      }
      name.setText(info.getFamilyName());
    }
  }
}
