/*
 * Sends short text commands to a host agent over a new local socket for each command, on a
 * background thread so callers never wait. The mini-game path first broadcasts the game's name, id
 * and icon to another package, then shows a temporary wait state on the button before sending its
 * own command. Connection failures are only printed.
 */
package app.launcher;

import android.content.Context;
import android.content.Intent;

import com.lorretra.launcher.download.SearchDetailDownloadButton;

import config.AppConfig;

import java.io.DataOutputStream;
import java.net.Socket;

/**
 * 主机命令客户端
 * 用于通过Socket发送命令到主机服务
 */
public abstract class HostCommandClient {
    
    /**
     * 转到主机浏览器
     */
    public static void openHostBrowser(String str) {
        sendCommandAsync("openHostBrowser-" + str);
    }

    /**
     * 广播添加小程序，并请求主机打开微信小游戏
     */
    public static void addWeChatGame(SearchDetailDownloadButton button,Context context, String appName, String appID, String iconUrl) {
        String command = "openWeChatGame-" + appID;
        if (context != null) {
            Intent intent = new Intent();
            intent.setPackage("com.lorretra.launcher2");
            intent.setAction("com.lorretra.add_miniapp");
            intent.putExtra("name", appName);
            intent.putExtra("appid", appID);
            intent.putExtra("icon", iconUrl);
            context.sendBroadcast(intent);
        }

        // The button returns to its start state 3000 ms later on its own view thread, whether or
        // not the host acted on the command.
        if (button != null ){
            button.setWaitStatus();
            button.postDelayed(new Runnable() {
                @Override
                public void run() {
                    button.setStartStatus();
                }
            }, 3000L);
        }

        sendCommandAsync(command);
    }

    public static void sendCommandAsync(String command) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendCommand(command);
            }
        }).start();
    }

    public static void sendCommand(String command) {
        try {
            // The host agent's address is a setting (127.0.0.1, port 21505); connection errors are
            // only logged, so the caller sees no failure.
            Socket socket = new Socket(AppConfig.getHostAgentHost(), AppConfig.getHostAgentPort());
            // The command goes out as raw bytes with no terminator, so the receiver can only see
            // its end when the socket closes.
            new DataOutputStream(socket.getOutputStream()).write(command.getBytes());
            socket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
