/*
 * Gives the home screen's contract its posts request by passing every argument unchanged to the
 * shared request in DefaultModel.
 */
package com.melsabex.chufang.model;

import com.melsabex.chufang.base.CallBackData;
import com.melsabex.chufang.contract.HomeFragmentContract;
import com.melsabex.chufang.entity.HomeList;

public class HomeFragmentModel extends DefaultModel implements HomeFragmentContract.HomeFragmentModel {

    @Override
    public void getDefault(int page, String pageSize, String cates, CallBackData<HomeList> callBackData) {
        getDefaultModel(page, pageSize, cates, callBackData);
    }
}
