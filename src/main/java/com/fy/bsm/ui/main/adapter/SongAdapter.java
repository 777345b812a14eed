/*
 * Shows an album's songs as numbered rows, each with a play count and a collect checkbox. The row
 * of the song the music player has current gets a grey background. Checked state comes from a
 * local list filled from CollectManager's songs. A click updates this list and asks CollectManager
 * to add or cancel the collection.
 */
package com.fy.bsm.ui.main.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fy.bsm.R;
import com.fy.bsm.bean.SongBean;
import com.fy.bsm.manager.CollectManager;
import com.fy.bsm.util.BSLog;
import com.music.player.lib.manager.MusicPlayerManager;

import java.util.ArrayList;
import java.util.List;

public class SongAdapter extends BaseQuickAdapter<SongBean, BaseViewHolder> {
    /**
     * The tag uses the fully qualified class name.
     */
    private String TAG = SongAdapter.class.getName();
    private List<SongBean> checkedItems;


    public SongAdapter() {
        super(R.layout.item_album_song, null);
    }

    /**
     * Clears and reloads the list so it matches CollectManager's collected songs exactly.
     */
    public void setCheckedItems() {
        if (checkedItems == null) {
            checkedItems = new ArrayList<>();
        }
        checkedItems.clear();
        List<SongBean> songBeanList = CollectManager.getInstance().getSongBeanList();
        checkedItems.addAll(songBeanList);
    }

    @Override
    protected void convert(BaseViewHolder holder, SongBean item) {
        TextView tvNumOrName = holder.getView(R.id.tvNumOrName);
        TextView tvPlayNum = holder.getView(R.id.tvPlayNum);
        CheckBox checkBox = holder.getView(R.id.cbSelect);
        // The row number is the 1-based position. Position 2 shows "3 " followed by the song name.
        tvNumOrName.setText(holder.getAdapterPosition() + 1 + " " + item.getName());
        // The raw play count is shown unformatted, followed by the unit text.
        tvPlayNum.setText(item.getPlayCount() + "次");
        ConstraintLayout clSongItem = holder.getView(R.id.clSongItem);
        // When no player instance exists, neither background is set, so the row keeps whatever
        // background it had before.
        if (MusicPlayerManager.getInstance() != null) {
            // Highlight the song that is currently playing
            if (MusicPlayerManager.getInstance().getCurrentPlayerID() == item.getId()) {
                clSongItem.setBackgroundResource(R.color.color_D9D9D9);
            } else {
                clSongItem.setBackgroundResource(R.color.white);
            }
        }

        if (checkBox != null) {
            // A song counts as checked when its equalsStr text occurs inside the list's joined
            // string form.
            if (checkedItems != null && checkedItems.toString().contains(item.equalsStr())) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            // The listener is rebound on each bind so the recycled checkbox refers to this row's
            // song.
            checkBox.setOnClickListener(v -> {
                if (checkedItems == null) {
                    checkedItems = new ArrayList<>();
                }
                // A missing song is added and collected, and a present one is removed and
                // cancelled. The local list is updated before the request finishes.
                if (!checkedItems.toString().contains(item.equalsStr())) {
                    checkedItems.add(item);
                    checkBox.setChecked(true);
                    BSLog.d(TAG, " =======1====== ");
                    //添加收藏
                    CollectManager.getInstance().requestAddCollection(item);
                } else {
                    checkedItems.remove(item);
                    checkBox.setChecked(false);
                    BSLog.d(TAG, " =======2====== ");
                    //取消收藏
                    CollectManager.getInstance().requestCancelCollect(item);
                }
            });
        }
    }
}
