/*
 * Shows a mixed list of collected albums and songs. Each entry picks its layout from its item
 * type, and each layout has a checkbox that toggles collection. Two local lists filled from
 * CollectManager decide the checked state. A click updates the matching list at once and asks
 * CollectManager to add or cancel on the server.
 */
package com.fy.bsm.ui.main.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fy.bsm.R;
import com.fy.bsm.bean.AlbumBean;
import com.fy.bsm.bean.SongBean;
import com.fy.bsm.manager.CollectManager;
import com.fy.bsm.util.BSLog;
import com.fy.bsm.util.CalculationUtil;
import com.fy.bsm.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCollectAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private String TAG = MyCollectAdapter.class.getSimpleName();

    /**
     * Albums and songs are tracked in separate lists. Both are matched by text against their
     * string form.
     */
    private List<AlbumBean> checkedAlbumItems;
    private List<SongBean> checkedSongItems;

    public MyCollectAdapter() {
        // Type 0 uses the album row layout and type 1 the song row layout. Each entity's
        // getItemType must return one of these for its row to bind.
        addItemType(0, R.layout.item_album_raking);
        addItemType(1, R.layout.item_collect_song);
    }

    /**
     * Both lists are cleared before refilling, so repeated calls reflect only CollectManager's
     * current contents.
     */
    public void setCheckedItems() {
        if (checkedAlbumItems == null) {
            checkedAlbumItems = new ArrayList<>();
        }
        checkedAlbumItems.clear();
        List<AlbumBean> albumBeanList = CollectManager.getInstance().getCollectAlbumList();
        checkedAlbumItems.addAll(albumBeanList);
        if (checkedSongItems == null) {
            checkedSongItems = new ArrayList<>();
        }
        checkedSongItems.clear();
        List<SongBean> songBeanList = CollectManager.getInstance().getSongBeanList();
        checkedSongItems.addAll(songBeanList);
    }


    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // The view type picks the branch, and the instanceof check makes sure the entity fits. A
        // mismatched pair, or any other type, binds nothing.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 0: {
                if (item instanceof AlbumBean) {
                    render(holder, (AlbumBean) item);
                }
                break;
            }
            case 1: {
                if (item instanceof SongBean) {
                    render(holder, (SongBean) item);
                }
                break;
            }
        }

    }

    private void render(BaseViewHolder holder, SongBean songBean) {
        TextView tvNumOrName = holder.getView(R.id.tvNumOrName);
        TextView tvPlayNum = holder.getView(R.id.tvPlayNum);
        CheckBox checkBox = holder.getView(R.id.cbSelect);
        checkBox.setChecked(true);
        // Addition runs left to right, so the position is incremented as a number before the text
        // is joined. Position 0 becomes "1 " followed by the name.
        tvNumOrName.setText(holder.getAdapterPosition() + 1 + " " + songBean.getName());
        tvPlayNum.setText(CalculationUtil.playerCount(songBean.getPlayCount()));
        if (checkBox != null) {
            // The match is the same substring test used by the album rows, here against the song
            // list's string form.
            if (checkedSongItems != null && checkedSongItems.toString().contains(songBean.equalsStr())) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            // The listener is reassigned on each bind because recycled views would otherwise act
            // on a previous song.
            checkBox.setOnClickListener(v -> {

                if (checkedSongItems == null) {
                    checkedSongItems = new ArrayList<>();
                }
                // A song not in the list is added and collected; one already in it is removed and
                // cancelled. The checkbox state is set by hand to match.
                if (!checkedSongItems.toString().contains(songBean.equalsStr())) {
                    checkedSongItems.add(songBean);
                    checkBox.setChecked(true);
                    //添加收藏
                    CollectManager.getInstance().requestAddCollection(songBean);
                } else {
                    checkedSongItems.remove(songBean);
                    checkBox.setChecked(false);
                    //取消收藏
                    CollectManager.getInstance().requestCancelCollect(songBean);
                }
            });
        }
    }

    /**
     * Albums are bound the same way as AlbumAdapter rows, but they are checked against
     * checkedAlbumItems.
     */
    private void render(BaseViewHolder holder, AlbumBean item) {
        ImageView ivHead = holder.getView(R.id.ivHead);
        TextView tvName = holder.getView(R.id.tvName);
        TextView tvNumber = holder.getView(R.id.tvNumber);
        TextView tvPlayNum = holder.getView(R.id.tvPlayNum);
        CheckBox checkBox = holder.getView(R.id.cbSelect);

        GlideUtils.loadImage(ivHead, item.getIcon());
        tvName.setText(item.getName());
        tvNumber.setText("共" + item.getMusicCount() + "首");
        tvPlayNum.setText(CalculationUtil.playerCount(item.getPlayCount()));
        BSLog.d(TAG, "item.equals() = " + item.equalsStr());
        if (checkBox != null) {
            if (checkedAlbumItems != null && checkedAlbumItems.toString().contains(item.equalsStr())) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            checkBox.setOnClickListener(v -> {
                if (checkedAlbumItems == null) {
                    checkedAlbumItems = new ArrayList<>();
                }
                // The album is toggled in checkedAlbumItems first, then the matching server
                // request is made through CollectManager.
                if (!checkedAlbumItems.toString().contains(item.equalsStr())) {
                    checkedAlbumItems.add(item);
                    checkBox.setChecked(true);
                    BSLog.d(TAG, " =======1====== ");
                    //添加收藏
                    CollectManager.getInstance().requestAddCollection(item);
                } else {
                    checkedAlbumItems.remove(item);
                    checkBox.setChecked(false);
                    BSLog.d(TAG, " =======2====== ");
                    //取消收藏
                    CollectManager.getInstance().requestCancelCollect(item);
                }
            });
        }
    }


}
