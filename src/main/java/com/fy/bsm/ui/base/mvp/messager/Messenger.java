/*
 * Keeps a process-wide list of (recipient, token, action) registrations. sendNoMsg runs every
 * action whose token matches, on the thread that calls it. Registration and removal are
 * synchronized on the instance.
 */
package com.fy.bsm.ui.base.mvp.messager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 按 token 分发的简单消息：register 登记接收者在某个 token 上要做的事，sendNoMsg 执行该 token 上登记的全部动作。
 */
public class Messenger {

    /**
     * Created on the first call to getDefault; that method is synchronized, so only one instance
     * is ever made.
     */
    private static Messenger defaultInstance;

    private final List<Registration> mRegistrations = new ArrayList<>();

    public static synchronized Messenger getDefault() {
        if (defaultInstance == null) {
            defaultInstance = new Messenger();
        }
        return defaultInstance;
    }

    public synchronized void register(Object recipient, String token, Runnable action) {
        // Duplicates are not checked: registering the same recipient and token twice makes the
        // action run twice per send.
        mRegistrations.add(new Registration(recipient, token, action));
    }

    /**
     * 去掉这个接收者在所有 token 上的登记
     */
    public synchronized void unregister(Object recipient) {
        Iterator<Registration> iterator = mRegistrations.iterator();
        while (iterator.hasNext()) {
            // Matches by identity (==), so a different object that is equal to the recipient keeps
            // its registrations.
            if (iterator.next().recipient == recipient) {
                iterator.remove();
            }
        }
    }

    /**
     * Actions run on the calling thread; BaseActivity wraps its action in runOnUiThread for this
     * reason.
     */
    public void sendNoMsg(String token) {
        List<Runnable> actions = new ArrayList<>();
        // The matching actions are copied while the lock is held and run after it is released. An
        // action can therefore register or unregister without a ConcurrentModificationException,
        // and without holding the lock while it runs.
        synchronized (this) {
            for (Registration registration : mRegistrations) {
                // Compared with equals; a token with no registrations does nothing.
                if (registration.token.equals(token)) {
                    actions.add(registration.action);
                }
            }
        }
        for (Runnable action : actions) {
            action.run();
        }
    }

    private static class Registration {
        final Object recipient;
        final String token;
        final Runnable action;

        Registration(Object recipient, String token, Runnable action) {
            this.recipient = recipient;
            this.token = token;
            this.action = action;
        }
    }
}
