package com.dalsara.b15.models

/**
 * Checked counts toward equality, so otherwise identical records differing only in Checked compare
 * unequal.
 */
data class InfoModel(
    var id:Int,
    var Group_id:Int,
    var Doe:String,
    var Doe_First:String,
    var Soal_Type:String,
    var Soal_Text:String,
    var Javab_Type:String,
    var Javab_Text:String,
    var True_Count:Int,
    var LevelNo:Int,
    var Checked:Boolean
)
