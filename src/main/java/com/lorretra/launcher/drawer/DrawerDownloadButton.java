/*
 * A drawer text button that uses the label as its state, like the search detail button, but with
 * its own backgrounds and only six states: download, downloading, wait, paused, installing and
 * installed. setButtonStatus sets the label, background and text color for a DownloadManager code.
 * getStatus reads the code back by comparing the label with the same string resources.
 */
package com.lorretra.launcher.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorretra.launcher.R;
import com.lorretra.launcher.download.DownloadManager;

public class DrawerDownloadButton extends TextView {

    public DrawerDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置下载按钮状态
     */
    public void setDownloadStatus() {
        setText(getResources().getString(R.string.button_download_text));
        setBackgroundResource(R.drawable.drawer_btn_download_selector);
        // The text color is a state list, so it changes with the view's drawable state as the
        // selector resource defines.
        setTextColor(getResources().getColorStateList(R.color.drawer_btn_download_text_color_selector));
    }

    public void setInstallingStatus() {
        setText(getResources().getString(R.string.button_installing_text));
        setBackgroundResource(R.drawable.btn_wait_bg_shape);
        // Installing shares its background and text color with the wait state, so in getStatus
        // only the label separates the two.
        setTextColor(getResources().getColor(R.color.btn_wait_text_color));

    }

    public void setOpenStatus() {
        setText(getResources().getString(R.string.button_open_text));
        setBackgroundResource(R.drawable.btn_open_bg_selector);
        setTextColor(getResources().getColor(R.color.white));

    }

    public void setPauseStatus() {
        setText(getResources().getString(R.string.button_pause_text));
        // Paused and open both use white text, but each has its own background selector.
        setBackgroundResource(R.drawable.btn_pause_bg_selecor);
        setTextColor(getResources().getColor(R.color.white));
    }

    public void setStopStatus() {
        // The stop label marks an active download; getStatus maps it to STATUS_DOWNLOADING.
        setText(getResources().getString(R.string.button_stop_text));
        setBackgroundResource(R.drawable.btn_download_bg_selector);
        setTextColor(getResources().getColorStateList(R.color.drawer_btn_continue_text_color_selector));
    }

    public void setWaitStatus() {
        setText(getResources().getString(R.string.button_wait_text));
        setBackgroundResource(R.drawable.btn_wait_bg_shape);
        setTextColor(getResources().getColor(R.color.btn_wait_text_color));
    }


    /**
     * 根据当前button text 判断状态
     */
    public int getStatus() {
        if (getText().equals(getResources().getString(R.string.button_download_text))) {
            return DownloadManager.STATUS_DOWNLOAD;
        } else if (getText().equals(getResources().getString(R.string.button_stop_text))) {
            return DownloadManager.STATUS_DOWNLOADING;
        } else if (getText().equals(getResources().getString(R.string.button_wait_text))) {
            return DownloadManager.STATUS_WAIT;
        } else if (getText().equals(getResources().getString(R.string.button_pause_text))) {
            return DownloadManager.STATUS_PAUSED;
        } else if (getText().equals(getResources().getString(R.string.button_installing_text))) {
            return DownloadManager.STATUS_INSTALLING;
        } else if (getText().equals(getResources().getString(R.string.button_open_text))) {
            return DownloadManager.STATUS_INSTALLED;
        } else {
            // There is no update label here, so any text outside the six known labels returns -1,
            // including text set with plain setText.
            return -1;
        }

    }

    /**
     * 根据传入的状态设置button的状态
     */
    public void setButtonStatus(int status) {
        // Codes without a case, STATUS_UPDATE among them, leave the current label and colors
        // unchanged.
        switch (status) {
            case DownloadManager.STATUS_DOWNLOAD:
                setDownloadStatus();
                break;
            case DownloadManager.STATUS_PAUSED:
                setPauseStatus();
                break;
            case DownloadManager.STATUS_WAIT:
                setWaitStatus();
                break;
            case DownloadManager.STATUS_DOWNLOADING:
                // STATUS_DOWNLOADING shows the stop label, the reverse of the check in getStatus.
                setStopStatus();
                break;
            case DownloadManager.STATUS_INSTALLED:
                setOpenStatus();
                break;
            case DownloadManager.STATUS_INSTALLING:
                setInstallingStatus();
                break;
            default:
                break;
        }

    }

}
