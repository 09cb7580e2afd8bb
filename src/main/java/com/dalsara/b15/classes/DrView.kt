/*
 * Draws one oval onto the canvas on every onDraw, using a ShapeDrawable that is given a fixed
 * color and fixed pixel bounds once at construction.
 */
package com.dalsara.b15.classes

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.View

class DrView(context: Context) : View(context) {
    private val drawable: ShapeDrawable

    init {
        drawable = ShapeDrawable(OvalShape())
        drawable.paint.color = -0x8b53dd
        drawable.setBounds(10, 10, 310, 60)
    }

    override fun onDraw(canvas: Canvas) {
        drawable.draw(canvas)
    }
}
