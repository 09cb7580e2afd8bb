/*
 * Data holder that pairs a soalId with four answer ids, j1Id to j4Id; rightAnswer and
 * selectedJavab are 0 unless given.
 */
package com.dalsara.b15.models

data class AzmoonModel(
    var id: Int,
    var soalId: Int,
    var j1Id: Int,
    var j2Id: Int,
    var j3Id: Int,
    var j4Id: Int,
    var rightAnswer: Int = 0,
    var selectedJavab: Int = 0
)
