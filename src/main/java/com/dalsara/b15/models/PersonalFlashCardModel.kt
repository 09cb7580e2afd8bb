/*
 * Mutable record with an integer id, four string fields and a checked flag that starts false
 * unless given.
 */
package com.dalsara.b15.models

data class PersonalFlashCardModel(
    var id:Int,
    var soal_Type:String,
    var soal_Text:String,
    var javab_Type:String,
    var javab_Text:String,
    var checked:Boolean = false
)
