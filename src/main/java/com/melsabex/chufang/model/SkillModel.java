/*
 * Fetches the SkillList for a category string through the shared Retrofit API service and hands
 * either the result or the error message to the caller's callback. The call runs on the io
 * scheduler and the Observer runs on the Android main thread.
 */
package com.melsabex.chufang.model;

import com.melsabex.chufang.base.CallBackData;
import com.melsabex.chufang.contract.SkillFragmentContract;
import com.melsabex.chufang.entity.SkillList;
import com.melsabex.chufang.net.RetrofitUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SkillModel implements SkillFragmentContract.SkillModel {

    @Override
    public void getSkillModel(String cates, final CallBackData<SkillList> callBackData) {

        // Same threading as the detail request: the request on io, disposal on io, and onNext and
        // onError delivered on the main thread.
        RetrofitUtil.getInstance()
                .getApiService()
                .getSkillModel(cates)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SkillList>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SkillList skillList) {
                        // Success is reported only from onNext; onComplete adds nothing, so the
                        // callback sees at most one call per emitted reply.
                        callBackData.dataOnSuccess(skillList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBackData.dataOnError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
