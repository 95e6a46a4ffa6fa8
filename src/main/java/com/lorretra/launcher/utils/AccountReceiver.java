package com.lorretra.launcher.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorretra.launcher.LauncherApplication;

import app.vip.AccountManager2;
import common.EventReporter;
import service.SyncManager;

public class AccountReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only the first Google account is used; with none, nothing is reported or synced.
		Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
		Account account = null;
		if (accounts.length > 0) {
			account = accounts[0];
		}
		if (account != null) {
			EventReporter.getInstance().report("gid-" + account.name);
			// Sync runs only in the abroad build and only for a logged-in session.
			if (LauncherApplication.isOverseas && AccountManager2.isLoggedIn()) {
				SyncManager.getInstance().sync();
			}
		}
	}
}
