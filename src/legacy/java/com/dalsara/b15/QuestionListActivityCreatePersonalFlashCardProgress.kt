/*
 * Writes the share of checked items already processed into the progress dialog as a whole-number
 * percent.
 */
package com.dalsara.b15

import cn.pedant.SweetAlert.SweetAlertDialog

import com.dalsara.b15.models.InfoModel

import kotlin.jvm.internal.Ref

/**
 * Only reads the shared counter, which the caller increments before each call.
 */
fun updateCreateProgress(
    doneCount: Ref.IntRef,
    checkedItem: List<InfoModel>,
    dialog: SweetAlertDialog
) {
    // Whole-number percent, truncated: 3 of 7 items gives 42.
    val percent = doneCount.element * 100 / checkedItem.size
    dialog.contentText = "$percent %"
}
