/*
 * Sends one heartbeat to the account server per sync() call through a single shared instance.
 */
package service;

import com.lorretra.account.bean.AccountInfo;

import account.api.AccountRequests;
import app.callback.RequestCallback;
import app.vip.AccountManager2;

/**
 * Keeps the account server's session alive: a heartbeat that, answered, brings the account's
 * level and points, and, refused, logs out.
 */
public final class SyncManager {

    private static final SyncManager INSTANCE = new SyncManager();

    private SyncManager() {
    }

    public static SyncManager getInstance() {
        return INSTANCE;
    }

    public void sync() {
        AccountRequests.heartbeat(new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // A successful heartbeat's data must be an AccountInfo; its inner data replaces
                // the account's level and points.
                AccountManager2.updateAccount(((AccountInfo) data).getData());
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // -1: the server refused the session; -2: not logged in or no answer.
                if (errorCode == -1) {
                    // Only a refusal clears the account; on -2 the current account stays as it is.
                    AccountManager2.updateAccount(null);
                }
            }
        });
    }
}
