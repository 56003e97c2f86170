/*
 * Ties together view, presenter and model for a paged HomeList: the presenter asks the model for a
 * page by number, size and categories, and tells the view about a result, a further result, or
 * that nothing more came back.
 */
package com.melsabex.chufang.contract;

import com.melsabex.chufang.base.BasePresenter;
import com.melsabex.chufang.base.BaseView;
import com.melsabex.chufang.base.CallBackData;
import com.melsabex.chufang.entity.HomeList;

public interface DefaultContract {

    interface DefaultView extends BaseView<BasePresenter>{
        void dataSuccess(HomeList data);
        void dataMoreSuccess(HomeList data);
        void noMore();
    }

    interface DefaultPresenter extends BasePresenter{
        void getDefaultPresenter(int page, String pageSize, String cates);
        void getDefaultPresenterMore(int page, String pageSize, String cates);
    }

    interface DefaultModel{
        void getDefaultModel(int page, String pageSize, String cates, CallBackData<HomeList>callBackData);
    }

}
