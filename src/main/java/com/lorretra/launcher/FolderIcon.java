/*
 * Pairs a folder's FolderInfo with a LinearLayout made empty at construction, which callers fill
 * with the folder's pages and reach through getFolder; neither reference changes afterwards.
 */
package com.lorretra.launcher;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A folder's icon on the workspace. Its folder view holds the folder's pages, each a view group
 * whose first child is a CellLayout of the icons.
 */
public class FolderIcon extends FrameLayout {

    private final FolderInfo info;
    private final LinearLayout folder;

    public FolderIcon(Context context, FolderInfo info) {
        super(context);
        this.info = info;
        folder = new LinearLayout(context);
    }

    public FolderInfo getFolderInfo() {
        return info;
    }

    public LinearLayout getFolder() {
        return folder;
    }
}
