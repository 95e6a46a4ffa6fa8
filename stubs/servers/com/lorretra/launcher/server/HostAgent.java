// A plain stand-in for the PC host agent, the host program that the launcher sends socket commands
// to (HostCommandClient: "openWeChatGame-<appid>", "openHostBrowser-<url>"). It listens on
// 127.0.0.1 and a free port, reads each connection to its end as one command and keeps the
// commands in order; the client reads no answer.
package com.lorretra.launcher.server;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HostAgent {
    private final List<String> commands = new CopyOnWriteArrayList<>();
    private ServerSocket server;

    /** Binds 127.0.0.1 on the given port (0 = a free one) and returns the port. */
    public synchronized int start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::serve, "host-agent");
        accept.setDaemon(true);
        accept.start();
        return server.getLocalPort();
    }

    public synchronized void stop() throws IOException {
        if (server != null) server.close();
        server = null;
    }

    /** The commands taken so far, oldest first. */
    public List<String> commands() {
        return new ArrayList<>(commands);
    }

    private void serve() {
        ServerSocket s = server;
        while (!s.isClosed()) {
            try (Socket client = s.accept(); InputStream in = client.getInputStream()) {
                commands.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (IOException e) {
                if (!s.isClosed()) e.printStackTrace();
            }
        }
    }

    /** By hand: java com.lorretra.launcher.server.HostAgent [port]; prints each command taken. */
    public static void main(String[] args) throws Exception {
        HostAgent agent = new HostAgent();
        System.out.println("host agent on 127.0.0.1:" + agent.start(args.length > 0 ? Integer.parseInt(args[0]) : 21505));
        for (int shown = 0; ; Thread.sleep(500)) {
            List<String> all = agent.commands();
            while (shown < all.size()) System.out.println(all.get(shown++));
        }
    }
}
