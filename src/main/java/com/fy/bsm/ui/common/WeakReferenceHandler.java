/*
 * Forwards each Message to a subclass callback together with a target that is held only weakly.
 * The target is never kept alive by this handler.
 */
package com.fy.bsm.ui.common;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class WeakReferenceHandler<T> extends Handler {

    private WeakReference<T> mReference;

    public WeakReferenceHandler(T reference) {
        mReference = new WeakReference<T>(reference);
    }

    @Override
    public void handleMessage(Message msg) {
        T object = mReference.get();
        // Once the target has been collected, queued messages are silently dropped.
        if (object == null) {
            return;
        }
        handleMessage(object, msg);
    }

    protected abstract void handleMessage(T object, Message msg);
}
