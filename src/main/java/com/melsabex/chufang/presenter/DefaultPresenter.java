/*
 * Mediates between a DefaultView and a DefaultModel for a paged HomeList: each request method asks
 * the model for a page and routes the reply to the view as data, a server-side failure, or a
 * transport error. getDefaultPresenter also hides the loading indicator that start shows, while
 * getDefaultPresenterMore leaves it alone and reports an empty page as noMore. The view reference
 * is the only state that changes; detachView clears it, and every callback checks it before
 * touching the view.
 */
package com.melsabex.chufang.presenter;

import com.melsabex.chufang.base.CallBackData;
import com.melsabex.chufang.contract.DefaultContract;
import com.melsabex.chufang.entity.HomeList;
import com.melsabex.chufang.model.DefaultModel;

public class DefaultPresenter implements DefaultContract.DefaultPresenter {

    private DefaultContract.DefaultView defaultView;

    private DefaultModel defaultModel;

    /**
     * The presenter registers itself with the view at once, so the view holds its presenter as
     * soon as construction ends.
     */
    public DefaultPresenter(DefaultContract.DefaultView defaultView) {
        this.defaultView = defaultView;
        defaultModel = new DefaultModel();
        defaultView.setPresenter(this);
    }

    @Override
    public void getDefaultPresenter(int page, String pagersize, String cates) {
        if (defaultView!=null){

            defaultModel.getDefaultModel(page, pagersize, cates, new CallBackData<HomeList>() {
                @Override
                public void dataOnSuccess(HomeList data) {
                    if (!isViewAttached()) return;
                    // A reply counts as success only when code is 1 and message is exactly
                    // "success"; for example, code 1 with message "error" goes to dataFail with
                    // "error".
                    if (data.getCode()==1 && data.getMessage().equals("success")){
                        defaultView.dataSuccess(data);
                        defaultView.dissLoding();
                    }else {
                        defaultView.dataFail(data.getMessage());
                        defaultView.dissLoding();
                    }
                }

                @Override
                public void dataOnError(String errorMessage) {
                    if (!isViewAttached()) return;
                    defaultView.dataError(errorMessage);
                    defaultView.dissLoding();
                }
            });
        }
    }

    @Override
    public void getDefaultPresenterMore(int page, String pagersize, String cates) {
        if (defaultView!=null){
            defaultModel.getDefaultModel(page, pagersize, cates, new CallBackData<HomeList>() {
                @Override
                public void dataOnSuccess(HomeList data) {
                    if (!isViewAttached()) return;
                    if (data.getCode()==1 && data.getMessage().equals("success")){
                        // An accepted page with zero items is reported as noMore and not
                        // delivered; for example, size 0 calls noMore, while size 3 calls
                        // dataMoreSuccess.
                        if(data.getData().size()<1){
                            defaultView.noMore();
                            return;
                        }else {
                            defaultView.dataMoreSuccess(data);
                        }
                    }else {
                        defaultView.dataFail(data.getMessage());
                    }
                }

                @Override
                public void dataOnError(String errorMessage) {
                    if (!isViewAttached()) return;
                    defaultView.dataError(errorMessage);
                }
            });
        }
    }

    @Override
    public void start() {
        // startInit runs before showLoding, so the view sets itself up before the indicator
        // appears.
        defaultView.startInit();
        defaultView.showLoding();
    }

    @Override
    public void detachView() {
        // After this isViewAttached is false, both request methods skip sending, and replies
        // still on their way are dropped.
        defaultView = null;
        System.gc();
    }

    @Override
    public boolean isViewAttached() {
        return defaultView!=null;
    }
}
