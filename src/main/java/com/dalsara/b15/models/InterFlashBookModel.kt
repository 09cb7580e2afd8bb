/*
 * Holds one book record; every field except bookId is a String, including bookTedadBakhsh and
 * bookTedadFlash.
 */
package com.dalsara.b15.models

data class InterFlashBookModel (
    var bookId:Int,
    var bookName:String,
    var bookImageUrl: String,
    var bookSath: String,
    var bookTedadBakhsh: String,
    var bookTedadFlash: String,
    var bookAuthor: String,
    var bookNote: String

)
