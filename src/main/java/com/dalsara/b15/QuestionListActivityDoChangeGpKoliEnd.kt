/*
 * Ends a group-change run by showing the activity's completion message.
 */
package com.dalsara.b15

import cn.pedant.SweetAlert.SweetAlertDialog

fun showChangeGpEnd(activity: QuestionListActivity, dialog: SweetAlertDialog) {
    activity.showEndMessage(dialog)
}
