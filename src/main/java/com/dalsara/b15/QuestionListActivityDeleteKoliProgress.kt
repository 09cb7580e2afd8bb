/*
 * Writes delete progress into the dialog text as a whole-number percentage.
 */
package com.dalsara.b15

import cn.pedant.SweetAlert.SweetAlertDialog

import com.dalsara.b15.models.InfoModel

import kotlin.jvm.internal.Ref

fun updateDeleteProgress(
    doneCount: Ref.IntRef,
    checkedItem: List<InfoModel>,
    dialog: SweetAlertDialog
) {
    // Multiplying before dividing keeps integer precision: 2 of 3 items gives 200 / 3 = 66.
    val percent = doneCount.element * 100 / checkedItem.size
    dialog.contentText = "$percent %"

}
