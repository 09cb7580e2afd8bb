/*
 * Shows group-change progress as an integer percentage and, unlike the delete variant, also
 * refreshes the bottom question-count label on every call.
 */
package com.dalsara.b15

import cn.pedant.SweetAlert.SweetAlertDialog

import com.dalsara.b15.models.InfoModel

import kotlin.jvm.internal.Ref

fun updateChangeGpProgress(
    doneCount: Ref.IntRef,
    checkedItem: List<InfoModel>,
    dialog: SweetAlertDialog,
    activity: QuestionListActivity
) {
    // For example, 3 of 4 done gives 300 / 4 = 75.
    val percent = doneCount.element * 100 / checkedItem.size
    dialog.contentText = "$percent %"
    activity.binding.tbxBottom.text = activity.getString(R.string.AllQuestion2Dot) + activity.infos.size
}
