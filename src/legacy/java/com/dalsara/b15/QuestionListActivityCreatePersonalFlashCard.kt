/*
 * Copies each checked InfoModel into a PersonalFlashCard one at a time. After every insert it
 * switches to the main thread to refresh progress, and once at the end it calls showCreateEnd.
 */
package com.dalsara.b15

import cn.pedant.SweetAlert.SweetAlertDialog

import com.dalsara.b15.dataBase.PersonalFlashCard
import com.dalsara.b15.models.InfoModel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun createPersonalFlashCard(
    checkedItem: List<InfoModel>,
    doneCount: Ref.IntRef,
    card: PersonalFlashCard,
    dialog: SweetAlertDialog,
    activity: QuestionListActivity,
    flashName: String?
) {
    for (model in checkedItem) {
        // Counted before the insert, so the progress update that follows already includes this
        // item.
        doneCount.element += 1
        card.insertInfo(model)

        withContext(Dispatchers.Main) {
            updateCreateProgress(doneCount, checkedItem, dialog)
        }
    }

    withContext(Dispatchers.Main) {
        showCreateEnd(activity, dialog, card, flashName)
    }
}
