/*
 * A finger-painting view: touches extend drawPath, onDraw paints the committed bitmap with that
 * path on top, and lifting the finger draws the path into canvasBitmap through drawCanvas and
 * empties it. The setters change the shared drawPaint, so the stroke in progress changes too.
 * canvasBitmap and drawCanvas exist only after the first onSizeChanged, which onDraw, a finger
 * lift and startNew rely on.
 */
package com.dalsara.b15.classes

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.dalsara.b15.R

internal class DrawingView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    //drawing path
    private var drawPath: Path? = null

    //brush size
    var lastBrushSize = 0f
    //erase flag
    private  var erase = false

    private var paintColor = -0x9a0000

    //drawing and canvas paint
    private var drawPaint: Paint? = null
    private var canvasPaint: Paint? = null
    /**
     * Stroke width in pixels once setBrushSize has converted it from dp.
     */
    private var brushSize = 0f
    private var canvasBitmap: Bitmap? = null
    private var drawCanvas: Canvas? = null

    private fun setupDrawing() {
        //get drawing area setup for interaction
        drawPath = Path()
        drawPaint = Paint()
        drawPaint!!.color = paintColor
        drawPaint!!.isAntiAlias = true
        drawPaint!!.strokeWidth = 20f
        drawPaint!!.style = Paint.Style.STROKE
        drawPaint!!.strokeJoin = Paint.Join.ROUND
        drawPaint!!.strokeCap = Paint.Cap.ROUND
        canvasPaint = Paint(Paint.DITHER_FLAG)
        // The resource value, in dp like every size given to setBrushSize, replaces the 20f
        // width set above.
        brushSize = resources.getInteger(R.integer.medium_size).toFloat()
        lastBrushSize = brushSize
        setBrushSize(brushSize)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A new bitmap on each resize, with the strokes drawn so far copied onto it.
        val oldBitmap = canvasBitmap
        canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        drawCanvas = Canvas(canvasBitmap!!)
        if (oldBitmap != null) drawCanvas!!.drawBitmap(oldBitmap, 0f, 0f, null)
    }

    override fun onDraw(canvas: Canvas) {

        //draw view
        canvas.drawBitmap(canvasBitmap!!, 0f, 0f, canvasPaint)
        // Drawn after the bitmap so the unfinished stroke shows on top.
        canvas.drawPath(drawPath!!, drawPaint!!)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        //detect user touch
        val touchX = event.x
        val touchY = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> drawPath!!.moveTo(touchX, touchY)
            MotionEvent.ACTION_MOVE -> drawPath!!.lineTo(touchX, touchY)
            MotionEvent.ACTION_UP -> {
                drawCanvas!!.drawPath(drawPath!!, drawPaint!!)
                // Reset after committing so onDraw does not paint the finished stroke a second
                // time.
                drawPath!!.reset()
            }
            else -> return false
        }
        invalidate()
        return true
    }

    fun setColor(newColor: String?) {
        //set color
        invalidate()
        // Accepts '#RRGGBB', '#AARRGGBB' or a known color name, and any other string throws.
        paintColor = Color.parseColor(newColor)
        drawPaint!!.color = paintColor
    }

    fun setBrushSize(newsize: Float) {
        //update size

            brushSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                newsize,
                resources.getDisplayMetrics()
            )
            // Converted from dp, so a size of 20 on a display with density 2 gives a 40-pixel
            // stroke.
            drawPaint!!.strokeWidth = brushSize
        }


    fun setErase(isErase: Boolean) {
        //set erase true or false
        erase = isErase
        // CLEAR makes strokes committed to the bitmap wipe pixels to transparent instead of
        // painting them.
        if (erase) drawPaint!!.xfermode =
            PorterDuffXfermode(PorterDuff.Mode.CLEAR) else drawPaint!!.xfermode = null
    }

    fun startNew() {
        // Clears only the bitmap; drawPath is not reset.
        drawCanvas!!.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        invalidate()
    }

    /**
     * Kept after the property declarations because Kotlin runs initializers in order, so an init
     * placed earlier would have its Paint and Path overwritten by the null initializers.
     */
    init {
        setupDrawing()
    }
}
