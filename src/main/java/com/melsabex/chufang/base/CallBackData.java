/*
 * Carries a model's result back to its presenter, either the data or an error message.
 */
package com.melsabex.chufang.base;

public interface CallBackData<T> {

    void dataOnSuccess(T data);
    void dataOnError(String errorMessage);

}
