/*
 * Shows theme albums as tiles with a cover image and a name. The tiles have no counts and no
 * collection checkbox.
 */
package com.fy.bsm.ui.main.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fy.bsm.R;
import com.fy.bsm.bean.AlbumBean;
import com.fy.bsm.util.GlideUtils;

public class ThemeAdapter extends BaseQuickAdapter<AlbumBean, BaseViewHolder> {
    public ThemeAdapter() {
        // Uses the theme item layout and starts with no data until a list is supplied.
        super(R.layout.item_theme, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, AlbumBean item) {
        ImageView ivHead = holder.getView(R.id.ivHead);
        TextView tvName = holder.getView(R.id.tvName);

        GlideUtils.loadImage(ivHead, item.getIcon());
        tvName.setText(item.getName());
    }
}
