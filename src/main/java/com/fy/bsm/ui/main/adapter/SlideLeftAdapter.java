/*
 * Shows the titles of the left navigation entries taken from the app configuration, one text row
 * for each entry.
 */
package com.fy.bsm.ui.main.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fy.bsm.R;
import com.fy.bsm.bean.AppConfigBean;

public class SlideLeftAdapter extends BaseQuickAdapter<AppConfigBean.AppConfigDTO.LeftNavDTO, BaseViewHolder> {
    private String TAG = SlideLeftAdapter.class.getSimpleName();


    public SlideLeftAdapter() {
        // Uses the left-slide item layout and starts empty; entries are set later.
        super(R.layout.item_slide_left, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppConfigBean.AppConfigDTO.LeftNavDTO item) {
        TextView tvSlideLeftItem = holder.getView(R.id.tvSlideLeftItem);
        tvSlideLeftItem.setText(item.getTitle());
    }
}
