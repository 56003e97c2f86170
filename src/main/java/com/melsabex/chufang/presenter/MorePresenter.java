/*
 * Fetches HomeList pages through MoreModel for a MoreView. getMore passes any accepted reply to
 * dataSuccess, while getNextMore turns an empty accepted reply into noMore and a non-empty one
 * into dataSuccessMore. Rejected replies go to dataFail and transport errors to dataError, and
 * every callback is skipped once the view is detached.
 */
package com.melsabex.chufang.presenter;

import com.melsabex.chufang.base.CallBackData;
import com.melsabex.chufang.contract.MoreContract;
import com.melsabex.chufang.entity.HomeList;
import com.melsabex.chufang.model.MoreModel;

public class MorePresenter implements MoreContract.MorePresenter {

    private MoreContract.MoreView moreView;

    private MoreModel moreModel;

    public MorePresenter(MoreContract.MoreView moreView) {
        this.moreView = moreView;
        moreModel=new MoreModel();
    }

    /**
     * The page number and size are passed through unchanged; this presenter keeps no paging
     * counter of its own.
     */
    @Override
    public void getMore(int page, String pagersize, String cates) {
        moreModel.getMore(page, pagersize, cates, new CallBackData<HomeList>() {
            @Override
            public void dataOnSuccess(HomeList data) {
                if (!isViewAttached()) return;
                // getMore does not check the item count, so an accepted reply with an empty list
                // still reaches dataSuccess.
                if (data.getCode()==1 && data.getMessage().equals("success")){
                    moreView.dataSuccess(data);
                }else {
                    moreView.dataFail(data.getMessage());
                }
            }

            @Override
            public void dataOnError(String errorMessage) {
                if (!isViewAttached()) return;
                moreView.dataError(errorMessage);
            }
        });
    }

    @Override
    public void getNextMore(int page, String pagersize, String cates) {

        moreModel.getMore(page, pagersize, cates, new CallBackData<HomeList>() {
            @Override
            public void dataOnSuccess(HomeList data) {
                if (!isViewAttached()) return;
                if (data.getCode()==1 && data.getMessage().equals("success")){
                    // For example, an accepted reply with 0 items calls noMore and stops; one with
                    // 5 items calls dataSuccessMore.
                    if(data.getData().size()<1){
                        moreView.noMore();
                        return;
                    }else {
                        moreView.dataSuccessMore(data);
                    }
                }else {
                    moreView.dataFail(data.getMessage());
                }
            }

            @Override
            public void dataOnError(String errorMessage) {
                if (!isViewAttached()) return;
                moreView.dataError(errorMessage);
            }
        });
    }

    @Override
    public void start() {
        // The view is initialized before the loading indicator is shown.
        moreView.startInit();
        moreView.showLoding();
    }

    @Override
    public void detachView() {
        // After this, isViewAttached reports false and replies still on their way are dropped.
        moreView=null;
    }

    @Override
    public boolean isViewAttached() {
        return moreView!=null;
    }
}
