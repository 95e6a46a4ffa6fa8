// A plain stand-in for the PC host agent, the host program that the launcher sends socket commands
// to (HostCommandClient: "openWeChatGame-<appid>", "openHostBrowser-<url>"; FeaturePopup:
// "import-<package>-<name>", "exportshortcut-<package>-<name>-<class>"). It listens on 127.0.0.1
// and a free port, reads each connection to its end as one command and keeps the commands in
// order; the client reads no answer. On a second port (startCommands) it answers each command
// (SocketCommandManager: "exportapk-<package>-<name>") with progress lines and a result line.
package com.lorretra.launcher.server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Both ports add to one command list. Each port has its own accept thread, which serves one client
 * at a time. On the first port a command ends only when the client closes its output; on the
 * second, one read of up to 4096 bytes is the whole command. For example, answer() splits only on
 * the first two dashes, so "exportapk-com.a-My-App" gives "success-My-App".
 */
public class HostAgent {
    private final List<String> commands = new CopyOnWriteArrayList<>();

    /** What is done with one accepted client before it is closed. */
    private interface Client {
        void serve(Socket client) throws IOException;
    }

    /** Binds 127.0.0.1 on the given port (0 = a free one) and returns the port. */
    public synchronized int start(int port) throws IOException {
        return listen(port, "host-agent",
                client -> commands.add(new String(client.getInputStream().readAllBytes(), StandardCharsets.UTF_8)));
    }

    /** Binds the port of the answered commands (0 = a free one) and returns it. */
    public synchronized int startCommands(int port) throws IOException {
        // The client sends a command with no end mark and waits: one read takes it.
        return listen(port, "host-agent-commands", client -> {
            byte[] buffer = new byte[4096];
            int n = client.getInputStream().read(buffer);
            String command = n > 0 ? new String(buffer, 0, n, StandardCharsets.UTF_8) : "";
            commands.add(command);
            client.getOutputStream().write(answer(command).getBytes(StandardCharsets.UTF_8));
        });
    }

    /** The commands taken so far, oldest first. */
    public List<String> commands() {
        return new ArrayList<>(commands);
    }

    /** Binds 127.0.0.1 on the port and serves each client in turn on a daemon thread of this name. */
    private static int listen(int port, String name, Client perClient) throws IOException {
        ServerSocket s = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!s.isClosed()) {
                try (Socket client = s.accept()) {
                    perClient.serve(client);
                } catch (IOException e) {
                    if (!s.isClosed()) e.printStackTrace();
                }
            }
        }, name);
        accept.setDaemon(true);
        accept.start();
        return s.getLocalPort();
    }

    /** exportapk-<package>-<name>: the app's package is copied to the PC in two steps; else failed. */
    static String answer(String command) {
        String[] parts = command.split("-", 3);
        if (parts.length == 3 && parts[0].equals("exportapk") && !parts[1].isEmpty() && !parts[2].isEmpty()) {
            return "progress-50\nprogress-100\nsuccess-" + parts[2] + "\n";
        }
        return "failed-" + command + "\n";
    }

    /** By hand: java com.lorretra.launcher.server.HostAgent [port [command port]]; prints each command taken. */
    public static void main(String[] args) throws Exception {
        HostAgent agent = new HostAgent();
        System.out.println("host agent on 127.0.0.1:" + agent.start(args.length > 0 ? Integer.parseInt(args[0]) : 21505));
        System.out.println("answered commands on 127.0.0.1:" + agent.startCommands(args.length > 1 ? Integer.parseInt(args[1]) : 21524));
        for (int shown = 0; ; Thread.sleep(500)) {
            List<String> all = agent.commands();
            while (shown < all.size()) System.out.println(all.get(shown++));
        }
    }
}
