/*
 * Closes the delete dialog through showEndMessage and refreshes the bottom label with the
 * remaining question count.
 */
package com.dalsara.b15

import cn.pedant.SweetAlert.SweetAlertDialog

fun showDeleteEnd(activity: QuestionListActivity, dialog: SweetAlertDialog) {
    activity.showEndMessage(dialog)
    activity.binding.tbxBottom.text = activity.getString(R.string.AllQuestion2Dot) + activity.infos.size
}
