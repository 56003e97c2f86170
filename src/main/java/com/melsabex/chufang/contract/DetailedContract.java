/*
 * Ties together view, presenter and model for loading one article's details: the presenter
 * forwards the article id with version, channel and app strings to the model and hands the
 * resulting DetailedList to the view.
 */
package com.melsabex.chufang.contract;

import com.melsabex.chufang.base.BasePresenter;
import com.melsabex.chufang.base.BaseView;
import com.melsabex.chufang.base.CallBackData;
import com.melsabex.chufang.entity.DetailedList;

public interface DetailedContract {

    interface DetailedPresenter extends BasePresenter{
        void getDetailed(String articleId, String version, String channel, String app);
    }

    interface DetailedView extends BaseView<DetailedPresenter>{
        void dataSuccess(DetailedList data);
    }

    interface DetailedModel{
        void getDetailed(String articleId, String version, String channel, String app, CallBackData<DetailedList>detailedListCallBackData);
    }

}
