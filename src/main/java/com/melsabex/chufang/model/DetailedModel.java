/*
 * Fetches one article's details through the shared Retrofit API service and reports the outcome to
 * the caller's callback. The request runs on the RxJava io scheduler and its result is delivered
 * on the Android main thread, so a callback can update views directly.
 */
package com.melsabex.chufang.model;

import com.melsabex.chufang.base.CallBackData;
import com.melsabex.chufang.contract.DetailedContract;
import com.melsabex.chufang.entity.DetailedList;
import com.melsabex.chufang.net.RetrofitUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DetailedModel implements DetailedContract.DetailedModel {

    @Override
    public void getDetailed(String articleId, String version, String channel, String app, final CallBackData<DetailedList> detailedListCallBackData) {
        // subscribeOn puts the network call on the io pool, unsubscribeOn keeps disposal off the
        // main thread, and observeOn moves everything downstream, here the Observer, onto the main
        // thread.
        RetrofitUtil.getInstance()
                .getApiService()
                .getDetailed(articleId,version,channel,app)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DetailedList>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DetailedList detailedList) {
                        detailedListCallBackData.dataOnSuccess(detailedList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure of the request arrives as a Throwable; only its message is
                        // passed on, and Throwable.getMessage can be null when the exception was
                        // created without one.
                        detailedListCallBackData.dataOnError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
