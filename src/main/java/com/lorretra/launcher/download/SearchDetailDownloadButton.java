/*
 * A text button that shows one download state at a time by swapping its label, background and text
 * color, and reads that state back from the label alone. setButtonStatus picks one of the
 * per-state setters from a DownloadManager state code, and getStatus reverses this by matching the
 * label against the same string resources. The label text is therefore the only stored state, so
 * each setter has to keep using the exact string that getStatus checks for.
 */
package com.lorretra.launcher.download;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorretra.launcher.R;

/**
 * Has no fields of its own; each state lives only in the TextView's text, background and text
 * color.
 */
public class SearchDetailDownloadButton extends TextView {

    public SearchDetailDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public SearchDetailDownloadButton(Context context) {
        super(context);
    }

    public SearchDetailDownloadButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * 根据当前button text 判断状态
     */
    public int getStatus() {
        // Maps the current text to a state code. Any other text, including text set directly with
        // setText, gives -1.
        if (getText().equals(getResources().getString(R.string.button_download_text))) {
            return DownloadManager.STATUS_DOWNLOAD;
        } else if (getText().equals(getResources().getString(R.string.button_stop_text))) {
            // The stop label stands for an active download, so a button showing stop reports
            // STATUS_DOWNLOADING.
            return DownloadManager.STATUS_DOWNLOADING;
        } else if (getText().equals(getResources().getString(R.string.button_wait_text))) {
            return DownloadManager.STATUS_WAIT;
        } else if (getText().equals(getResources().getString(R.string.button_pause_text))) {
            return DownloadManager.STATUS_PAUSED;
        } else if (getText().equals(getResources().getString(R.string.button_installing_text))) {
            // Installing and wait share a background and text color, so only the label tells them
            // apart here.
            return DownloadManager.STATUS_INSTALLING;
        } else if (getText().equals(getResources().getString(R.string.button_open_text))) {
            return DownloadManager.STATUS_INSTALLED;
        } else if (getText().equals(getResources().getString(R.string.button_update_text))) {
            return DownloadManager.STATUS_UPDATE;
        } else {
            return -1;
        }

    }


    /**
     * 根据传入的状态设置button的状态
     */
    public void setButtonStatus(int status) {
        // A code with no matching case leaves the button as it was. STATUS_UPDATE sets the update
        // look and then runs into the default branch, which changes nothing further.
        switch (status) {
            case DownloadManager.STATUS_DOWNLOAD:
                setDownadStatus();
                break;
            case DownloadManager.STATUS_PAUSED:
                setPauseStatus();
                break;
            case DownloadManager.STATUS_WAIT:
                setWaitStatus();
                break;
            case DownloadManager.STATUS_DOWNLOADING:
                // STATUS_DOWNLOADING maps to setStopStatus, the reverse of the stop-label check in
                // getStatus, so the two methods stay in step only if they are changed together.
                setStopStatus();
                break;
            case DownloadManager.STATUS_INSTALLED:
                setOpenStatus();
                break;
            case DownloadManager.STATUS_INSTALLING:
                setInstallingStatus();
                break;
            case DownloadManager.STATUS_UPDATE:
                setUpdateStatus();
            default:
                break;
        }

    }

    /**
     * 设置下载按钮状态
     */
    public void setDownadStatus() {
        // Download state: the download label, the green selector background and plain white text.
        setText(getResources().getString(R.string.button_download_text));
        setBackgroundResource(R.drawable.green_btn_selector);
        setTextColor(Color.WHITE);
    }

    /** The button's first look, before any download: the download state. */
    public void setStartStatus() {
        setDownadStatus();
    }

    public void setStopStatus() {
        setText(getResources().getString(R.string.button_stop_text));
        setBackgroundResource(R.drawable.white_btn_selector);
        // A color state list rather than a single color, so the text color follows the view's
        // drawable state, such as pressed, as the selector resource defines.
        ColorStateList colorStateList = getResources().getColorStateList(R.color.btn_download_text_selector);
        setTextColor(colorStateList);
    }

    public void setWaitStatus() {
        setText(getResources().getString(R.string.button_wait_text));
        // Same background and text color as setInstallingStatus.
        setBackgroundResource(R.drawable.btn_wait_bg_shape);
        setTextColor(getResources().getColor(R.color.btn_wait_text_color));
    }


    public void setPauseStatus() {
        setText(getResources().getString(R.string.button_pause_text));
        // Paused, open and update all use the green selector with white text and differ only in
        // their label.
        setBackgroundResource(R.drawable.green_btn_selector);
        setTextColor(getResources().getColor(R.color.white));
    }


    public void setInstallingStatus() {
        setText(getResources().getString(R.string.button_installing_text));
        setBackgroundResource(R.drawable.btn_wait_bg_shape);
        setTextColor(getResources().getColor(R.color.btn_wait_text_color));

    }

    public void setOpenStatus() {
        setText(getResources().getString(R.string.button_open_text));
        setBackgroundResource(R.drawable.green_btn_selector);
        setTextColor(getResources().getColor(R.color.white));

    }

    public void setUpdateStatus() {
        setText(getResources().getString(R.string.button_update_text));
        // Update look; getStatus maps this label back to STATUS_UPDATE.
        setBackgroundResource(R.drawable.green_btn_selector);
        setTextColor(getResources().getColor(R.color.white));
    }
}
