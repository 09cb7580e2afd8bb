/*
 * Mutable value holder pairing string levelNo and levelName with three integer fields.
 */
package com.dalsara.b15.models

data class LevelViewModel(
    var levelNo:String,
    var levelName:String,
    var amadeYadgiri:Int,
    var koleSoalat:Int,
    var level_color:Int
)
