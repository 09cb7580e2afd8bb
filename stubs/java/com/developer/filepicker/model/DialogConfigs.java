/*
 * Stand-in for com.developer.filepicker (not served by any registry): the file picker that the app
 * names is a fork of com.github.angads25:filepicker, so this package hands on to that library.
 */
package com.developer.filepicker.model;

public abstract class DialogConfigs {
    public static final int SINGLE_MODE = com.github.angads25.filepicker.model.DialogConfigs.SINGLE_MODE;
    public static final int FILE_SELECT = com.github.angads25.filepicker.model.DialogConfigs.FILE_SELECT;
}
