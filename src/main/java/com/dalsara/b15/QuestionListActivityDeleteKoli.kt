/*
 * Deletes each checked InfoModel from InfoDb and drops it from the activity's and adapter's lists.
 * The dialog is updated on the main thread after each item, and showDeleteEnd runs when all are
 * done.
 */
package com.dalsara.b15

import cn.pedant.SweetAlert.SweetAlertDialog

import com.dalsara.b15.dataBase.InfoDb
import com.dalsara.b15.models.InfoModel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteKoli(
    checkedItem: List<InfoModel>,
    doneCount: Ref.IntRef,
    activity: QuestionListActivity,
    dialog: SweetAlertDialog
) {

    for (model in checkedItem) {
        doneCount.element += 1
        val db = InfoDb(activity)
        db.deleteInfo(model.id)

        // showDeleteEnd reads infos.size for the remaining total, so the item must leave that list
        // here.
        activity.infos.remove(model)
        activity.adapter.ls.remove(model)
        withContext(Dispatchers.Main) {
            updateDeleteProgress(doneCount, checkedItem, dialog)
        }
    }

    withContext(Dispatchers.Main) {
        showDeleteEnd(activity, dialog)
    }

}
