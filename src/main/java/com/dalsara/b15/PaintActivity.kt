/*
 * Wires the drawing view rasm to the tool bar: each colour swatch is paired with a colour
 * resource, the two seek bars feed brush size and opacity through onSeek, and the local show
 * function picks which tool panel is visible. Colour, width and opacity changes also update
 * CircleView previews. Send compresses the bitmap exported from rasm to PNG before finishing.
 */
package com.dalsara.b15

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.dalsara.b15.classes.MyClass
import com.dalsara.b15.databinding.ActivityPaintBinding
import java.io.ByteArrayOutputStream

/**
 * Drawing a picture for a card (started by AddInfoActivity): colour palette, brush width and
 * opacity with their previews, eraser, undo and redo. Send returns RESULT_OK with the drawing as
 * PNG bytes in the extra "bitmap"; close returns without it.
 */
class PaintActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPaintBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyClass(this).setLocale()
        binding = ActivityPaintBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()

        val rasm = binding.rasmView
        val palette = binding.drawColorPalette
        // Each swatch view is paired with its colour resource, so adding a colour needs one more
        // pair here and a view in the palette.
        mapOf(
            palette.imageColorBlack to R.color.color_black, palette.imageColorBlue to R.color.color_blue,
            palette.imageColorBrown to R.color.color_brown, palette.imageColorGreen to R.color.color_green,
            palette.imageColorPink to R.color.color_pink, palette.imageColorRed to R.color.color_red,
            palette.imageColorYellow to R.color.color_yellow
        ).forEach { (view, color) ->
            view.setOnClickListener {
                rasm.brushColor = ContextCompat.getColor(this, color)
                // Picking a colour also leaves eraser mode and clears the eraser button's selected
                // state, keeping the two in step.
                rasm.isEraser = false
                binding.imageDrawEraser.isSelected = false
                binding.circleViewWidth.circleColor = rasm.brushColor
                // The opacity preview takes the colour too; CircleView applies its alpha after the
                // colour, so the chosen opacity still shows.
                binding.circleViewOpacity.circleColor = rasm.brushColor
                palette.root.visibility = View.GONE
            }
        }

        // Max is set before progress, and both before the listeners, so these starting values
        // reach neither rasm nor the previews; they match CircleView's own defaults of 20 and 255.
        binding.seekBarWidth.max = 100
        binding.seekBarWidth.progress = 20
        binding.seekBarOpacity.max = 255
        binding.seekBarOpacity.progress = 255
        // Width, 0 to 100, goes to rasm and to the preview diameter as the same number.
        binding.seekBarWidth.setOnSeekBarChangeListener(onSeek { rasm.setBrushSize(it.toFloat()); binding.circleViewWidth.diameter = it.toFloat() })
        binding.seekBarOpacity.setOnSeekBarChangeListener(onSeek { rasm.setBrushOpacity(it); binding.circleViewOpacity.opacity = it })

        // Each tool button shows its own controls and hides the others.
        val panels = listOf(palette.root, binding.seekBarWidth, binding.circleViewWidth, binding.seekBarOpacity, binding.circleViewOpacity)
        // Called with no views it hides every panel, which is how the screen starts.
        fun show(vararg views: View) = panels.forEach { it.visibility = if (it in views) View.VISIBLE else View.GONE }
        show()
        binding.imageDrawColor.setOnClickListener { show(palette.root) }
        binding.imageDrawWidth.setOnClickListener { show(binding.seekBarWidth, binding.circleViewWidth) }
        binding.imageDrawOpacity.setOnClickListener { show(binding.seekBarOpacity, binding.circleViewOpacity) }
        // Each tap flips eraser mode, and the button's selected state mirrors it.
        binding.imageDrawEraser.setOnClickListener {
            rasm.isEraser = !rasm.isEraser
            binding.imageDrawEraser.isSelected = rasm.isEraser
        }
        binding.imageDrawUndo.setOnClickListener { rasm.undo() }
        binding.imageDrawRedo.setOnClickListener { rasm.redo() }
        binding.imageCloseDrawing.setOnClickListener { finish() }
        binding.fabSendDrawing.setOnClickListener {
            val stream = ByteArrayOutputStream()
            // PNG is lossless, so the quality of 100 has no effect.
            rasm.exportBitmap().compress(Bitmap.CompressFormat.PNG, 100, stream)
            setResult(RESULT_OK, Intent().putExtra("bitmap", stream.toByteArray()))
            finish()
        }
    }

    private fun onSeek(changed: (Int) -> Unit) = object : SeekBar.OnSeekBarChangeListener {
        // Progress set from code also calls changed, since fromUser is not checked.
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = changed(progress)
        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }
}
