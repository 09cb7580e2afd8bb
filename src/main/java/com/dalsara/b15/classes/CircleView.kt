package com.dalsara.b15.classes

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Preview of the brush in the paint screen: a filled circle of the given diameter, colour and
 * opacity (0 to 255), drawn in the middle of the view.
 */
class CircleView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var diameter = 20f
        set(value) { field = value; invalidate() }

    var circleColor = Color.BLACK
        set(value) { field = value; invalidate() }

    var opacity = 255
        set(value) { field = value; invalidate() }

    override fun onDraw(canvas: Canvas) {
        paint.color = circleColor
        paint.alpha = opacity
        canvas.drawCircle(width / 2f, height / 2f, minOf(diameter, minOf(width, height).toFloat()) / 2f, paint)
    }
}
