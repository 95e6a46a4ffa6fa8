package com.lorretra.launcher;

/**
 * A view that items are dragged out of; a drop target is told which one a drop came from.
 */
public interface DropSource {
}
