package com.dalsara.b15

import cn.pedant.SweetAlert.SweetAlertDialog
import com.dalsara.b15.dataBase.InfoDb
import com.dalsara.b15.models.InfoModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun QuestionListActivity.changeGroupOfChecked(
    checkedItem: MutableList<InfoModel>,
    doneCount: Ref.IntRef,
    groupId: Int,
    dialog: SweetAlertDialog?
) {
    for (item in checkedItem) {
        doneCount.element++
        InfoDb(this@changeGroupOfChecked).setGroup(item.id, groupId)
        // Each item leaves both infos and the adapter's list so the shown rows match the new
        // group. doneCount counts finished items for the progress text.
        infos!!.remove(item)
        adapter!!.getLs().remove(item)
        withContext(Dispatchers.Main) { updateGroupChangeProgress(this@changeGroupOfChecked, doneCount, checkedItem, dialog!!) }
    }
    withContext(Dispatchers.Main) { finishGroupChange(this@changeGroupOfChecked,dialog) }
}
