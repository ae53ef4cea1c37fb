/*
 * Shows the files of one folder, newest first, with each file's name in a plain text row.
 * newInstance stores the folder path in the fragment's arguments. initView puts an adapter over
 * the shared files list, and initData then fills that list through reload. reload can be called
 * again at any time: it rebuilds the list from disk and tells the adapter to redraw.
 */
package com.belvara.iot.presentation.ui.camera;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.kunluiot.app.R;

import app.common.ui.base.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The local album's list: the files saved in one folder (snapshots or recordings), newest first.
 */
public class LocalPhotoFragment extends BaseFragment {
    /**
     * Argument key for the folder path that newInstance writes and reload reads.
     */
    public static final String ARG_DIR = "dir";

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    /**
     * The adapter reads this list directly, so whatever changes it must notify the adapter
     * afterwards, as reload does.
     */
    public final List<File> files = new ArrayList<>();

    /**
     * The path is stored in the arguments rather than in a field, so it is still there when the
     * system recreates the fragment.
     */
    public static LocalPhotoFragment newInstance(String dir) {
        LocalPhotoFragment fragment = new LocalPhotoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DIR, dir);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_local_photo;
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row is a bare TextView built in code, with 24 pixels of padding on every
                // side.
                TextView name = new TextView(parent.getContext());
                name.setPadding(24, 24, 24, 24);
                return new RecyclerView.ViewHolder(name) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(files.get(position).getName());
            }

            @Override
            public int getItemCount() {
                return files.size();
            }
        });
    }

    @Override
    public void initData() {
        reload();
    }

    /** Lists the folder again (after a scan or a new file). */
    public void reload() {
        // Cleared first, so a missing argument or an unreadable folder leaves the list empty
        // rather than stale.
        files.clear();
        String dir = getArguments() == null ? null : getArguments().getString(ARG_DIR);
        // listFiles gives null when the path isn't a directory or can't be read; either way the
        // list stays empty.
        File[] found = dir == null ? null : new File(dir).listFiles();
        if (found != null) {
            files.addAll(Arrays.asList(found));
            // Sorts by modification time in descending order: files last modified at 200 and 100
            // show as 200 first, then 100.
            Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        }
        // Skips the notify when reload runs before initView has bound the list and set its
        // adapter.
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) mRecyclerView.getAdapter().notifyDataSetChanged();
    }
}
