/*
 * Attaches the adapter to the question list, shows how many infos exist, then dismisses the
 * dialog.
 */
package com.dalsara.b15

import cn.pedant.SweetAlert.SweetAlertDialog

private suspend fun QuestionListActivity.showLoadedQuestions(dialog: SweetAlertDialog) {
    binding.rcQuList.setAdapter(adapter)
    binding.tbxBottom.text = getString(R.string.AllQuestion2Dot) + infos.size
    loadAdapterProperties()
    dialog.dismissWithAnimation()

}
