/*
 * Shows ranking-style album rows with a cover, a name, a song count and a formatted play count.
 * Each row also has a checkbox that shows whether the album is collected and toggles that state.
 * The checked state comes from a local list filled from CollectManager. A click updates this list
 * at once and then asks CollectManager to add or cancel the collection on the server.
 */
package com.fy.bsm.ui.main.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fy.bsm.R;
import com.fy.bsm.bean.AlbumBean;
import com.fy.bsm.manager.CollectManager;
import com.fy.bsm.util.BSLog;
import com.fy.bsm.util.CalculationUtil;
import com.fy.bsm.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends BaseQuickAdapter<AlbumBean, BaseViewHolder> {
    private String TAG = AlbumAdapter.class.getSimpleName();

    /**
     * This list mirrors the collected albums. It is looked up by text matching against its string
     * form, not by equals.
     */
    private List<AlbumBean> checkedItems;

    public AlbumAdapter() {
        // The adapter starts with no data; rows are supplied later.
        super(R.layout.item_album_raking, null);
    }

    /**
     * Adds the collected albums currently held by CollectManager. Entries already in the list are
     * kept, and nothing is cleared first.
     */
    public void setCheckedItems() {
        if (checkedItems == null) {
            checkedItems = new ArrayList<>();
        }
        List<AlbumBean> albumBeanList = CollectManager.getInstance().getCollectAlbumList();
        BSLog.d(TAG, "albumBeanList = " + albumBeanList.toString());
        checkedItems.addAll(albumBeanList);
    }

    @Override
    protected void convert(BaseViewHolder holder, AlbumBean item) {
        ImageView ivHead = holder.getView(R.id.ivHead);
        TextView tvName = holder.getView(R.id.tvName);
        TextView tvNumber = holder.getView(R.id.tvNumber);
        TextView tvPlayNum = holder.getView(R.id.tvPlayNum);
        CheckBox checkBox = holder.getView(R.id.cbSelect);

        GlideUtils.loadImage(ivHead, item.getIcon());
        tvName.setText(item.getName());
        tvNumber.setText("共" + item.getMusicCount() + "首");
        tvPlayNum.setText(CalculationUtil.playerCount(item.getPlayCount()));

        if (checkBox != null) {
            // Membership is tested on the list's toString, which joins the text of each element. A
            // row counts as checked when its equalsStr text appears anywhere in that string.
            if (checkedItems != null && checkedItems.toString().contains(item.equalsStr())) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            // The listener is set again on every bind so that a recycled checkbox acts on the item
            // now shown.
            checkBox.setOnClickListener(v -> {
                if (checkedItems == null) {
                    checkedItems = new ArrayList<>();
                }
                // If the album is missing, it is added and a collection request is sent. Otherwise
                // it is removed and the collection is cancelled. The local list changes before the
                // server answers.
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
