/*
 * A LinearLayoutManager whose layout pass catches an IndexOutOfBoundsException and logs its
 * message instead of letting it crash the list.
 */
package com.fy.bsm.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fy.bsm.util.BSLog;

/**
 * 列表数据在布局过程中被替换时，RecyclerView 会抛出 IndexOutOfBoundsException（Inconsistency detected），
 * 这里捕获并记录它
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = "WrapContentLinearLayoutManager";

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only this exception type is caught; any other error from the layout pass still
            // propagates.
            BSLog.d(TAG, "onLayoutChildren: " + e.getMessage());
        }
    }
}
