/*
 * Handles the confirm step of the time-slot picker for one weekday of the fragment's schedule. It
 * joins the picked hour and minute parts into hour:minute:00 text. It rejects a slot whose start
 * is not before its end, and a slot whose start and end both match a slot the adapter already
 * shows. Otherwise it appends a new deletable bean to that day's list in fragment.timeTable, asks
 * the fragment to sort that list, and refills the adapter from it. The weekday comes from the
 * position given at construction, 0 for Monday through 6 for Sunday.
 */
package app.camera.ui.callback;

import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.camera.LCDepTime;
import com.belvara.iot.presentation.ui.camera.album.utils.ToastUtil;
import com.belvara.iot.presentation.ui.camera.dahua.LCDepFragment;
import com.belvara.iot.view.dialog.SelectTimeSlotDialog;

import app.ui.helper.DateFormatUtils;
import app.common.log.Logger2;

import java.util.List;

/**
 * 时间段选择对话框回调
 */
public class AddTimeSlotListener implements SelectTimeSlotDialog.OnTimeSlotSelectListener {
    /**
     * Owner of the adapter, the time table and the per-day sort methods that onConfirm reads and
     * changes; the listener keeps no state of its own besides this and the position.
     */
    public final LCDepFragment fragment;
    /**
     * Selects the weekday branch in onConfirm, 0 for Monday up to 6 for Sunday; any other value
     * still passes through the start-before-end check and then changes nothing.
     */
    public final int position;

