package com.dalsara.b15

import cn.pedant.SweetAlert.SweetAlertDialog

private suspend fun QuestionListActivity.showLoadedQuestions(sd: SweetAlertDialog?) {
    binding.rcQuList.setAdapter(adapter)
    binding.tbxBottom.text = getString(R.string.AllQuestion2Dot) + infos!!.size
    loadAdapterProperties()
    // sd must not be null. A null dialog throws here, after the list has been shown.
    sd!!.dismissWithAnimation()

}
