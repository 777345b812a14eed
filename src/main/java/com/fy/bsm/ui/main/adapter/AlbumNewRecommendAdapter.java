/*
 * Shows recommended albums as plain rows with a cover, a name and a formatted play count. The rows
 * have no checkbox and no collection state.
 */
package com.fy.bsm.ui.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fy.bsm.R;
import com.fy.bsm.bean.AlbumBean;
import com.fy.bsm.util.CalculationUtil;
import com.fy.bsm.util.GlideUtils;

public class AlbumNewRecommendAdapter extends BaseQuickAdapter<AlbumBean, BaseViewHolder> {


    public AlbumNewRecommendAdapter() {
        // Uses the recommend row layout and starts with no data.
        super(R.layout.item_album_recommend, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, AlbumBean item) {
        ImageView ivHead = holder.getView(R.id.ivHead);
        TextView tvName = holder.getView(R.id.tvName);
        TextView tvPlayer = holder.getView(R.id.tvPlayer);

        GlideUtils.loadImage(ivHead,item.getIcon());
        tvName.setText(item.getName());
        // CalculationUtil formats the raw play count for display.
        tvPlayer.setText(CalculationUtil.playerCount(item.getPlayCount()));
    }

}
