/*
 * Shows a bottom-anchored list of gateways for adding a sub-device and starts the sub-device
 * network screen when the chosen gateway is online. onCreate builds the list and its adapter, and
 * the generated binding forwards clicks on both the cancel and confirm buttons to onViewClicked.
 * The dialog must be created with an AddDevicesActivity as its context, because the confirm path
 * casts the context and reads that activity's products and selected gateway for the launched
 * screen.
 */
package com.belvara.iot.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import butterknife.OnClick;

import com.kunluiot.app.R;
import com.belvara.iot.bean.GatewayResponse;
import com.belvara.iot.presentation.ui.device.AddDevicesActivity;
import com.belvara.iot.presentation.ui.device.SubDeviceConfigNetworkActivity;

import app.ui.dialog.GatewaySelectItemClickListener;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.ViewHolder;
import app.common.json.JsonUtils2;
import app.common.json.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class SelectGatewayDialog extends Dialog {
  @BindView(R.id.dialog_title_name)
  public TextView mTvName;
  @BindView(R.id.dialog_lv_list)
  public ListView mListView;
  public ArrayList<GatewayResponse> gateways = new ArrayList<>();
  public GatewaySelectListener selectListener = null;
  public GatewayAdapter2 adapter;
  public Context context;
  /**
   * Read on confirm; while it is null, confirm just closes the dialog.
   */
  public GatewayResponse selectedGateway = null;

  public SelectGatewayDialog(Context context) {
    super(context, R.style.normal_dialog);
    this.context = context;
  }

  @Override
  public void dismiss() {
    super.dismiss();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_select_gateway);
    ButterKnife.bind(this);

    // The adapter wraps the same gateways list that the dialog holds.
    adapter = new GatewayAdapter2(context, gateways, R.layout.dialog_select_room_item);

    mListView.setAdapter(adapter);
    mListView.setOnItemClickListener(new GatewaySelectItemClickListener(this));
  }

  @Override
  public void show() {
    // The window is adjusted only after super.show() so the window and its attributes exist.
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
    this.onWindowAttributesChanged(lp);
    // A tap outside the window cancels the dialog without any callback.
    this.setCanceledOnTouchOutside(true);
  }

  @OnClick({R.id.dialog_btn_cancel, R.id.dialog_btn_login})
  public void onViewClicked(View view) {
    // Cancel clicks, and confirm clicks with no listener, skip straight to the dismiss at the end.
    if (view.getId() == R.id.dialog_btn_login && selectListener != null) {
      GatewayResponse gateway = this.selectedGateway;
      if (gateway != null) {
        // Only an online gateway can take a sub-device: its screen asks it to search for one of the product
        if (gateway.isOnline()) {
          // The listener is called before the intent reads the activity's productsBean and
          // selectedGateway fields; the extras come from those fields, not from the dialog's
          // gateway.
          selectListener.onGatewaySelected(gateway);
          // The cast throws ClassCastException if the dialog was opened from any other context.
          AddDevicesActivity activity = (AddDevicesActivity) context;
          activity.startActivity(new Intent(activity, SubDeviceConfigNetworkActivity.class)
              .putExtra("products", activity.productsBean).putExtra("gateway", activity.selectedGateway));
        } else {
          // An offline gateway gets only a toast, and the dialog still closes below.
          ToastUtils2.show(context, R.string.gateway_offline);
        }
      }
    }
    // Reached on every path, so the dialog closes after any button click.
    dismiss();
  }

  public interface GatewaySelectListener {
    void onGatewaySelected(GatewayResponse gateway);
  }

  public class GatewayAdapter2 extends BaseRecyclerAdapter {
    public GatewayAdapter2(Context context, List<GatewayResponse> list, int itemLayoutId) {
      super(context, list, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder vh, Object item, int position) {
      GatewayResponse info = (GatewayResponse) item;
      JsonUtils2.printJson(info);
      TextView name = (TextView) vh.getView(R.id.dialog_item_tv_name);
      ImageView checkBox = (ImageView) vh.getView(R.id.dialog_iv_check_box);
      if (info.isSelect()) {
        checkBox.setVisibility(View.VISIBLE);
        checkBox.setImageResource(R.drawable.ic_check_box_checked);
      } else {
        checkBox.setVisibility(View.GONE);
        checkBox.setImageResource(R.drawable.ic_check_box_unchecked);
      }
      // A gateway with no name of its own is labelled with its product's Chinese product name.
      if (TextUtils.isEmpty(info.getName())) {
        name.setText(info.getProductName().getZh_CN());
      } else {
        name.setText(info.getName());
      }
    }
  }
}
