/*
 * Stand-in for com.developer.filepicker (not served by any registry): the dialog of
 * com.github.angads25:filepicker, rooted at the given root, listing the files with the given
 * extensions and handing the chosen paths to the listener.
 */
package com.developer.filepicker.view;

import android.content.Context;

import com.developer.filepicker.model.DialogProperties;

public class FilePickerDialog extends com.github.angads25.filepicker.view.FilePickerDialog {
    public FilePickerDialog(Context context, DialogProperties properties) {
        super(context, properties);
    }
}