    public AddTimeSlotListener(LCDepFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    /**
     * Called with the four picked parts as text. The checks run in a fixed order: end after start,
     * then duplicate, then insert. A failed check shows a toast and returns before the time table
     * or adapter is touched.
     */
    @Override
    public void onConfirm(String startHour, String startMinute, String endHour, String endMinute) {
        // These two strings serve only the millisecond comparisons below; the stored beans get
        // their text from plain concatenation of the same parts in the same hour:minute:00 shape.
        String startTime = Logger2.join(startHour, ":", startMinute, ":00");
        String endTime = Logger2.join(endHour, ":", endMinute, ":00");
        // Equal values are rejected as well as a later start. So 08:00 to 08:00 and 08:30 to 08:00
        // both show the end-time toast, while 08:00 to 08:30 goes on to the duplicate check.
        if (DateFormatUtils.parseDateTimeToMillis(startTime) >= DateFormatUtils.parseDateTimeToMillis(endTime)) {
            ToastUtil.showToast(fragment.getActivity(), MainApplication.sInstance.getString(R.string.the_end_time_must_be_greater_than_the_start_time));
            return;
        }
        switch (position) {
            case 0:
                // The duplicate check reads whatever list the adapter currently holds and treats
                // it as Monday beans, so it relies on the fragment showing the Monday list when
                // position is 0.
                List<LCDepTime.MondayListBean> mondayListData = fragment.adapter.getData();
                for (int i = 0; i < mondayListData.size(); i++) {
                    LCDepTime.MondayListBean item = mondayListData.get(i);
                    // A slot counts as a duplicate only when both its start and its end match an
                    // existing slot in milliseconds. For example, 08:00-09:00 against an existing
                    // 08:30-10:00 is not a duplicate and is added.
                    if (DateFormatUtils.parseDateTimeToMillis(startTime) == DateFormatUtils.parseDateTimeToMillis(item.getStart()) &&
                            DateFormatUtils.parseDateTimeToMillis(endTime) == DateFormatUtils.parseDateTimeToMillis(item.getEnd())) {
                        // The toast appends the existing slot's stored start and end text, joined
                        // by a dash, to the already-exists message.
                        ToastUtil.showToast(fragment.getActivity(), MainApplication.sInstance.getString(R.string.the_current_time_already_exists) + item.getStart() + "-" + item.getEnd());
                        return;
                    }
                }
                // The new bean is built from the raw picked parts rather than the joined strings
                // above; both follow the hour:minute:00 shape.
                LCDepTime.MondayListBean mondayListBean = new LCDepTime.MondayListBean();
                mondayListBean.setStart(startHour + ":" + startMinute + ":00");
                mondayListBean.setEnd(endHour + ":" + endMinute + ":00");
                // Creation time is the current clock in milliseconds, set at the moment of
                // confirm.
                mondayListBean.setCreateTime(System.currentTimeMillis());
                // Slots added through the picker are always marked deletable.
                mondayListBean.setDeletable(true);
                // The new slot is appended to the list held by the time table, and that list is
                // set back on it before sorting.
                List<LCDepTime.MondayListBean> mondayListBeanList = fragment.timeTable.getMondayList();
                mondayListBeanList.add(mondayListBean);
                fragment.timeTable.setMondayList(mondayListBeanList);
                // Sorting runs before the adapter refresh, so the adapter receives the day list in
                // sorted order rather than with the new slot last.
                fragment.sortMondayList();
                fragment.adapter.setNewData(fragment.timeTable.getMondayList());
                break;
            // Tuesday: the same duplicate check, bean build, append, sort and adapter refresh as
            // case 0, using Tuesday beans, getTuesdayList and sortTuesdayList.
            case 1:
                // As with Monday, the adapter data is read as Tuesday beans, so the fragment must
                // be showing the Tuesday list for this position.
                List<LCDepTime.TuesdayListBean> tuesdayListData = fragment.adapter.getData();
                for (int i = 0; i < tuesdayListData.size(); i++) {
                    LCDepTime.TuesdayListBean item = tuesdayListData.get(i);
                    if (DateFormatUtils.parseDateTimeToMillis(startTime) == DateFormatUtils.parseDateTimeToMillis(item.getStart()) &&
                            DateFormatUtils.parseDateTimeToMillis(endTime) == DateFormatUtils.parseDateTimeToMillis(item.getEnd())) {
                        ToastUtil.showToast(fragment.getActivity(), MainApplication.sInstance.getString(R.string.the_current_time_already_exists) + item.getStart() + "-" + item.getEnd());
                        return;
                    }
                }
                LCDepTime.TuesdayListBean tuesdayListBean = new LCDepTime.TuesdayListBean();
                tuesdayListBean.setStart(startHour + ":" + startMinute + ":00");
                tuesdayListBean.setEnd(endHour + ":" + endMinute + ":00");
                tuesdayListBean.setCreateTime(System.currentTimeMillis());
                tuesdayListBean.setDeletable(true);
                List<LCDepTime.TuesdayListBean> tuesdayListBeanList = fragment.timeTable.getTuesdayList();
                tuesdayListBeanList.add(tuesdayListBean);
                fragment.timeTable.setTuesdayList(tuesdayListBeanList);
                fragment.sortTuesdayList();
                fragment.adapter.setNewData(fragment.timeTable.getTuesdayList());
                break;
            // Wednesday: same steps as case 0, reading the adapter as Wednesday beans and updating
            // the Wednesday list of the time table.
            case 2:
                List<LCDepTime.WednesdayListBean> wednesdayListData = fragment.adapter.getData();
                for (int i = 0; i < wednesdayListData.size(); i++) {
                    LCDepTime.WednesdayListBean item = wednesdayListData.get(i);
                    if (DateFormatUtils.parseDateTimeToMillis(startTime) == DateFormatUtils.parseDateTimeToMillis(item.getStart()) &&
                            DateFormatUtils.parseDateTimeToMillis(endTime) == DateFormatUtils.parseDateTimeToMillis(item.getEnd())) {
                        ToastUtil.showToast(fragment.getActivity(), MainApplication.sInstance.getString(R.string.the_current_time_already_exists) + item.getStart() + "-" + item.getEnd());
                        return;
                    }
                }
                LCDepTime.WednesdayListBean wednesdayListBean = new LCDepTime.WednesdayListBean();
                wednesdayListBean.setStart(startHour + ":" + startMinute + ":00");
                wednesdayListBean.setEnd(endHour + ":" + endMinute + ":00");
                wednesdayListBean.setCreateTime(System.currentTimeMillis());
                wednesdayListBean.setDeletable(true);
                List<LCDepTime.WednesdayListBean> wednesdayListBeanList = fragment.timeTable.getWednesdayList();
                wednesdayListBeanList.add(wednesdayListBean);
                fragment.timeTable.setWednesdayList(wednesdayListBeanList);
                // The Wednesday list is sorted before being handed to the adapter, keeping the
                // shown order sorted.
                fragment.sortWednesdayList();
                fragment.adapter.setNewData(fragment.timeTable.getWednesdayList());
                break;
            // Thursday: same steps as case 0 with Thursday beans, the Thursday list and
            // sortThursdayList.
            case 3:
                List<LCDepTime.ThursdayListBean> thursdayListData = fragment.adapter.getData();
                for (int i = 0; i < thursdayListData.size(); i++) {
                    LCDepTime.ThursdayListBean item = thursdayListData.get(i);
                    if (DateFormatUtils.parseDateTimeToMillis(startTime) == DateFormatUtils.parseDateTimeToMillis(item.getStart()) &&
                            DateFormatUtils.parseDateTimeToMillis(endTime) == DateFormatUtils.parseDateTimeToMillis(item.getEnd())) {
                        ToastUtil.showToast(fragment.getActivity(), MainApplication.sInstance.getString(R.string.the_current_time_already_exists) + item.getStart() + "-" + item.getEnd());
                        return;
                    }
                }
                LCDepTime.ThursdayListBean thursdayListBean = new LCDepTime.ThursdayListBean();
                thursdayListBean.setStart(startHour + ":" + startMinute + ":00");
                thursdayListBean.setEnd(endHour + ":" + endMinute + ":00");
                thursdayListBean.setCreateTime(System.currentTimeMillis());
                thursdayListBean.setDeletable(true);
                List<LCDepTime.ThursdayListBean> thursdayListBeanList = fragment.timeTable.getThursdayList();
                thursdayListBeanList.add(thursdayListBean);
                fragment.timeTable.setThursdayList(thursdayListBeanList);
                fragment.sortThursdayList();
                fragment.adapter.setNewData(fragment.timeTable.getThursdayList());
                break;
            // Friday: same steps as case 0 with Friday beans, the Friday list and sortFridayList.
            case 4:
                List<LCDepTime.FridayListBean> fridayListData = fragment.adapter.getData();
                for (int i = 0; i < fridayListData.size(); i++) {
                    LCDepTime.FridayListBean item = fridayListData.get(i);
                    if (DateFormatUtils.parseDateTimeToMillis(startTime) == DateFormatUtils.parseDateTimeToMillis(item.getStart()) &&
                            DateFormatUtils.parseDateTimeToMillis(endTime) == DateFormatUtils.parseDateTimeToMillis(item.getEnd())) {
                        ToastUtil.showToast(fragment.getActivity(), MainApplication.sInstance.getString(R.string.the_current_time_already_exists) + item.getStart() + "-" + item.getEnd());
                        return;
                    }
                }
                LCDepTime.FridayListBean fridayListBean = new LCDepTime.FridayListBean();
                fridayListBean.setStart(startHour + ":" + startMinute + ":00");
                fridayListBean.setEnd(endHour + ":" + endMinute + ":00");
                fridayListBean.setCreateTime(System.currentTimeMillis());
                fridayListBean.setDeletable(true);
                List<LCDepTime.FridayListBean> fridayListBeanList = fragment.timeTable.getFridayList();
                fridayListBeanList.add(fridayListBean);
                fragment.timeTable.setFridayList(fridayListBeanList);
                fragment.sortFridayList();
                fragment.adapter.setNewData(fragment.timeTable.getFridayList());
                break;
            // Saturday: same steps as case 0 with Saturday beans, the Saturday list and
            // sortSaturdayList.
            case 5:
                List<LCDepTime.SaturdayListBean> saturdayListData = fragment.adapter.getData();
                for (int i = 0; i < saturdayListData.size(); i++) {
                    LCDepTime.SaturdayListBean item = saturdayListData.get(i);
                    if (DateFormatUtils.parseDateTimeToMillis(startTime) == DateFormatUtils.parseDateTimeToMillis(item.getStart()) &&
                            DateFormatUtils.parseDateTimeToMillis(endTime) == DateFormatUtils.parseDateTimeToMillis(item.getEnd())) {
                        ToastUtil.showToast(fragment.getActivity(), MainApplication.sInstance.getString(R.string.the_current_time_already_exists) + item.getStart() + "-" + item.getEnd());
                        return;
                    }
                }
                LCDepTime.SaturdayListBean saturdayListBean = new LCDepTime.SaturdayListBean();
                saturdayListBean.setStart(startHour + ":" + startMinute + ":00");
                saturdayListBean.setEnd(endHour + ":" + endMinute + ":00");
                saturdayListBean.setCreateTime(System.currentTimeMillis());
                saturdayListBean.setDeletable(true);
                List<LCDepTime.SaturdayListBean> saturdayListBeanList = fragment.timeTable.getSaturdayList();
                saturdayListBeanList.add(saturdayListBean);
                fragment.timeTable.setSaturdayList(saturdayListBeanList);
                fragment.sortSaturdayList();
                fragment.adapter.setNewData(fragment.timeTable.getSaturdayList());
                break;
            // Sunday, the last valid position 6: same steps as case 0 with Sunday beans, the
            // Sunday list and sortSundayList.
            case 6:
                List<LCDepTime.SundayListBean> sundayListData = fragment.adapter.getData();
                for (int i = 0; i < sundayListData.size(); i++) {
                    LCDepTime.SundayListBean item = sundayListData.get(i);
                    if (DateFormatUtils.parseDateTimeToMillis(startTime) == DateFormatUtils.parseDateTimeToMillis(item.getStart()) &&
                            DateFormatUtils.parseDateTimeToMillis(endTime) == DateFormatUtils.parseDateTimeToMillis(item.getEnd())) {
                        ToastUtil.showToast(fragment.getActivity(), MainApplication.sInstance.getString(R.string.the_current_time_already_exists) + item.getStart() + "-" + item.getEnd());
                        return;
                    }
                }
                LCDepTime.SundayListBean sundayListBean = new LCDepTime.SundayListBean();
                sundayListBean.setStart(startHour + ":" + startMinute + ":00");
                sundayListBean.setEnd(endHour + ":" + endMinute + ":00");
                sundayListBean.setCreateTime(System.currentTimeMillis());
                sundayListBean.setDeletable(true);
                List<LCDepTime.SundayListBean> sundayListBeanList = fragment.timeTable.getSundayList();
                sundayListBeanList.add(sundayListBean);
                fragment.timeTable.setSundayList(sundayListBeanList);
                fragment.sortSundayList();
                fragment.adapter.setNewData(fragment.timeTable.getSundayList());
                break;
            // A position outside 0 to 6 ends here, leaving the time table and adapter unchanged
            // and showing no toast.
            default:
                break;
        }
    }

    /**
     * Closing the picker without confirming needs no action, so nothing in the fragment changes.
     */
    @Override
    public void onDismiss() {

    }
}
