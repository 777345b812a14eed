/*
 * Adapts an RxJava Subscriber to two callbacks: each emitted item goes to onSuccess, and any error
 * is mapped to a WebCode value and description and sent to onFailure. Both endings post
 * DISMISS_LOAD_DIALOG through Messenger, the error path always and completion only when the flag
 * allows.
 */
package com.fy.bsm.network.retrofit;

import com.fy.bsm.network.retrofit.web.WebCode;
import com.fy.bsm.ui.base.mvp.messager.Messenger;
import com.fy.bsm.util.BSLog;

import java.io.InterruptedIOException;

import retrofit2.HttpException;

import rx.Subscriber;

/**
 * Rx + Retrofit回调包装类
 *
 */
public abstract class RetrofitCallBack<T> extends Subscriber<T> {
    /**
     * Defaults to true; only the one-argument constructor can turn off the dismiss message on
     * completion.
     */
    private boolean mIsAutoCloseCompletedLoadDialog=true;

    public RetrofitCallBack() {

    }


    public RetrofitCallBack(boolean autoCloseloadDialog) {
        mIsAutoCloseCompletedLoadDialog = autoCloseloadDialog;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted() {
        BSLog.d("XGS", "onCompleted");
        if (mIsAutoCloseCompletedLoadDialog)
            Messenger.getDefault().sendNoMsg("DISMISS_LOAD_DIALOG");

    }

    /**
     * Retrofit's HttpException means a non-2xx response, and InterruptedIOException covers
     * timeouts such as SocketTimeoutException. Anything else, including parse errors, becomes
     * WebCode.ERROR.
     */
    @Override
    public void onError(Throwable e) {
        Messenger.getDefault().sendNoMsg("DISMISS_LOAD_DIALOG");
        BSLog.d("XGS", "error=   " + e.getMessage());
        e.printStackTrace();
        if (e instanceof HttpException) {             //   HTTP错误
            onFailure(WebCode.HTTP_EXCEPTION.getValue(), WebCode.HTTP_EXCEPTION.getDesc());
        } else if (e instanceof InterruptedIOException) {
            onFailure(WebCode.TIMEOUT_EXCEPTION.getValue(), WebCode.TIMEOUT_EXCEPTION.getDesc());
        } else {    //   未知错误
            onFailure(WebCode.ERROR.getValue(), WebCode.ERROR.getDesc());
        }
    }

    @Override
    public void onNext(T t) {
        BSLog.d("XGS", "onNext = " + t);
        onSuccess(t);
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(String val, String msg);

}
