/*
 * Each test launches a screen through ServeTestSupport's launch and opens a dialog, popup menu or
 * widget from it with tap or clickRow. It makes a pick there, then asserts what the screen shows
 * and what it keeps or sends. Where the pick must reach the cloud, the test reads the rows of the
 * inherited store, waiting on conditions with waitFor where the result is not there when the tap
 * returns. settle and dimmerAction below replace a turned wheel and the intent the device part
 * builds, so tests skip touch gestures and device lookups.
 */
package com.belvara.iot.uikit;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belvara.iot.bean.DeviceOperationResponse;
import com.belvara.iot.bean.DevicesResponse;
import com.belvara.iot.bean.ProductsBean;
import com.belvara.iot.presentation.ui.camera.AlertSettingsActivity;
import com.belvara.iot.presentation.ui.device.AddDevicesActivity;
import com.belvara.iot.presentation.ui.register.RegisterActivity;
import com.belvara.iot.presentation.ui.sound.AlbumMainActivity;
import com.belvara.iot.presentation.ui.common.FeedbackActivity;
import com.belvara.iot.presentation.ui.scene.AddLinkageSceneActivity;
import com.belvara.iot.presentation.ui.scene.AddOneTouchSceneActivity;
import com.belvara.iot.presentation.ui.scene.AddTimeConditionActivity;
import com.belvara.iot.presentation.ui.scene.OperationFieldsListActivity;
import com.belvara.iot.presentation.ui.scene.OperationLinkageFieldsListActivity;
import com.belvara.iot.presentation.ui.serve.VirtualWaterDispenserActivity;
import com.belvara.iot.serve.ServeTestSupport;
import com.belvara.iot.view.component.AlbumTabView;
import com.belvara.iot.view.component.PickerView;
import com.belvara.iot.view.component.VerificationCodeView;
import com.belvara.iot.view.dialog.SeekBarBottomDialog;
import com.belvara.iot.view.dialog.SeekBarCurtainsBottomDialog;
import com.belvara.iot.view.dialog.SelectGatewayDialog;
import com.belvara.iot.view.dialog.SelectHourDialog;
import com.belvara.iot.view.dialog.SelectTimeSlotDialog;
import com.belvara.iot.view.dialog.SetTemperatureDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kunluiot.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.common.json.JsonUtils2;
import app.ui.dialog.PopupListMenu;
import cloud.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shared dialogs and widgets, each opened from a screen that opens it in the app: the user's pick in the dialog
 * is what the screen shows and sends on.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenDialogsTest extends ServeTestSupport {

    /** Feedback: the product type picked in the bottom list titles the feedback the cloud receives. */
    @Test
    public void theFeedbackTypePickedInItsListTitlesTheFeedback() {
        FeedbackActivity feedback = launch(FeedbackActivity.class, new Intent());
        tap(feedback.findViewById(R.id.item_feedback_type));
        Dialog types = dialog();
        // Row 1 of the type list is the one the screen labels "iOS".
        clickRow((ListView) types.findViewById(R.id.dialog_lv_list), 1);
        // The list dialog's confirm button is dialog_btn_login.
        tap(types.findViewById(R.id.dialog_btn_login));
        assertFalse(types.isShowing());
        assertEquals("iOS", feedback.mViewFeedbackType.getRightText());

        // Phone and content are typed straight into the fields before sending.
        feedback.mEtTelephone.setText("13900000002");
        feedback.mEtFeedbackContent.setText("The app forgets my rooms");
        tap(feedback.findViewById(R.id.tv_send_message));
        // The send does not land in the store by the time tap returns, so the test waits for the
        // first feedback row.
        waitFor("the feedback", () -> !store.table("feedback").isEmpty());
        // The cloud title is the localized ios_feedback string, not the short "iOS" label the row
        // shows.
        assertEquals(text(R.string.ios_feedback), Store.text(store.table("feedback").get(0), "title"));
    }

    /** Water dispenser: the water type chosen in the temperature dialog is what the dispenser shows. */
    @Test
    public void theWaterTypeChosenInTheTemperatureDialogShowsOnTheDispenser() {
        VirtualWaterDispenserActivity water = launch(VirtualWaterDispenserActivity.class, new Intent());
        tap(water.mTabTemperature);
        Dialog temperature = dialog();
        // Tapping the boiling water option picks that type inside the dialog; nothing changes on
        // the screen until confirm.
        tap(temperature.findViewById(R.id.tv_boiling_water));
        tap(temperature.findViewById(R.id.dialog_btn_sure));
        assertFalse(temperature.isShowing());
        assertEquals(text(R.string.boiling_water), water.waterStutas.getText().toString());
        // Confirming also puts the dispenser into its temperature-setting state.
        assertTrue(water.isTemperatureSetting);
        // the next opening of the dialog starts on the water type shown
        tap(water.mTabTemperature);
        tap(water.mTabTemperature);
        // dialog() gives the latest dialog, so this reads the one opened by the taps just above.
        assertEquals(text(R.string.boiling_water), ((SetTemperatureDialog) dialog()).selectedWaterName);
    }

    /**
     * Linkage rule: "all conditions met" picked in the trigger mode dialog becomes the rule's AND logic, and the
     * hours picked in the effective period's hour dialog become its cron and the period shown.
     */
    @Test
    public void theTriggerModeAndThePeriodPickedInTheirDialogsShapeTheRule() {
        AddLinkageSceneActivity add = launch(AddLinkageSceneActivity.class, new Intent());
        tap(add.mItemViewTriggerMode);
        Dialog modes = dialog();
        // Row 1 of the trigger mode list is "all of the following conditions are met".
        clickRow((ListView) modes.findViewById(R.id.dialog_lv_list), 1);
        tap(modes.findViewById(R.id.dialog_btn_login));
        // The folder keeps the logic as the word "AND", while the row shows the localized
        // sentence.
        assertEquals("AND", add.selectedFolder.getConditionLogic());
        assertEquals(text(R.string.all_of_the_following_conditions_are_met), add.mItemViewTriggerMode.getRightText());

        tap(add.findViewById(R.id.item_view_scene_time));
        // next picks up the screen that tapping the scene time row started.
        AddTimeConditionActivity period = next(AddTimeConditionActivity.class);
        tap(period.mItemViewTime);
        SelectHourDialog hours = (SelectHourDialog) dialog();
        // settle is used instead of dragging; both wheels are set before confirming, start first.
        settle(hours.mPVStartHour, "08:00");
        settle(hours.mPVEndHour, "18:00");
        tap(hours.findViewById(R.id.dialog_btn_sure));
        assertEquals("08:00 - 18:00", period.mItemViewTime.getRightText());
        // ll_every_day_check selects all seven days, which appear as MON through SUN in the cron.
        tap(period.findViewById(R.id.ll_every_day_check));
        // btn_create hands the period back to the linkage screen that opened it.
        tap(period.findViewById(R.id.btn_create));

        // Worked example of the seven-field cron (seconds, minutes, hours, day of month, month,
        // weekdays, year): 08:00-18:00 becomes hours 8-17. The hours that start inside the period
        // run from 8 up to 17, and 18 itself falls outside. Seconds and minutes are 0, day of
        // month is "?", and every weekday and year are allowed.
        assertEquals("0 0 8-17 ? * MON,TUE,WED,THU,FRI,SAT,SUN *", add.selectedFolder.getCronExpr());
        // Only the start of the shown text is checked; the text itself is the failure message.
        assertTrue(add.mItemViewSceneTime.getRightText(), add.mItemViewSceneTime.getRightText().startsWith("08:00"));
    }

    /**
     * Effective period: the slot edited in the time slot dialog replaces the row it was opened from; a slot that
     * ends before it starts is refused and the row is kept.
     */
    @Test
    public void theSlotEditedInTheTimeSlotDialogReplacesItsRow() {
        // timeList is the JSON of the existing rows; here one row, 08:00 - 18:00, switched on.
        AddTimeConditionActivity period = launch(AddTimeConditionActivity.class, new Intent().putExtra("isTimeSlot", true)
                .putExtra("timeList", "[{\"time\":\"08:00 - 18:00\",\"isOn\":true}]"));
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this
        // needs the list laid out by the time launch returns.
        tap(period.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit));
        SelectTimeSlotDialog slot = (SelectTimeSlotDialog) dialog();
        // The end-hour wheel opens on the row's end hour, 18.
        assertEquals("18", slot.mPVEndHour.items.get(slot.mPVEndHour.selectedIndex));
        // An end of 07:00 before the 08:00 start is refused on confirm.
        settle(slot.mPVEndHour, "07");
        tap(slot.findViewById(R.id.dialog_btn_sure));
        // The refusal shows as a toast, and the row keeps its old slot.
        assertEquals(text(R.string.start_time_cannot_be_greater_than_end_time), toast());
        assertEquals("08:00 - 18:00", period.timeConditions.get(0).getTime());

        settle(slot.mPVEndHour, "20");
        // 08:00 to 20:30 is a valid slot, so this confirm closes the dialog.
        settle(slot.mPVEndMinute, "30");
        tap(slot.findViewById(R.id.dialog_btn_sure));
        assertFalse(slot.isShowing());
        assertEquals("08:00 - 20:30", period.timeConditions.get(0).getTime());
        // The row and the screen's time item both show the edited slot.
        assertEquals("08:00 - 20:30", period.mItemViewTime.getRightText());
    }

    /** One-touch scene action: the level set on a slider field's seek bar dialog is the value the action sends. */
    @Test
    public void theLevelSetInTheSeekBarDialogIsTheActionsValue() {
        // The one-touch screen is launched first; the saved action is later checked in its
        // sceneItems.
        AddOneTouchSceneActivity add = launch(AddOneTouchSceneActivity.class, new Intent());
        OperationFieldsListActivity action = launch(OperationFieldsListActivity.class, dimmerAction());
        // Row 0 is the brightness field, the only field dimmerAction gives.
        clickRow(action.mListView, 0);
        SeekBarBottomDialog level = (SeekBarBottomDialog) dialog();
        // The dialog opens at 10, the field's minValue.
        assertEquals("10", level.mTvCurrProgress.getText().toString());
        // Progress is set directly on the seek bar rather than dragged.
        level.mSeekBar.setProgress(40);
        tap(level.findViewById(R.id.dialog_btn_login));
        assertFalse(level.isShowing());
        // The field keeps the confirmed level as the string "40".
        assertEquals("40", action.fields.get(0).getSelectValue());

        tap(action.findViewById(R.id.btn_save));
        assertEquals(1, add.sceneItems.size());
        // The action's JSON carries brightness as the number 40, keyed by the field's name; the
        // JSON is the failure message.
        assertTrue(JsonUtils2.toJson(add.sceneItems.get(0)), JsonUtils2.toJson(add.sceneItems.get(0)).contains("\"brightness\":40"));
    }

    /**
     * Adding a ZigBee sub-device: "select gateway" picked in the bottom popup lists the account's gateways from the
     * cloud in the gateway dialog, and the one picked there is the gateway the screen goes on with.
     */
    @Test
    public void theGatewayPickedForASubDeviceComesFromTheCloudsList() {
        // A gateway the signed-in account owns: the owner uid is copied from the inherited account
        // so the cloud lists it for that account.
        JsonObject gateway = new JsonObject();
        gateway.addProperty("devTid", "gw-1");
        gateway.addProperty("name", "Hall gateway");
        gateway.addProperty("devType", "GATEWAY");
        gateway.addProperty("online", true);
        gateway.addProperty("ownerUid", Store.text(account, "uid"));
        store.insert("devices", gateway);
        // A SUB product bound over ZIG_BEE is the kind that needs a gateway.
        ProductsBean product = JsonUtils2.fromJson("{\"mid\":\"m-zb\",\"name\":\"Door sensor\",\"productType\":\"SUB\","
                + "\"bindType\":\"ZIG_BEE\"}", ProductsBean.class);
        AddDevicesActivity add = launch(AddDevicesActivity.class, new Intent().putExtra("productsBean", product));
        // The check box is ticked before the add button is tapped.
        tap(add.findViewById(R.id.ll_check_box));
        tap(add.mBtnAddDevices);
        // The ways to add come in a PopupWindow, taken as the latest one Robolectric saw on the
        // application.
        PopupWindow ways = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Row 0 of the popup is "select gateway"; the pick closes the popup.
        clickRow((ListView) ways.getContentView().findViewById(R.id.listView), 0);
        assertFalse(ways.isShowing());

        // The gateway dialog shows only after the cloud's list arrives, so the test waits for it
        // to be the latest dialog and showing.
        waitFor("the gateways", () -> dialog() instanceof SelectGatewayDialog && dialog().isShowing());
        SelectGatewayDialog gateways = (SelectGatewayDialog) dialog();
        // Exactly one entry: the gateway inserted above.
        assertEquals(1, gateways.gateways.size());
        clickRow(gateways.mListView, 0);
        tap(gateways.findViewById(R.id.dialog_btn_login));
        assertFalse(gateways.isShowing());
        // The screen goes on with the picked gateway, identified by its devTid.
        assertEquals("gw-1", add.selectedGateway.getDevTid());
    }

    /** Camera alarm settings: the tune picked in the popup menu is shown and saved as the camera's alarm music. */
    @Test
    public void theAlarmTunePickedInThePopupMenuIsSavedForTheCamera() {
        JsonObject camera = new JsonObject();
        camera.addProperty("deviceId", "cam-1");
        JsonArray tunes = new JsonArray();
        // Two tunes, each with an id and a name.
        for (String[] t : new String[][]{{"t1", "Bell"}, {"t2", "Lullaby"}}) {
            JsonObject tune = new JsonObject();
            tune.addProperty("id", t[0]);
            tune.addProperty("name", t[1]);
            tunes.add(tune);
        }
        camera.add("musicList", tunes);
        // deepCopy gives musicData an object of its own, so a later write to the current tune
        // cannot change the list entry, or the reverse.
        camera.add("musicData", tunes.get(0).deepCopy());
        store.insert("cameras", camera);
        AlertSettingsActivity settings = launch(AlertSettingsActivity.class, new Intent().putExtra("deviceId", "cam-1"));
        // Loading the settings is asynchronous; the screen is ready once it has taken t1 as the
        // current tune.
        waitFor("the settings", () -> "t1".equals(settings.selectedMusicId));

        tap(settings.findViewById(R.id.music_list));
        // musicPopup is the screen's popup menu; its window and list are read directly.
        PopupListMenu menu = settings.musicPopup;
        assertTrue(menu.popupWindow.isShowing());
        // Row 1 is "Lullaby", whose id is t2.
        clickRow(menu.listView, 1);
        assertEquals("Lullaby", settings.musicName.getText().toString());
        // The save is checked on the camera object the test inserted, by the id of its current
        // tune.
        waitFor("the saved tune", () -> "t2".equals(Store.text(camera.getAsJsonObject("musicData"), "id")));
    }

    /** Register: once the SMS code is sent, the code button counts the minute down, then can be tapped again. */
    @Test
    public void theCodeButtonCountsAMinuteDownOnceTheCodeIsSent() {
        // intoPageType 1 is the extra this test opens the register screen with.
        RegisterActivity register = launch(RegisterActivity.class, new Intent().putExtra("intoPageType", 1));
        VerificationCodeView code = register.mViewSmsCode;
        register.mRegisterNameEt.setText("13900000009");
        tap(code.mFlVerCode);
        // The SMS row shows the code request reached the cloud.
        waitFor("the SMS code", () -> store.first("sms", "phoneNumber", "13900000009") != null);
        // The code button stops being clickable once its countdown starts.
        waitFor("the countdown", () -> !code.mFlVerCode.isClickable());
        // The pattern accepts only "58s" or "59s", so the check holds whether or not a further
        // tick has run when it is read.
        assertTrue(code.mTvVerCode.getText().toString(), code.mTvVerCode.getText().toString().matches("5[89]s"));

        // idleFor advances the looper's clock by 61 seconds and runs each task due on the way,
        // carrying the countdown past its minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(text(R.string.get_captcha), code.mTvVerCode.getText().toString());
        assertTrue(code.mFlVerCode.isClickable());
    }

    /** Albums: the tab tapped turns the pager to its kind's page, and the page swiped to underlines its tab. */
    @Test
    public void theAlbumTabsAndPagesFollowEachOther() {
        // Two batches of the kinds child and yousheng, each with one album whose id is "album-"
        // plus the batch id.
        for (String[] b : new String[][]{{"b1", "child", "Bedtime"}, {"b2", "yousheng", "Stories"}}) {
            JsonObject batch = new JsonObject();
            batch.addProperty("id", b[0]);
            batch.addProperty("type", b[1]);
            batch.addProperty("mouldName", b[2]);
            store.insert("dca_batches", batch);
            JsonObject album = new JsonObject();
            album.addProperty("id", "album-" + b[0]);
            album.addProperty("batch", b[0]);
            store.insert("dca_albums", album);
        }
        AlbumMainActivity albums = launch(AlbumMainActivity.class, new Intent());
        AlbumTabView tabs = albums.albunTabView;
        // The room tab turns the pager to page 1 and moves the underline to itself.
        tap(tabs.mRoomTab);
        assertEquals(1, albums.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, tabs.mRoomTab.mTabLine.getVisibility());
        assertEquals(View.GONE, tabs.mDeviceTab.mTabLine.getVisibility());
        // Each page fragment maps album ids to their batches once its cloud load is done.
        waitFor("the pages", () -> !albums.soundFragment.batchByAlbumId.isEmpty() && !albums.childFragment.batchByAlbumId.isEmpty());
        // The yousheng batch lands on the sound page and the child batch on the child page.
        assertEquals("Stories", albums.soundFragment.batchByAlbumId.get("album-b2").getMouldName());
        assertEquals("Bedtime", albums.childFragment.batchByAlbumId.get("album-b1").getMouldName());

        albums.viewPager.setCurrentItem(0);
        // idle runs what the page change posted before the tab lines are read.
        idle();
        assertEquals(View.VISIBLE, tabs.mDeviceTab.mTabLine.getVisibility());
        assertEquals(View.GONE, tabs.mRoomTab.mTabLine.getVisibility());
    }

    /**
     * Linkage condition on a curtain's position (its product's protocol from the cloud): "between" in the range
     * dialog needs the upper bound above the lower one, and the range set is the condition's value.
     */
    @Test
    public void theRangeSetInTheCurtainDialogIsTheConditionsValue() {
        JsonObject position = new JsonObject();
        position.addProperty("name", "position");
        position.addProperty("desc", "Position");
        // position is an INT field from 0 to 100.
        position.addProperty("dataType", "INT");
        position.addProperty("minValue", 0);
        position.addProperty("maxValue", 100);
        // usedForIFTTT is set on both the field and its command.
        position.addProperty("usedForIFTTT", true);
        JsonObject report = new JsonObject();
        report.addProperty("cmdId", 5);
        report.addProperty("frameType", 1);
        report.addProperty("usedForIFTTT", true);
        report.add("fields", new JsonArray());
        report.getAsJsonArray("fields").add(position);
        JsonObject product = new JsonObject();
        product.addProperty("ppk", "ppk-curtain");
        product.add("protocol", new JsonObject());
        // The protocol is keyed by the command id as a string, "5", under the product's ppk.
        product.getAsJsonObject("protocol").add("5", report);
        store.insert("protocols", product);
        // productPublicKey matches the ppk inserted above; that match is what ties the curtain to
        // the protocol.
        DevicesResponse curtain = JsonUtils2.fromJson("{\"devTid\":\"dev-cur\",\"ctrlKey\":\"key-cur\",\"deviceName\":\"Curtain\","
                + "\"mid\":\"m3\",\"devType\":\"INDEPENDENT\",\"productPublicKey\":\"ppk-curtain\"}", DevicesResponse.class);
        OperationLinkageFieldsListActivity condition = launch(OperationLinkageFieldsListActivity.class, new Intent().putExtra("devices", curtain));
        // The screen loads the protocol asynchronously; the position field is the only field
        // expected.
        waitFor("the protocol", () -> condition.fields.size() == 1);

        clickRow(condition.mListView, 0);
        SeekBarCurtainsBottomDialog range = (SeekBarCurtainsBottomDialog) dialog();
        // rdBetween switches the dialog to a range, which brings the lower and upper seek bars
        // into play.
        tap(range.rdBetween);
        range.dialogSeekBarMini.setProgress(60);
        // A lower bound of 60 with an upper bound of 20 is refused: a toast shows and the dialog
        // stays open.
        range.dialogSeekBarMax.setProgress(20);
        tap(range.findViewById(R.id.dialog_btn_login));
        assertEquals(text(R.string.the_upper_limit_of_interval_cannot_be_greater_than_the_lower_limit), toast());
        assertTrue(range.isShowing());

        range.dialogSeekBarMini.setProgress(20);
        // With 20 below 60 the confirm goes through.
        range.dialogSeekBarMax.setProgress(60);
        tap(range.findViewById(R.id.dialog_btn_login));
        assertFalse(range.isShowing());
        DeviceOperationResponse.FieldsBean field = condition.fields.get(0);
        // The range is stored as "lower,upper".
        assertEquals("20,60", field.getSelectValue());
        // For between the operator is left empty; the range lives in the value alone.
        assertEquals("", field.getOperator());
    }

    /** The wheel settles on text, as when the user has turned it there. */
    private static void settle(PickerView wheel, String text) {
        // Moves the wheel to the item with this text, found in its items.
        wheel.setSelected(text);
        // The listener is then called with the item at selectedIndex, as a finished turn would
        // call it, so the dialog records the pick.
        wheel.selectListener.onSelect(wheel.items.get(wheel.selectedIndex));
    }

    /** A dimmer's brightness, a slider field from 10 to 100, as the device part opens the action screen. */
    private static Intent dimmerAction() {
        // The device as the action screen receives it, with an empty logo and its family and
        // folder names.
        DevicesResponse dimmer = JsonUtils2.fromJson("{\"devTid\":\"dev-dim\",\"ctrlKey\":\"key-dim\",\"deviceName\":\"Dimmer\","
                + "\"logo\":\"\",\"mid\":\"m2\",\"devType\":\"INDEPENDENT\",\"familyName\":\"Home\",\"folderName\":\"root\"}", DevicesResponse.class);
        JsonObject field = new JsonObject();
        field.addProperty("name", "brightness");
        field.addProperty("desc", "Brightness");
        // minValue 10 is the level the seek bar dialog opens at.
        field.addProperty("minValue", 10);
        field.addProperty("maxValue", 100);
        JsonArray fields = new JsonArray();
        fields.add(field);
        JsonObject protocol = new JsonObject();
        protocol.addProperty("cmdId", 3);
        protocol.addProperty("desc", "Dimming");
        protocol.add("fields", fields);
        // The protocol is built as JSON and parsed into ProtocolBean, so its fields come out as
        // the bean's own types. updateIndex -1 is the value this test opens the action screen
        // with.
        return new Intent().putExtra("devices", dimmer)
                .putExtra("protocol", JsonUtils2.fromJson(protocol.toString(), DeviceOperationResponse.ProtocolBean.class))
                .putExtra("updateIndex", -1);
    }
}
