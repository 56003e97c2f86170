/*
 * Loads one article's details through DetailedModel and passes the reply to a DetailedView.
 * Replies arrive on the main thread from the model; each is dropped if the view has been detached,
 * otherwise accepted replies go to dataSuccess and rejected ones to dataFail. No loading indicator
 * is shown or hidden here.
 */
package com.melsabex.chufang.presenter;

import com.melsabex.chufang.base.CallBackData;
import com.melsabex.chufang.contract.DetailedContract;
import com.melsabex.chufang.entity.DetailedList;
import com.melsabex.chufang.model.DetailedModel;

public class DetailedPresenter implements DetailedContract.DetailedPresenter {

    private DetailedContract.DetailedView view;

    private DetailedModel model;

    public DetailedPresenter(DetailedContract.DetailedView view) {
        this.view=view;
        model=new DetailedModel();
    }

    @Override
    public void getDetailed(String articleId, String version, String channel, String app) {
        model.getDetailed(articleId, version, channel, app, new CallBackData<DetailedList>() {
            @Override
            public void dataOnSuccess(DetailedList data) {
                if (!isViewAttached()) return;
                // Both conditions must hold: code 1 with any message other than "success", or any
                // code other than 1, is passed to dataFail with the reply's message.
                if (data.getCode()==1 && data.getMessage().equals("success")){
                    view.dataSuccess(data);
                }else {
                    view.dataFail(data.getMessage());
                }

            }

            @Override
            public void dataOnError(String errorMessage) {
                if (!isViewAttached()) return;
                view.dataError(errorMessage);
            }
        });
    }

    @Override
    public void start() {
        view.startInit();
    }

    @Override
    public void detachView() {
        // After this, isViewAttached reports false and replies still on their way are dropped.
        view=null;
    }

    @Override
    public boolean isViewAttached() {
        return view!=null;
    }
}
