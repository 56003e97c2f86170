/*
 * Requests a SkillList for a category string through SkillModel and delivers it to a SkillView.
 * Because the model observes on the main thread, every callback here runs there and can update the
 * view directly. Both request methods send the same request; getSkillData delivers through
 * dataSuccess and getSkillDataMore through dataMoreSuccess.
 */
package com.melsabex.chufang.presenter;

import com.melsabex.chufang.base.CallBackData;
import com.melsabex.chufang.contract.SkillFragmentContract;
import com.melsabex.chufang.entity.SkillList;
import com.melsabex.chufang.model.SkillModel;

public class SkillPresenter implements SkillFragmentContract.SkillPresenter {

    private SkillFragmentContract.SkillView skillView;

    private SkillModel skillModel;

    /**
     * The model is created before the presenter registers with the view, so a view that calls back
     * at once already finds a working model.
     */
    public SkillPresenter(SkillFragmentContract.SkillView skillView) {
        this.skillView = skillView;
        skillModel=new SkillModel();
        skillView.setPresenter(this);

    }

    @Override
    public void getSkillData(String cates) {
        skillModel.getSkillModel(cates, new CallBackData<SkillList>() {
            @Override
            public void dataOnSuccess(SkillList data) {
                if (!isViewAttached()) return;
                // A reply with code 1 and message "success" goes to dataSuccess; any other pair,
                // such as code 0, goes to dataFail and then hides the loading indicator.
                if(data.getCode()==1 && data.getMessage().equals("success")){
                    skillView.dataSuccess(data);
                }else {
                    skillView.dataFail(data.getMessage());
                    skillView.dissLoding();
                }
            }

            @Override
            public void dataOnError(String errorMessage) {
                if (!isViewAttached()) return;
                skillView.dataError(errorMessage);
                skillView.dissLoding();
            }
        });
    }

    @Override
    public void getSkillDataMore(String cates) {
        skillModel.getSkillModel(cates, new CallBackData<SkillList>() {
            @Override
            public void dataOnSuccess(SkillList data) {
                if (!isViewAttached()) return;
                // Here every outcome, success included, ends with dissLoding, after the view has
                // been given the data or the failure message.
                if (data.getCode()==1 && data.getMessage().equals("success")){
                    skillView.dataMoreSuccess(data);
                    skillView.dissLoding();
                }else {
                    skillView.dataFail(data.getMessage());
                    skillView.dissLoding();
                }
            }

            @Override
            public void dataOnError(String errorMessage) {
                if (!isViewAttached()) return;
                skillView.dataError(errorMessage);
                skillView.dissLoding();
            }
        });
    }

    @Override
    public void start() {
        // startInit first, then showLoding, which most outcomes of the two request methods later
        // hide with dissLoding.
        skillView.startInit();
        skillView.showLoding();
    }

    @Override
    public void detachView() {
        // After this, isViewAttached reports false and replies still on their way are dropped.
        skillView = null;
        System.gc();
    }

    @Override
    public boolean isViewAttached() {
        return skillView!=null;
    }
}
