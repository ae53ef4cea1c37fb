/*
 * Lists regions for a picker, with a search box as row 0 and one region row for each following
 * position. Tapping a region posts it on the event bus with code 61 and closes the hosting
 * activity. Typing in the search box filters allRegions, the full copy taken at construction, by
 * country code, name, pinyin and pinyin initials. updateRegions then swaps the result into regions
 * and, when a listener is set, refreshes the host's index bar and item decoration with it.
 * Position 0 always uses the search layout, so regions.get(0) is never displayed as a region.
 */
package app.sound.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.kunluiot.app.R;
import com.belvara.iot.bean.RegionBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

import app.register.RegionSelectListener;

import app.common.log.Logger2;
import app.common.cache.EventBus2;
import app.iot.common.event.message.EventMessage2;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * SearchListener declares no methods; updateRegions casts it to RegionSelectListener to reach
     * the host activity, so any other implementation fails that cast.
     */
    public interface SearchListener {

    }

    public List<RegionBean> regions;
    /**
     * Holds the full list, copied element by element in the constructor; every search filters from
     * it, and clearing the search restores it.
     */
    public List<RegionBean> allRegions = new ArrayList<>();
    public Context context;
    public SearchListener listener;
    public LayoutInflater inflater;

    public ContactsAdapter(Context context, List<RegionBean> data) {
        this.context = context;
        this.regions = data;
        allRegions.addAll(data);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Pushes the new list to the index bar and item decoration before swapping it into the
     * adapter; the caller must call notifyDataSetChanged afterwards.
     */
    public static void updateRegions(ContactsAdapter adapter, List<RegionBean> regions) {
        if (adapter.listener != null) {
            RegionSelectListener listener = (RegionSelectListener) adapter.listener;
            IndexBar indexBar = listener.activity.indexBar;
            indexBar.setmSourceDatas(regions);
            indexBar.invalidate();
            listener.activity.itemDecoration.setmDatas(regions);
        }
        adapter.regions = regions;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so even the search row is not shown.
        return regions != null ? regions.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RegionViewHolder) {
            RegionViewHolder viewHolder = (RegionViewHolder) holder;
            final RegionBean region = regions.get(position);
            viewHolder.nameText.setText(region.getName());
            // The lambda captures the region bound at this moment, not a position, so a later
            // filter cannot shift which region a click reports.
            viewHolder.contentView.setOnClickListener((View.OnClickListener) view -> {
                EventMessage2<RegionBean> msg = new EventMessage2<>();
                msg.data = region;
                msg.code = 61;
                EventBus2.post(msg);
                ((Activity) context).finish();
            });
        } else {
            SearchViewHolder searchHolder = (SearchViewHolder) holder;
            // Builds the hint from the localized search string.
            String hint = Logger2.builder("").append(EventBus2.getContext().getString(R.string.search)).toString();
            SpannableString ss = new SpannableString(hint);
            Drawable drawable =
                EventBus2.getContext().getDrawable(R.drawable.ic_serve_search);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            // The image span covers the hint's first character, drawing the search icon in its
            // place, so the hint needs at least one character.
            ss.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            searchHolder.searchEdit.setHint(ss);
            // A recycled search holder is rebound on every refresh, so the previous watcher is
            // removed first; otherwise watchers would stack up and filter several times per
            // keystroke.
            searchHolder.searchEdit.removeTextChangedListener(searchHolder.watcher);
            searchHolder.searchEdit.addTextChangedListener(searchHolder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    char[] chars = s.toString().toUpperCase().toCharArray();

                    if (chars.length > 0) {
                        List<RegionBean> mNewSelectedCity = new ArrayList<>();
                        // This blank top entry takes index 0, the slot that the search row
                        // occupies on screen.
                        mNewSelectedCity.add((RegionBean) new RegionBean("").setTop(true).setBaseIndexTag(""));
                        boolean isChinese = false;
                        String pinyin = "";
                        String initial = "";
                        // For each typed character this appends its uppercased pinyin and the
                        // first letter of that pinyin, and sets isChinese if any character is
                        // Chinese, which turns off the pinyin matching below.
                        for (char c : chars) {
                            pinyin = Logger2.builder(pinyin).append(Pinyin.toPinyin(c).toUpperCase()).toString();
                            initial = Logger2.builder(initial).append(Pinyin.toPinyin(c).substring(0, 1).toUpperCase()).toString();
                            if (Pinyin.isChinese(c)) {
                                isChinese = true;
                            }
                        }
                        // Regions without a base index pinyin are skipped. The else-if chain adds
                        // each region at most once, trying a country code match, then a name
                        // match, then pinyin matching for non-Chinese input.
                        for (RegionBean region : allRegions) {
                            if (region.getBaseIndexPinyin() == null) {
                                continue;
                            }
                            if (region.getCountryCode().toUpperCase().contains(s.toString().toUpperCase())) {
                                mNewSelectedCity.add(region);
                            } else if (region.getName().toUpperCase().contains(s.toString().toUpperCase())) {
                                mNewSelectedCity.add(region);
                            } else if (!isChinese) {
                                if (region.getBaseIndexPinyin().toUpperCase().startsWith(pinyin)) {
                                    mNewSelectedCity.add(region);
                                } else {
                                    // When a region has no pinyin, its name is used, and it must
                                    // start with the uppercased initials.
                                    String nameStr = region.getPinyin() == null ? region.getName() : region.getPinyin();
                                    if (nameStr.startsWith(initial)) {
                                        mNewSelectedCity.add(region);
                                    }
                                }

                            }
                        }
                        if (!mNewSelectedCity.isEmpty()) {
                            updateRegions(ContactsAdapter.this, mNewSelectedCity);
                        }
                    } else {
                        // Empty text restores the full list.
                        updateRegions(ContactsAdapter.this, allRegions);
                    }
                    // The refresh also rebinds the search row, which replaces its watcher through
                    // the remove-and-add step above.
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                // View type 1 gets a region row; any other type gets the search row.
                return new RegionViewHolder(inflater.inflate(R.layout.item_contacts, parent, false));
            default:
                return new SearchViewHolder(inflater.inflate(R.layout.item_edit_search, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    public static class RegionViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public View contentView;

        public RegionViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.tvCity);
            ImageView mAvatarView = (ImageView) view.findViewById(R.id.ivAvatar);
            contentView = view.findViewById(R.id.content);
        }
    }

    public static class SearchViewHolder extends RecyclerView.ViewHolder {
        public EditText searchEdit;
        public TextWatcher watcher;

        public SearchViewHolder(View view) {
            super(view);
            searchEdit = (EditText) view.findViewById(R.id.contacts_search);
        }
    }
}
