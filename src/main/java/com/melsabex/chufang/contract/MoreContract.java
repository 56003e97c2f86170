/*
 * Ties together view, presenter and model for a paged HomeList: getMore hands its result to
 * dataSuccess, while getNextMore passes a further result to dataSuccessMore or calls noMore when
 * the page is empty.
 */
package com.melsabex.chufang.contract;

import com.melsabex.chufang.base.BasePresenter;
import com.melsabex.chufang.base.BaseView;
import com.melsabex.chufang.base.CallBackData;
import com.melsabex.chufang.entity.HomeList;

public interface MoreContract {

    interface MoreView extends BaseView<MorePresenter>{
        void dataSuccess(HomeList data);
        void dataSuccessMore(HomeList data);
        void noMore();
    }

    interface MorePresenter extends BasePresenter{
        void getMore(int page, String pageSize, String cates);
        void getNextMore(int page, String pageSize, String cates);
    }

    interface MoreMdel{
        void getMore(int page, String pageSize, String cates, CallBackData<HomeList>callBackData);
    }

}
