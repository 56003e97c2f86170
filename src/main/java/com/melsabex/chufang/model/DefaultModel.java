/*
 * Sends the paged posts request through the shared Retrofit client and hands the outcome to a
 * CallBackData: the parsed HomeList on success, the throwable's message on failure. No code or
 * message check happens here, so a reply with a code other than 1 still arrives at dataOnSuccess,
 * and judging it is left to the caller.
 */
package com.melsabex.chufang.model;

import com.melsabex.chufang.base.CallBackData;
import com.melsabex.chufang.contract.DefaultContract;
import com.melsabex.chufang.entity.HomeList;
import com.melsabex.chufang.net.RetrofitUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads one page of a category's posts. HomeFragmentModel and MoreModel send the same request.
 */
public class DefaultModel implements DefaultContract.DefaultModel {

    @Override
    public void getDefaultModel(int page, String pageSize, String cates, final CallBackData<HomeList> callBackData) {
        // The request runs on the io scheduler and results come back on the main thread, so
        // callbacks can update views directly.
        RetrofitUtil.getInstance()
                .getApiService()
                .getDefaultData(page, pageSize, cates)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeList>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HomeList homeList) {
                        // A 2xx reply whose body parses arrives here as a HomeList; non-2xx
                        // replies and network failures go to onError instead.
                        callBackData.dataOnSuccess(homeList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message is passed on, and it may be null.
                        callBackData.dataOnError(e.getMessage());
                    }

                    // Nothing to do: onNext has already handed the single reply on.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
