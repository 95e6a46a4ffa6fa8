package com.lorretra.launcher;

import com.lorretra.launcher.server.MarketServer;

/**
 * One replacement market/post server for the whole run, on 127.0.0.1 and a free port; the
 * settings that AppConfig reads point at it. Started before the application is created, by every
 * test class that creates it: the start reads the market server, and ApiClient keeps that address.
 */
public final class LocalServer {

    private static MarketServer server;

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
            System.setProperty("lorretra.market_url", server.baseUrl());
            System.setProperty("lorretra.post_url", server.baseUrl());
        }
        return server;
    }
}
