package com.dalsara.b15.models

/**
 * Checked defaults to false and counts toward equality, so toggling it changes equals.
 */
data class PersonalFlashCardModel(
    var id:Int,
    var Soal_Type:String,
    var Soal_Text:String,
    var Javab_Type:String,
    var Javab_Text:String,
    var Checked:Boolean = false
)
