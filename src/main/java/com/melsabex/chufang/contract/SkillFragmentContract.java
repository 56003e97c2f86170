/*
 * Ties together view, presenter and model for a SkillList fetched by a category string alone, with
 * no paging; both presenter calls send the same request and differ mainly in which success
 * callback receives it.
 */
package com.melsabex.chufang.contract;

import com.melsabex.chufang.base.BasePresenter;
import com.melsabex.chufang.base.BaseView;
import com.melsabex.chufang.base.CallBackData;
import com.melsabex.chufang.entity.SkillList;

public interface SkillFragmentContract {

    interface SkillView extends BaseView<SkillPresenter>{

        void dataSuccess(SkillList data);
        void dataMoreSuccess(SkillList data);

    }

    interface SkillModel{
        void getSkillModel(String cates, CallBackData<SkillList>callBackData);
    }

    interface SkillPresenter extends BasePresenter{
        void getSkillData(String cates);
        void getSkillDataMore(String cates);
    }

}
