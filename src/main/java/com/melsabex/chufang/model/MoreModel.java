/*
 * Gives the more-list contract its request by passing page, page size and category unchanged to
 * DefaultModel's shared request.
 */
package com.melsabex.chufang.model;

import com.melsabex.chufang.base.CallBackData;
import com.melsabex.chufang.contract.MoreContract;
import com.melsabex.chufang.entity.HomeList;

public class MoreModel extends DefaultModel implements MoreContract.MoreMdel {

    @Override
    public void getMore(int page, String pageSize, String cates, CallBackData<HomeList> callBackData) {
        getDefaultModel(page, pageSize, cates, callBackData);
    }
}
