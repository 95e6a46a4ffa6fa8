package com.lorretra.launcher;

/**
 * The all-apps pages as a source of drags. This launcher shows its apps on the workspace and has
 * no such pages; the type stands for the drop targets' test of where a drag came from.
 */
public abstract class AppsCustomizePagedView implements DropSource {
}
