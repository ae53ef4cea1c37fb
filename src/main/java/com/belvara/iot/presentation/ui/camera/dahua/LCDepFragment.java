/*
 * Shows one weekday's time slots from a shared LCDepTime schedule in a list and lets the user add
 * or delete slots. refreshAdapter picks that weekday's list by dayType and reorders it in place:
 * slots that are not deletable come first, then deletable ones, each group ascending by start
 * time. On the first call it builds a DepAdapter with a footer and a long-press handler; on later
 * calls it gives the reordered list to the existing adapter. The footer opens SelectTimeSlotDialog
 * wired to AddTimeSlotListener, and a long press on a deletable slot opens a confirm dialog backed
 * by DeleteTimeSlotTask. timeTable and dayType must be set, as newInstance does, before
 * refreshAdapter runs.
 */
package com.belvara.iot.presentation.ui.camera.dahua;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kunluiot.app.R;
import com.belvara.iot.MainApplication;
import com.belvara.iot.bean.camera.LCDepTime;
import com.belvara.iot.presentation.ui.camera.album.utils.ToastUtil;
import com.belvara.iot.view.dialog.SelectTimeSlotDialog;

import app.ui.dialog.DialogHelper;
import app.camera.ui.callback.AddTimeSlotListener;
import app.camera.ui.callback.DeleteTimeSlotTask;
import app.ui.base.BaseWebSocketFragment;
import app.ui.helper.DateFormatUtils;
import app.ui.helper.ListDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class LCDepFragment extends BaseWebSocketFragment {

    /**
     * Weekday selector: 1 is Monday through 7 is Sunday, as every switch in refreshAdapter maps
     * it. Any other value matches no case, so no list is sorted or shown for it.
     */
    public int dayType;
    /**
     * 定义一个全局的日期全排班
     */
    public volatile LCDepTime timeTable = null;

    /**
     * Bound from R.id.rv in the fg_lcdep layout. initRecyclerView gives it a layout manager and
     * divider, and refreshAdapter gives it its adapter.
     */
    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;
    /**
     * Null until the first refreshAdapter call builds it. Later calls find it non-null and only
     * swap in the reordered list, so the footer view and the long-press listener are attached once
     * per adapter.
     */
    public BaseQuickAdapter adapter;


    @Override
    public int getLayoutId() {
        // Layout inflated for this fragment; it must contain the view with id rv that
        // mRecyclerView is bound to.
        return R.layout.fg_lcdep;
    }

    /**
     * Sets the fields directly on the new instance. The same LCDepTime object is referenced, not
     * copied, so the in-place sorting done by the sort methods is seen by anyone else holding that
     * schedule.
     */
    public static LCDepFragment newInstance(LCDepTime timeTable, int dayType) {
        LCDepFragment newFragment = new LCDepFragment();
        newFragment.timeTable = timeTable;
        newFragment.dayType = dayType;
        return newFragment;
    }

    /**
     * Generic row adapter for any of the seven weekday bean types. The type parameter is
     * unchecked, so convert tests the runtime class of each item; an item of any other type leaves
     * the row's text as the layout sets it.
     */
    public static class DepAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

        public DepAdapter(final int layoutResId, List<T> datas) {
            super(layoutResId, datas);
        }

        /**
         * Renders one slot as "start-end", plus the linkage_time string when the slot is not
         * deletable. Only the R.id.tv text of the item_depset row is set.
         */
        @Override
        public void convert(BaseViewHolder helper, T item) {
            if (item instanceof LCDepTime.MondayListBean) {
                LCDepTime.MondayListBean data = (LCDepTime.MondayListBean) item;
                // Both times are cut to the length of the start string minus three characters,
                // joined by a dash. Example: start "08:00:00" has length 8, so substring(0, 5)
                // gives "08:00"; with end "09:30:00" the row reads "08:00-09:30". A start shorter
                // than three characters would make the index negative and throw.
                helper.setText(R.id.tv, data.getStart().substring(0, data.getStart().length() - 3) + "-" + data.getEnd().substring(0, data.getStart().length() - 3)+(data.isDeletable()?"": MainApplication.sInstance.getString(R.string.linkage_time)));
            } else if (item instanceof LCDepTime.TuesdayListBean) {
                LCDepTime.TuesdayListBean data = (LCDepTime.TuesdayListBean) item;
                // Same formatting as the Monday branch, for a Tuesday bean; the bean classes share
                // no common type here, so each needs its own cast.
                helper.setText(R.id.tv, data.getStart().substring(0, data.getStart().length() - 3) + "-" + data.getEnd().substring(0, data.getStart().length() - 3)+(data.isDeletable()?"": MainApplication.sInstance.getString(R.string.linkage_time)));
            } else if (item instanceof LCDepTime.WednesdayListBean) {
                LCDepTime.WednesdayListBean data = (LCDepTime.WednesdayListBean) item;
                // Wednesday bean: same start/end trimming and linkage_time suffix as above.
                helper.setText(R.id.tv, data.getStart().substring(0, data.getStart().length() - 3) + "-" + data.getEnd().substring(0, data.getStart().length() - 3)+(data.isDeletable()?"": MainApplication.sInstance.getString(R.string.linkage_time)));
            } else if (item instanceof LCDepTime.ThursdayListBean) {
                LCDepTime.ThursdayListBean data = (LCDepTime.ThursdayListBean) item;
                // Thursday bean: identical formatting rule; a change to the row text must be made
                // in all seven branches.
                helper.setText(R.id.tv, data.getStart().substring(0, data.getStart().length() - 3) + "-" + data.getEnd().substring(0, data.getStart().length() - 3)+(data.isDeletable()?"": MainApplication.sInstance.getString(R.string.linkage_time)));
            } else if (item instanceof LCDepTime.FridayListBean) {
                LCDepTime.FridayListBean data = (LCDepTime.FridayListBean) item;
                // Friday bean, formatted the same way as the other weekdays.
                helper.setText(R.id.tv, data.getStart().substring(0, data.getStart().length() - 3) + "-" + data.getEnd().substring(0, data.getStart().length() - 3)+(data.isDeletable()?"": MainApplication.sInstance.getString(R.string.linkage_time)));
            } else if (item instanceof LCDepTime.SaturdayListBean) {
                LCDepTime.SaturdayListBean data = (LCDepTime.SaturdayListBean) item;
                // Saturday bean, same trimming by the start string's length minus three.
                helper.setText(R.id.tv, data.getStart().substring(0, data.getStart().length() - 3) + "-" + data.getEnd().substring(0, data.getStart().length() - 3)+(data.isDeletable()?"": MainApplication.sInstance.getString(R.string.linkage_time)));
            } else if (item instanceof LCDepTime.SundayListBean) {
                LCDepTime.SundayListBean data = (LCDepTime.SundayListBean) item;
                // Sunday bean, last branch; the suffix comes from MainApplication.sInstance, so
                // the application instance must exist when rows are bound.
                helper.setText(R.id.tv, data.getStart().substring(0, data.getStart().length() - 3) + "-" + data.getEnd().substring(0, data.getStart().length() - 3)+(data.isDeletable()?"": MainApplication.sInstance.getString(R.string.linkage_time)));
            }

        }
    }

    /**
     * Reorders Monday's slots so that every slot that is not deletable comes before every
     * deletable one, with each group ascending by start time. Example: deletable 10:00, fixed
     * 12:00, deletable 08:00, fixed 09:00 become fixed 09:00, fixed 12:00, deletable 08:00,
     * deletable 10:00. timeTable must be non-null, since it is dereferenced on the first line.
     */
    public final void sortMondayList() {
        List<LCDepTime.MondayListBean> mondayList = timeTable.getMondayList();
        // An empty list is left as it is and the setter is not called.
        if (!mondayList.isEmpty()) {
            // Splitting first keeps the deletable flag as the primary key; the time comparison
            // below only ever runs inside one group, and each group keeps its input order until
            // sorted.
            List<LCDepTime.MondayListBean> mondayListNotDeletable = new ArrayList<>();
            List<LCDepTime.MondayListBean> mondayListDeletable = new ArrayList<>();
            for (int i = 0; i < mondayList.size(); i++) {
                if (mondayList.get(i).isDeletable()) {
                    mondayListDeletable.add(mondayList.get(i));
                } else {
                    mondayListNotDeletable.add(mondayList.get(i));
                }
            }
            // Exchange sort: for each position i, every later element j with an earlier start is
            // swapped into i, so after pass i the slot at i holds the smallest start among the
            // remaining ones. The loop bound size() - 1 makes a group of zero or one element skip
            // sorting.
            int i, j;
            for (i = 0; i < mondayListNotDeletable.size() - 1; i++) {
                for (j = i + 1; j < mondayListNotDeletable.size(); j++) {
                    // Start strings are parsed to milliseconds on every comparison, so a group of
                    // n slots parses about n*(n-1) strings; the comparison relies on
                    // parseDateTimeToMillis giving a value ordered the same way as the times.
                    long t1 = DateFormatUtils.parseDateTimeToMillis(mondayListNotDeletable.get(i).getStart());
                    long t2 = DateFormatUtils.parseDateTimeToMillis(mondayListNotDeletable.get(j).getStart());
                    // Only a strictly later start swaps, so two slots with the same start are
                    // never swapped with each other directly.
                    if (t1 > t2) {
                        LCDepTime.MondayListBean temp = mondayListNotDeletable.get(j);
                        mondayListNotDeletable.set(j, mondayListNotDeletable.get(i));
                        mondayListNotDeletable.set(i, temp);
                    }
                }
            }
            // The deletable group is sorted by the same rule, independently of the fixed group.
            for (i = 0; i < mondayListDeletable.size() - 1; i++) {
                for (j = i + 1; j < mondayListDeletable.size(); j++) {
                    long t1 = DateFormatUtils.parseDateTimeToMillis(mondayListDeletable.get(i).getStart());
                    long t2 = DateFormatUtils.parseDateTimeToMillis(mondayListDeletable.get(j).getStart());
                    if (t1 > t2) {
                        LCDepTime.MondayListBean temp = mondayListDeletable.get(j);
                        mondayListDeletable.set(j, mondayListDeletable.get(i));
                        mondayListDeletable.set(i, temp);
                    }
                }
            }
            // The list taken from timeTable is cleared and refilled in place rather than replaced,
            // so an adapter that already holds this list object sees the new order after
            // setNewData or a refresh.
            mondayList.clear();
            mondayList.addAll(mondayListNotDeletable);
            mondayList.addAll(mondayListDeletable);
            // Hands the reordered list back to the schedule through its setter.
            timeTable.setMondayList(mondayList);
        }
    }

    /**
     * Tuesday version of the same two-group reordering: fixed slots first, then deletable ones,
     * each ascending by parsed start time.
     */
    public final void sortTuesdayList() {
        List<LCDepTime.TuesdayListBean> tuesdayList = timeTable.getTuesdayList();
        // Empty list: nothing is split, sorted or written back.
        if (!tuesdayList.isEmpty()) {
            List<LCDepTime.TuesdayListBean> tuesdayListNotDeletable = new ArrayList<>();
            List<LCDepTime.TuesdayListBean> tuesdayListDeletable = new ArrayList<>();
            for (int i = 0; i < tuesdayList.size(); i++) {
                if (tuesdayList.get(i).isDeletable()) {
                    tuesdayListDeletable.add(tuesdayList.get(i));
                } else {
                    tuesdayListNotDeletable.add(tuesdayList.get(i));
                }
            }
            int i, j;
            // Sorts the not-deletable Tuesday slots with the same exchange sort used for Monday.
            for (i = 0; i < tuesdayListNotDeletable.size() - 1; i++) {
                for (j = i + 1; j < tuesdayListNotDeletable.size(); j++) {
                    long t1 = DateFormatUtils.parseDateTimeToMillis(tuesdayListNotDeletable.get(i).getStart());
                    long t2 = DateFormatUtils.parseDateTimeToMillis(tuesdayListNotDeletable.get(j).getStart());
                    if (t1 > t2) {
                        LCDepTime.TuesdayListBean temp = tuesdayListNotDeletable.get(j);
                        tuesdayListNotDeletable.set(j, tuesdayListNotDeletable.get(i));
                        tuesdayListNotDeletable.set(i, temp);
                    }
                }
            }
            // Then the deletable Tuesday slots, sorted on their own.
            for (i = 0; i < tuesdayListDeletable.size() - 1; i++) {
                for (j = i + 1; j < tuesdayListDeletable.size(); j++) {
                    long t1 = DateFormatUtils.parseDateTimeToMillis(tuesdayListDeletable.get(i).getStart());
                    long t2 = DateFormatUtils.parseDateTimeToMillis(tuesdayListDeletable.get(j).getStart());
                    if (t1 > t2) {
                        LCDepTime.TuesdayListBean temp = tuesdayListDeletable.get(j);
                        tuesdayListDeletable.set(j, tuesdayListDeletable.get(i));
                        tuesdayListDeletable.set(i, temp);
                    }
                }
            }
            // Refills the original Tuesday list in place, fixed group before deletable group.
            tuesdayList.clear();
            tuesdayList.addAll(tuesdayListNotDeletable);
            tuesdayList.addAll(tuesdayListDeletable);
            timeTable.setTuesdayList(tuesdayList);
        }
    }

    /**
     * Wednesday version of the reordering; same preconditions, timeTable must be non-null.
     */
    public final void sortWednesdayList() {
        List<LCDepTime.WednesdayListBean> wednesdayList = timeTable.getWednesdayList();
        // Skips all work when Wednesday has no slots.
        if (!wednesdayList.isEmpty()) {
            List<LCDepTime.WednesdayListBean> wednesdayListNotDeletable = new ArrayList<>();
            List<LCDepTime.WednesdayListBean> wednesdayListDeletable = new ArrayList<>();
            for (int i = 0; i < wednesdayList.size(); i++) {
                if (wednesdayList.get(i).isDeletable()) {
                    wednesdayListDeletable.add(wednesdayList.get(i));
                } else {
                    wednesdayListNotDeletable.add(wednesdayList.get(i));
                }
            }
            int i, j;
            // Fixed Wednesday slots ordered by start, smallest first.
            for (i = 0; i < wednesdayListNotDeletable.size() - 1; i++) {
                for (j = i + 1; j < wednesdayListNotDeletable.size(); j++) {
                    long t1 = DateFormatUtils.parseDateTimeToMillis(wednesdayListNotDeletable.get(i).getStart());
                    long t2 = DateFormatUtils.parseDateTimeToMillis(wednesdayListNotDeletable.get(j).getStart());
                    if (t1 > t2) {
                        LCDepTime.WednesdayListBean temp = wednesdayListNotDeletable.get(j);
                        wednesdayListNotDeletable.set(j, wednesdayListNotDeletable.get(i));
                        wednesdayListNotDeletable.set(i, temp);
                    }
                }
            }
            // Deletable Wednesday slots ordered the same way.
            for (i = 0; i < wednesdayListDeletable.size() - 1; i++) {
                for (j = i + 1; j < wednesdayListDeletable.size(); j++) {
                    long t1 = DateFormatUtils.parseDateTimeToMillis(wednesdayListDeletable.get(i).getStart());
                    long t2 = DateFormatUtils.parseDateTimeToMillis(wednesdayListDeletable.get(j).getStart());
                    if (t1 > t2) {
                        LCDepTime.WednesdayListBean temp = wednesdayListDeletable.get(j);
                        wednesdayListDeletable.set(j, wednesdayListDeletable.get(i));
                        wednesdayListDeletable.set(i, temp);
                    }
                }
            }
            // Rewrites the Wednesday list object so the fixed slots lead.
            wednesdayList.clear();
            wednesdayList.addAll(wednesdayListNotDeletable);
            wednesdayList.addAll(wednesdayListDeletable);
            timeTable.setWednesdayList(wednesdayList);
        }
    }

    /**
     * Thursday version of the two-group reordering by deletable flag, then start time.
     */
    public final void sortThursdayList() {
        List<LCDepTime.ThursdayListBean> thursdayList = timeTable.getThursdayList();
        // No slots on Thursday leaves the list and the schedule untouched.
        if (!thursdayList.isEmpty()) {
            List<LCDepTime.ThursdayListBean> thursdayListNotDeletable = new ArrayList<>();
            List<LCDepTime.ThursdayListBean> thursdayListDeletable = new ArrayList<>();
            for (int i = 0; i < thursdayList.size(); i++) {
                if (thursdayList.get(i).isDeletable()) {
                    thursdayListDeletable.add(thursdayList.get(i));
                } else {
                    thursdayListNotDeletable.add(thursdayList.get(i));
                }
            }
            int i, j;
            // Exchange sort over the fixed Thursday slots.
            for (i = 0; i < thursdayListNotDeletable.size() - 1; i++) {
                for (j = i + 1; j < thursdayListNotDeletable.size(); j++) {
                    long t1 = DateFormatUtils.parseDateTimeToMillis(thursdayListNotDeletable.get(i).getStart());
                    long t2 = DateFormatUtils.parseDateTimeToMillis(thursdayListNotDeletable.get(j).getStart());
                    if (t1 > t2) {
                        LCDepTime.ThursdayListBean temp = thursdayListNotDeletable.get(j);
                        thursdayListNotDeletable.set(j, thursdayListNotDeletable.get(i));
                        thursdayListNotDeletable.set(i, temp);
                    }
                }
            }
            // Exchange sort over the deletable Thursday slots.
            for (i = 0; i < thursdayListDeletable.size() - 1; i++) {
                for (j = i + 1; j < thursdayListDeletable.size(); j++) {
                    long t1 = DateFormatUtils.parseDateTimeToMillis(thursdayListDeletable.get(i).getStart());
                    long t2 = DateFormatUtils.parseDateTimeToMillis(thursdayListDeletable.get(j).getStart());
                    if (t1 > t2) {
                        LCDepTime.ThursdayListBean temp = thursdayListDeletable.get(j);
                        thursdayListDeletable.set(j, thursdayListDeletable.get(i));
                        thursdayListDeletable.set(i, temp);
                    }
                }
            }
            // Same in-place rewrite as the other weekdays, fixed group first.
            thursdayList.clear();
            thursdayList.addAll(thursdayListNotDeletable);
            thursdayList.addAll(thursdayListDeletable);
            timeTable.setThursdayList(thursdayList);
        }
    }

    /**
     * Friday version of the reordering; the order it produces is the order in which rows and
     * long-press positions line up.
     */
    public final void sortFridayList() {
        List<LCDepTime.FridayListBean> fridayList = timeTable.getFridayList();
        // Empty Friday list: no change.
        if (!fridayList.isEmpty()) {
            List<LCDepTime.FridayListBean> fridayListNotDeletable = new ArrayList<>();
            List<LCDepTime.FridayListBean> fridayListDeletable = new ArrayList<>();
            for (int i = 0; i < fridayList.size(); i++) {
                if (fridayList.get(i).isDeletable()) {
                    fridayListDeletable.add(fridayList.get(i));
                } else {
                    fridayListNotDeletable.add(fridayList.get(i));
                }
            }
            int i, j;
            // Orders the fixed Friday slots by parsed start.
            for (i = 0; i < fridayListNotDeletable.size() - 1; i++) {
                for (j = i + 1; j < fridayListNotDeletable.size(); j++) {
                    long t1 = DateFormatUtils.parseDateTimeToMillis(fridayListNotDeletable.get(i).getStart());
                    long t2 = DateFormatUtils.parseDateTimeToMillis(fridayListNotDeletable.get(j).getStart());
                    if (t1 > t2) {
                        LCDepTime.FridayListBean temp = fridayListNotDeletable.get(j);
                        fridayListNotDeletable.set(j, fridayListNotDeletable.get(i));
                        fridayListNotDeletable.set(i, temp);
                    }
                }
            }
            // Orders the deletable Friday slots by parsed start.
            for (i = 0; i < fridayListDeletable.size() - 1; i++) {
                for (j = i + 1; j < fridayListDeletable.size(); j++) {
                    long t1 = DateFormatUtils.parseDateTimeToMillis(fridayListDeletable.get(i).getStart());
                    long t2 = DateFormatUtils.parseDateTimeToMillis(fridayListDeletable.get(j).getStart());
                    if (t1 > t2) {
                        LCDepTime.FridayListBean temp = fridayListDeletable.get(j);
                        fridayListDeletable.set(j, fridayListDeletable.get(i));
                        fridayListDeletable.set(i, temp);
                    }
                }
            }
            // Rewrites the Friday list in place and stores it back below.
            fridayList.clear();
            fridayList.addAll(fridayListNotDeletable);
            fridayList.addAll(fridayListDeletable);
            timeTable.setFridayList(fridayList);
        }
    }

    /**
     * Saturday version of the two-group reordering.
     */
    public final void sortSaturdayList() {
        List<LCDepTime.SaturdayListBean> saturdayList = timeTable.getSaturdayList();
        // Empty Saturday list: nothing happens.
        if (!saturdayList.isEmpty()) {
            List<LCDepTime.SaturdayListBean> saturdayListNotDeletable = new ArrayList<>();
            List<LCDepTime.SaturdayListBean> saturdayListDeletable = new ArrayList<>();
            for (int i = 0; i < saturdayList.size(); i++) {
                if (saturdayList.get(i).isDeletable()) {
                    saturdayListDeletable.add(saturdayList.get(i));
                } else {
                    saturdayListNotDeletable.add(saturdayList.get(i));
                }
            }
            int i, j;
            // Sorts the Saturday slots that cannot be deleted.
            for (i = 0; i < saturdayListNotDeletable.size() - 1; i++) {
                for (j = i + 1; j < saturdayListNotDeletable.size(); j++) {
                    long t1 = DateFormatUtils.parseDateTimeToMillis(saturdayListNotDeletable.get(i).getStart());
                    long t2 = DateFormatUtils.parseDateTimeToMillis(saturdayListNotDeletable.get(j).getStart());
                    if (t1 > t2) {
                        LCDepTime.SaturdayListBean temp = saturdayListNotDeletable.get(j);
                        saturdayListNotDeletable.set(j, saturdayListNotDeletable.get(i));
                        saturdayListNotDeletable.set(i, temp);
                    }
                }
            }
            // Sorts the Saturday slots that can be deleted.
            for (i = 0; i < saturdayListDeletable.size() - 1; i++) {
                for (j = i + 1; j < saturdayListDeletable.size(); j++) {
                    long t1 = DateFormatUtils.parseDateTimeToMillis(saturdayListDeletable.get(i).getStart());
                    long t2 = DateFormatUtils.parseDateTimeToMillis(saturdayListDeletable.get(j).getStart());
                    if (t1 > t2) {
                        LCDepTime.SaturdayListBean temp = saturdayListDeletable.get(j);
                        saturdayListDeletable.set(j, saturdayListDeletable.get(i));
                        saturdayListDeletable.set(i, temp);
                    }
                }
            }
            // Refills the Saturday list, fixed slots first, then deletable ones.
            saturdayList.clear();
            saturdayList.addAll(saturdayListNotDeletable);
            saturdayList.addAll(saturdayListDeletable);
            timeTable.setSaturdayList(saturdayList);
        }
    }

    /**
     * Sunday version of the reordering, used for dayType 7.
     */
    public final void sortSundayList() {
        List<LCDepTime.SundayListBean> sundayList = timeTable.getSundayList();
        // Empty Sunday list: skipped.
        if (!sundayList.isEmpty()) {
            List<LCDepTime.SundayListBean> sundayListNotDeletable = new ArrayList<>();
            List<LCDepTime.SundayListBean> sundayListDeletable = new ArrayList<>();
            for (int i = 0; i < sundayList.size(); i++) {
                if (sundayList.get(i).isDeletable()) {
                    sundayListDeletable.add(sundayList.get(i));
                } else {
                    sundayListNotDeletable.add(sundayList.get(i));
                }
            }
            int i, j;
            // Fixed Sunday slots ascending by start.
            for (i = 0; i < sundayListNotDeletable.size() - 1; i++) {
                for (j = i + 1; j < sundayListNotDeletable.size(); j++) {
                    long t1 = DateFormatUtils.parseDateTimeToMillis(sundayListNotDeletable.get(i).getStart());
                    long t2 = DateFormatUtils.parseDateTimeToMillis(sundayListNotDeletable.get(j).getStart());
                    if (t1 > t2) {
                        LCDepTime.SundayListBean temp = sundayListNotDeletable.get(j);
                        sundayListNotDeletable.set(j, sundayListNotDeletable.get(i));
                        sundayListNotDeletable.set(i, temp);
                    }
                }
            }
            // Deletable Sunday slots ascending by start.
            for (i = 0; i < sundayListDeletable.size() - 1; i++) {
                for (j = i + 1; j < sundayListDeletable.size(); j++) {
                    long t1 = DateFormatUtils.parseDateTimeToMillis(sundayListDeletable.get(i).getStart());
                    long t2 = DateFormatUtils.parseDateTimeToMillis(sundayListDeletable.get(j).getStart());
                    if (t1 > t2) {
                        LCDepTime.SundayListBean temp = sundayListDeletable.get(j);
                        sundayListDeletable.set(j, sundayListDeletable.get(i));
                        sundayListDeletable.set(i, temp);
                    }
                }
            }
            // Puts both Sunday groups back into the original list object in order.
            sundayList.clear();
            sundayList.addAll(sundayListNotDeletable);
            sundayList.addAll(sundayListDeletable);
            timeTable.setSundayList(sundayList);
        }
    }

    /**
     * Sorts the current weekday list, then either builds the adapter once or reloads it. Sorting
     * must come first on both paths, because the long-press handler looks slots up by adapter
     * position in the same timeTable list, so rows and list entries have to be in the same order.
     */
    @Override
    public void refreshAdapter() {
        //日期移位置顶
        if (adapter == null) {
            // The sort call runs before the timeTable null check on the next line, so a null
            // schedule fails inside the sort method rather than producing an empty adapter.
            switch (dayType) {
                case 1:
                    sortMondayList();
                    // The adapter is handed the weekday list itself, so later in-place reordering
                    // of that list changes what the adapter holds.
                    adapter = new DepAdapter<>(R.layout.item_depset, timeTable == null ? null : timeTable.getMondayList());
                    break;
                case 2:
                    sortTuesdayList();
                    adapter = new DepAdapter<>(R.layout.item_depset, timeTable == null ? null : timeTable.getTuesdayList());
                    break;
                case 3:
                    sortWednesdayList();
                    adapter = new DepAdapter<>(R.layout.item_depset, timeTable == null ? null : timeTable.getWednesdayList());
                    break;
                case 4:
                    sortThursdayList();
                    adapter = new DepAdapter<>(R.layout.item_depset, timeTable == null ? null : timeTable.getThursdayList());
                    break;
                case 5:
                    sortFridayList();
                    adapter = new DepAdapter<>(R.layout.item_depset, timeTable == null ? null : timeTable.getFridayList());
                    break;
                case 6:
                    sortSaturdayList();
                    adapter = new DepAdapter<>(R.layout.item_depset, timeTable == null ? null : timeTable.getSaturdayList());
                    break;
                case 7:
                    sortSundayList();
                    adapter = new DepAdapter<>(R.layout.item_depset, timeTable == null ? null : timeTable.getSundayList());
                    break;
            }
            // Attached before the footer and long-click listener are added to the adapter; the
            // adapter object is the same one, so those additions still apply to the list on
            // screen.
            mRecyclerView.setAdapter(adapter);
            //尾布局，点击添加时间
            View footview = LayoutInflater.from(getActivity()).inflate(R.layout.foot_lcdepset, null);
            // The footer row is the add button: tapping it opens the time picker for the weekday
            // held in LCDepSetActivity.selectedTabIndex, which is a static value outside this
            // fragment rather than this fragment's own dayType.
            footview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTimeSelector(LCDepFragment.this, LCDepSetActivity.selectedTabIndex);
                }
            });
            // The footer is added once, with the adapter, so reloads through setNewData do not
            // stack extra footers.
            adapter.addFooterView(footview);
            //长按删除
            adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    // Looks up the pressed slot in the weekday list chosen by dayType; position
                    // indexes that list directly, which matches the rows because the adapter shows
                    // that same sorted list ahead of the footer.
                    switch (dayType) {
                        case 1:
                            // Only deletable slots reach the confirm dialog; fixed slots show the
                            // linkage_time_cannot_be_deleted_here toast and stay as they are.
                            if (timeTable.getMondayList().get(position).isDeletable()) {
                                confirmDelete(LCDepFragment.this, position);
                            } else
                                ToastUtil.showToast(MainApplication.sInstance,MainApplication.sInstance.getString(R.string.linkage_time_cannot_be_deleted_here));
                            break;
                        case 2:
                            if (timeTable.getTuesdayList().get(position).isDeletable()) {
                                confirmDelete(LCDepFragment.this, position);
                            } else
                                ToastUtil.showToast(MainApplication.sInstance, MainApplication.sInstance.getString(R.string.linkage_time_cannot_be_deleted_here));
                            break;
                        case 3:
                            if (timeTable.getWednesdayList().get(position).isDeletable()) {
                                confirmDelete(LCDepFragment.this, position);
                            } else
                                ToastUtil.showToast(MainApplication.sInstance,  MainApplication.sInstance.getString(R.string.linkage_time_cannot_be_deleted_here));
                            break;
                        case 4:
                            if (timeTable.getThursdayList().get(position).isDeletable()) {
                                confirmDelete(LCDepFragment.this, position);
                            } else
                                ToastUtil.showToast(MainApplication.sInstance,  MainApplication.sInstance.getString(R.string.linkage_time_cannot_be_deleted_here));
                            break;
                        case 5:
                            if (timeTable.getFridayList().get(position).isDeletable()) {
                                confirmDelete(LCDepFragment.this, position);
                            } else
                                ToastUtil.showToast(MainApplication.sInstance,  MainApplication.sInstance.getString(R.string.linkage_time_cannot_be_deleted_here));
                            break;
                        case 6:
                            if (timeTable.getSaturdayList().get(position).isDeletable()) {
                                confirmDelete(LCDepFragment.this, position);
                            } else
                                ToastUtil.showToast(MainApplication.sInstance,  MainApplication.sInstance.getString(R.string.linkage_time_cannot_be_deleted_here));
                            break;
                        case 7:
                            if (timeTable.getSundayList().get(position).isDeletable()) {
                                confirmDelete(LCDepFragment.this, position);
                            } else
                                ToastUtil.showToast(MainApplication.sInstance,  MainApplication.sInstance.getString(R.string.linkage_time_cannot_be_deleted_here));
                            break;
                    }
                    // Returns false for every press, whether a dialog or a toast was shown.
                    return false;
                }
            });
        } else {
            // Later refreshes reuse the adapter: the weekday list is re-sorted in place and passed
            // to setNewData, so the footer and long-press listener set up on the first call
            // remain.
            switch (dayType) {
                case 1:
                    sortMondayList();
                    // Unlike the first branch, timeTable is dereferenced here without a null
                    // check, so a schedule must be present by the time of any later refresh.
                    adapter.setNewData(timeTable.getMondayList());
                    break;
                case 2:
                    sortTuesdayList();
                    adapter.setNewData(timeTable.getTuesdayList());
                    break;
                case 3:
                    sortWednesdayList();
                    adapter.setNewData(timeTable.getWednesdayList());
                    break;
                case 4:
                    sortThursdayList();
                    adapter.setNewData(timeTable.getThursdayList());
                    break;
                case 5:
                    sortFridayList();
                    adapter.setNewData(timeTable.getFridayList());
                    break;
                case 6:
                    sortSaturdayList();
                    adapter.setNewData(timeTable.getSaturdayList());
                    break;
                case 7:
                    sortSundayList();
                    adapter.setNewData(timeTable.getSundayList());
                    break;
            }
        }
    }

    /**
     * 删除确认框
     *
     * @param position item序号
     */
    public static void confirmDelete(final LCDepFragment fragment, final int position) {
        // Builds the confirm dialog from the dep_simple_dialog layout, naming its title, cancel
        // and confirm view ids; DeleteTimeSlotTask receives the fragment and the position, which
        // is an index into the sorted weekday list.
        DialogHelper.showCustomDialog(fragment.getActivity(), MainApplication.sInstance.getString(R.string.delete_time_period), R.layout.dep_simple_dialog, R.id.title_tv, R.id.canlce_tv, R.id.sure_tv, new DeleteTimeSlotTask(fragment, position));
    }

    @Override
    public void initRecyclerView() {

        // Vertical linear list, one slot per row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Divider drawn between rows at the height of the dp_0_5 dimension, oriented vertically to
        // match the layout manager.
        ListDividerDecoration listDividerDecoration = new ListDividerDecoration(getActivity(), LinearLayout.VERTICAL, getResources().getDimensionPixelOffset(R.dimen.dp_0_5));
        listDividerDecoration.setDividerColor(getActivity(), R.color.soundcontrol_devider_color);
        // skipCount and the two offsets are set on the decoration before it is added to the list.
        listDividerDecoration.skipCount = 1;
        // Inset from the left by the dp_11_5 dimension, with no inset on the right.
        listDividerDecoration.leftOffset = getResources().getDimensionPixelOffset(R.dimen.dp_11_5);
        listDividerDecoration.rightOffset = 0;
        mRecyclerView.addItemDecoration(listDividerDecoration);
    }

    /**
     * Opens the time-slot picker for the given fragment; the day number passed in is given to
     * AddTimeSlotListener along with the fragment, and the caller here passes the tab index of
     * LCDepSetActivity.
     */
    public static void showTimeSelector(LCDepFragment timeTableFragment, int currentSelectedTabDayType) {
        // The dialog is built on the fragment's activity, so the fragment must be attached when
        // this runs.
        SelectTimeSlotDialog selectTimeSlotDialog = new SelectTimeSlotDialog(timeTableFragment.getActivity());
        selectTimeSlotDialog.show();
        selectTimeSlotDialog.setTitleName(MainApplication.sInstance.getString(R.string.select_the_time));
        // The listener is set after show() and setTitleName, so it is in place only once the
        // dialog is already displayed; anything the dialog reports before this line would find no
        // listener.
        selectTimeSlotDialog.listener = new AddTimeSlotListener(timeTableFragment, currentSelectedTabDayType);
    }
}
