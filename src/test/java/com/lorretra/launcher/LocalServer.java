/*
 * Lazily creates one market server, one account server and one host agent, each under the class
 * lock. Every call, including one that reuses an existing server, rewrites the system properties
 * naming that server, so the properties always describe the servers of the class copy that asked
 * last. Callers must ask before the application reads those properties. A failed start is rethrown
 * as an IllegalStateException.
 */
package com.lorretra.launcher;

import com.lorretra.launcher.server.AccountServer;
import com.lorretra.launcher.server.HostAgent;
import com.lorretra.launcher.server.MarketServer;

/**
 * One replacement market/post server, one account server and one host agent for the whole run, on
 * 127.0.0.1 and free ports; the settings that AppConfig reads point at them. Started before the
 * application is created, by every test class that creates it: the start reads the market server,
 * and ApiClient keeps that address.
 */
public final class LocalServer {

    /**
     * Static, so every test class in one sandbox that calls market() gets this same instance and
     * shares its tags and its list of reports.
     */
    private static MarketServer server;
    private static AccountServer accountServer;
    private static HostAgent hostAgent;
    /**
     * The ports the host agent actually bound, kept so that later calls can publish them again
     * without restarting it.
     */
    private static int hostPort;
    private static int commandPort;

    private LocalServer() {
    }

    public static synchronized MarketServer market() {
        if (server == null) {
            // The country code given here is the one NetworkTest expects LauncherApplication to
            // report after its start.
            server = new MarketServer("DE");
            // A popup ad at a start would cover the other tests' views: PopupAdsTest shows them.
            server.showTag("adshot", false);
            server.showTag("video", false);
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
                // Port 0 asks the system for any free port, so parallel runs do not collide on a
                // fixed one.
                accountServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("lorretra.account_url", accountServer.baseUrl());
        return accountServer;
    }

    /** The host agent stand-in, on 127.0.0.1 and free ports that the host agent settings name. */
    public static synchronized HostAgent hostAgent() {
        if (hostAgent == null) {
            hostAgent = new HostAgent();
            try {
                // start and startCommands return the bound ports, which the properties below
                // republish on every call.
                hostPort = hostAgent.start(0);
                commandPort = hostAgent.startCommands(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("lorretra.host_agent", "127.0.0.1");
        System.setProperty("lorretra.host_agent_port", String.valueOf(hostPort));
        System.setProperty("lorretra.host_command_port", String.valueOf(commandPort));
        return hostAgent;
    }
}
