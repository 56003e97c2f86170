/*
 * Presenter lifecycle: start the view, detach it, and check whether one is attached.
 */
package com.melsabex.chufang.base;

public interface BasePresenter {

    void start();
    void detachView();
    boolean isViewAttached();

}
