/*
 * Finishes flash-card creation by passing the card's database and its path to the activity's end
 * dialog, then calling deleteJournal on the card.
 */
package com.dalsara.b15

import cn.pedant.SweetAlert.SweetAlertDialog

import com.dalsara.b15.dataBase.PersonalFlashCard

fun showCreateEnd(
    activity: QuestionListActivity,
    dialog: SweetAlertDialog,
    card: PersonalFlashCard,
    flashName: String?
) {
    val path = card.db.path
    activity.showEnd(dialog, path, card.db, flashName)
    card.deleteJournal()

}
