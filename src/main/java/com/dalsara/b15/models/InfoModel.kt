/*
 * Mutable data class for one record: IDs, text fields, integer counters and a checked flag.
 */
package com.dalsara.b15.models

data class InfoModel(
    var id:Int,
    var Group_id:Int,
    var doe:String,
    var Doe_First:String,
    var soal_Type:String,
    var soal_Text:String,
    var javab_Type:String,
    var javab_Text:String,
    var True_Count:Int,
    var levelNo:Int,
    var checked:Boolean
)
