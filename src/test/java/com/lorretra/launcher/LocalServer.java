package com.lorretra.launcher;

import com.lorretra.launcher.server.AccountServer;
import com.lorretra.launcher.server.MarketServer;

/**
 * One replacement market/post server and one account server for the whole run, on 127.0.0.1 and
 * free ports; the settings that AppConfig reads point at them. Started before the application is created.
 */
public final class LocalServer {

    private static MarketServer server;
    private static AccountServer accountServer;

    private LocalServer() {
    }

    public static synchronized MarketServer market() {
        if (server == null) {
            server = new MarketServer("DE");
            try {
                server.start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // Each Robolectric sandbox has its own servers; the settings follow the one asking.
        System.setProperty("lorretra.market_url", server.baseUrl());
        System.setProperty("lorretra.post_url", server.baseUrl());
        return server;
    }

    public static synchronized AccountServer account() {
        if (accountServer == null) {
            accountServer = new AccountServer();
            try {
                accountServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("lorretra.account_url", accountServer.baseUrl());
        return accountServer;
    }
}
