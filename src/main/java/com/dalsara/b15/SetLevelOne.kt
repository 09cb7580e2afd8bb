package com.dalsara.b15

import cn.pedant.SweetAlert.SweetAlertDialog
import com.dalsara.b15.dataBase.InfoDb
import com.dalsara.b15.models.InfoModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun QuestionListActivity.setLevelOne(checkedItem: MutableList<InfoModel>,doneCount: Ref.IntRef,dialog: SweetAlertDialog,) {
    for (item in checkedItem) {
        InfoDb(this@setLevelOne).setLevelOne(item.id)
        item.levelNo = 1
        // Progress uses integer math on doneCount, so 1 of 3 items shows "33 %" and the last item always
        // shows "100 %".
        doneCount.element++
        withContext(Dispatchers.Main) { dialog.contentText = (doneCount.element * 100 / checkedItem.size).toString() + " %"}
    }
    withContext(Dispatchers.Main) { showEndMessage(dialog) }
}
