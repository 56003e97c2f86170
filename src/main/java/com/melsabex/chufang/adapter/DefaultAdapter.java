/*
 * Binds one home list entry per row. It loads the image through GlideUtil and sets the title,
 * excerpt and hit count. The count is joined to an empty string so setText gets text rather than
 * an int that it would treat as a string resource id.
 */
package com.melsabex.chufang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melsabex.chufang.R;
import com.melsabex.chufang.entity.HomeList;
import com.melsabex.chufang.utils.GlideUtil;

public class DefaultAdapter extends BaseQuickAdapter<HomeList.DataBean, BaseViewHolder> {
    public DefaultAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeList.DataBean item) {
        GlideUtil.loadImage(mContext, item.getImage(), helper.getView(R.id.item_1_iv));
        helper.setText(R.id.title,item.getPost_title());
        helper.setText(R.id.titleDetails,item.getPost_excerpt());
        helper.setText(R.id.cishu,""+item.getPost_hits());
    }
}
