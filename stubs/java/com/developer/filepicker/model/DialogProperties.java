/*
 * Stand-in for com.developer.filepicker (not served by any registry): the picker's settings
 * (selection_mode, selection_type, root, error_dir, extensions) are those of
 * com.github.angads25:filepicker, which this class hands on to.
 */
package com.developer.filepicker.model;

public class DialogProperties extends com.github.angads25.filepicker.model.DialogProperties {
}
