/*
 * Drives the home screen's HomeFragmentView from one HomeFragmentModel request used three ways.
 * getDefault splits accepted replies by item count, getDefaultHor sends every accepted reply to
 * the horizontal callback, and getMore reports a further page or calls noMore when the page is
 * empty. A reply is accepted only when code is 1 and message equals "success"; anything else goes
 * to dataFail, and transport errors go to dataError. Every callback first returns if detachView
 * has cleared the view, which is the presenter's only changing state.
 */
package com.melsabex.chufang.presenter;

import com.melsabex.chufang.base.CallBackData;
import com.melsabex.chufang.contract.HomeFragmentContract;
import com.melsabex.chufang.entity.HomeList;
import com.melsabex.chufang.model.HomeFragmentModel;

public class HomeFragmentPresenter implements HomeFragmentContract.HomeFragmentPresenter {

    private HomeFragmentContract.HomeFragmentView homeFragmentView;
    private HomeFragmentModel homeFragmentModel;

    /**
     * Creates its own model and hands itself to the view, so the view receives setPresenter while
     * this constructor is still running.
     */
    public HomeFragmentPresenter(HomeFragmentContract.HomeFragmentView homeFragmentView) {
        this.homeFragmentView = homeFragmentView;
        homeFragmentModel = new HomeFragmentModel();
        homeFragmentView.setPresenter(this);
    }

    @Override
    public void getDefault(int page, String pagersize, String cates) {
        homeFragmentModel.getDefault(page, pagersize, cates, new CallBackData<HomeList>() {
            @Override
            public void dataOnSuccess(HomeList data) {
                if (!isViewAttached()) return;
                if (data.getCode()==1 && data.getMessage().equals("success")){
                    // Exactly four items selects dataFourSuccess and hides the loading indicator;
                    // any other count, such as 3 or 10, goes to dataSuccess.
                    if (data.getData().size()==4){
                        homeFragmentView.dataFourSuccess(data);
                        homeFragmentView.dissLoding();
                    }else {
                        homeFragmentView.dataSuccess(data);
                    }
                }else {
                    homeFragmentView.dataFail(data.getMessage());
                    homeFragmentView.dissLoding();
                }
            }

            @Override
            public void dataOnError(String errorMessage) {
                if (!isViewAttached()) return;
                homeFragmentView.dataError(errorMessage);
                homeFragmentView.dissLoding();
            }
        });
    }

    /**
     * Same request as getDefault, but the reply is never split by size and the loading indicator
     * is not touched.
     */
    @Override
    public void getDefaultHor(int page, String pagersize, String cates) {
        homeFragmentModel.getDefault(page, pagersize, cates, new CallBackData<HomeList>() {
            @Override
            public void dataOnSuccess(HomeList data) {
                if (!isViewAttached()) return;
                if (data.getCode()==1 && data.getMessage().equals("success")){
                    homeFragmentView.dataHorSuccess(data);
                }else {
                    homeFragmentView.dataFail(data.getMessage());
                }
            }

            @Override
            public void dataOnError(String errorMessage) {
                if (!isViewAttached()) return;
                homeFragmentView.dataError(errorMessage);
            }
        });
    }

    @Override
    public void getMore(int page, String pagersize, String cates) {
        homeFragmentModel.getDefault(page, pagersize, cates, new CallBackData<HomeList>() {
            @Override
            public void dataOnSuccess(HomeList data) {
                if (!isViewAttached()) return;
                if (data.getCode()==1 && data.getMessage().equals("success")){
                    // An empty accepted page is reported through noMore and not delivered; a page
                    // of 1 or more items goes to dataLoadMore.
                    if(data.getData().size()<1){
                        homeFragmentView.noMore();
                        return;
                    }else {
                        homeFragmentView.dataLoadMore(data);
                    }
                }else {
                    homeFragmentView.dataFail(data.getMessage());
                }
            }

            @Override
            public void dataOnError(String errorMessage) {
                if (!isViewAttached()) return;
                homeFragmentView.dataError(errorMessage);
            }
        });
    }

    @Override
    public void start() {
        // startInit precedes showLoding; of this presenter's callbacks, only those of getDefault
        // hide the indicator again.
        homeFragmentView.startInit();
        homeFragmentView.showLoding();
    }

    @Override
    public void detachView() {
        // After this, isViewAttached reports false and replies still on their way are dropped.
        homeFragmentView = null;
        System.gc();
    }

    @Override
    public boolean isViewAttached() {
        return homeFragmentView!=null;
    }
}
