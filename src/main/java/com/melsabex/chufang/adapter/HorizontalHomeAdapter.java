/*
 * Binds each entry to an item with an image and a title. The image is loaded by GlideUtil into the
 * ima view and the post title into imaTitle.
 */
package com.melsabex.chufang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melsabex.chufang.R;
import com.melsabex.chufang.entity.HomeList;
import com.melsabex.chufang.utils.GlideUtil;

public class HorizontalHomeAdapter extends BaseQuickAdapter<HomeList.DataBean, BaseViewHolder> {
    public HorizontalHomeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeList.DataBean item) {
        GlideUtil.loadImage(mContext, item.getImage(), helper.getView(R.id.ima));
        helper.setText(R.id.imaTitle, item.getPost_title());
    }
}
