/*
 * Runs one blocking request at a time against the host agent's command port: it writes the
 * command, passes each progress line on as a type-11 event tagged with the caller's tag, and
 * returns the first other line as the result. Once a call is admitted, a type-6 event with the
 * same tag is posted when it ends, on success or failure.
 */
package app.launcher;

import android.util.Log;

import com.lorretra.download.event.DownloadMessageEvent;
import config.AppConfig;
import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Sends one command at a time to the host agent's command port (a setting: 127.0.0.1, port 21524)
 * and reads progress lines until a final reply.
 */
public abstract class SocketCommandManager {
    /**
     * Set while a command is in flight; a call that finds it set returns null at once and posts no
     * events.
     */
    private static final AtomicBoolean busy = new AtomicBoolean(false);
    /**
     * Tag of the running command, read by reportProgress to label each progress event.
     */
    private static volatile String currentTag = null;

    static boolean downloading = false;

    public static String sendCommand(String command, String tag) {
        if (!busy.compareAndSet(false, true)) {
            Log.w("SocketCommandManager", "上一个命令正在执行中，本次请求被跳过: " + command);
            return null;
        }

        currentTag = tag;
        Socket socket = null;
        String result = null;

        try {
            socket = new Socket(AppConfig.getHostAgentHost(), AppConfig.getHostCommandPort());
            // A timeout of zero lets reads wait indefinitely, so the calling thread stays blocked
            // until the host replies or closes the connection.
            socket.setSoTimeout(0);

            DataOutputStream os = new DataOutputStream(socket.getOutputStream());
            os.write(command.getBytes(StandardCharsets.UTF_8));
            os.flush();

            // If the host closes the connection after only progress lines, the result stays
            // success-0; an I/O error gives null instead.
            result = "success-0";
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("progress-")) {
                    reportProgress(line);
                } else {
                    result = line;
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        } finally {
            busy.set(false);
            DownloadMessageEvent eventMsg = new DownloadMessageEvent();
            eventMsg.setType(6);
            eventMsg.setTag(currentTag);
            downloading = false;
            EventBus.getDefault().post(eventMsg);
            currentTag = null;

            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {}
            }
        }
        return result;
    }

    private static void reportProgress(String line) {
        try {
            // For example progress-42 posts progress 42; a line that does not parse is printed and
            // skipped, and the read loop goes on.
            int progress = Integer.parseInt(line.substring("progress-".length()));
            DownloadMessageEvent event = new DownloadMessageEvent();
            event.setType(11);
            event.setProgress(progress);
            event.setTag(currentTag);
            EventBus.getDefault().post(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
