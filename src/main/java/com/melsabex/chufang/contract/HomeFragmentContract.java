/*
 * Ties together view, presenter and model for the home screen, where three presenter calls share
 * one model request by page, size and categories. The view receives each outcome through a
 * separate callback: a general list, a four-item result, a horizontal list, a further page, or a
 * signal that an empty page came back.
 */
package com.melsabex.chufang.contract;

import com.melsabex.chufang.base.BasePresenter;
import com.melsabex.chufang.base.BaseView;
import com.melsabex.chufang.base.CallBackData;
import com.melsabex.chufang.entity.HomeList;

public interface HomeFragmentContract {

    interface HomeFragmentView extends BaseView<HomeFragmentPresenter>{

        void dataSuccess(HomeList data);
        void dataFourSuccess(HomeList data);
        void dataHorSuccess(HomeList data);
        void dataLoadMore(HomeList data);
        void noMore();

    }

    interface HomeFragmentPresenter extends BasePresenter{
        void getDefault(int page, String pageSize, String cates);
        void getDefaultHor(int page, String pageSize, String cates);
        void getMore(int page, String pageSize, String cates);
    }

    interface HomeFragmentModel{
        void getDefault(int page, String pageSize, String cates, CallBackData<HomeList>callBackData);
    }

}
