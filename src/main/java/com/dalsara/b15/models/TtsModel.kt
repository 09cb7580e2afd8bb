/*
 * Mutable pair of an integer ttsName and a string ttsLang, compared by value as a data class.
 */
package com.dalsara.b15.models

data class TtsModel(
    var ttsName:Int,
    var ttsLang:String
)
