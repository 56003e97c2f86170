/*
 * Callbacks a presenter drives on its view: errors, failures, loading indicator and setup.
 */
package com.melsabex.chufang.base;

public interface BaseView<T> {

    void dataError(String errorMessage);
    void dataFail(String failMessage);
    void setPresenter(T presenter);
    void showLoding();
    void dissLoding();
    void startInit();

}
