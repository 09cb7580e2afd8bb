/*
 * Stand-in for com.dalnono.rasmview.RasmView (the drawing view the app names; no registry serves
 * it). A small working replacement with only what PaintActivity calls: it draws finger strokes in
 * the chosen colour, width and opacity, erases, undoes and redoes, and gives the drawing back as
 * a bitmap on a white ground.
 */
package com.dalnono.rasmview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class RasmView extends View {
    private final ArrayList<Stroke> strokes = new ArrayList<>();
    private final ArrayList<Stroke> undone = new ArrayList<>();
    private Stroke current;
    private int brushColor = Color.BLACK;
    private float brushSize = 20f;
    private int brushOpacity = 255;
    private boolean eraser;

    private static final class Stroke {
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public RasmView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBrushColor(int color) { brushColor = color; }

    public int getBrushColor() { return brushColor; }

    /** Stroke width in pixels. */
    public void setBrushSize(float size) { brushSize = size; }

    /** Opacity of the next strokes, 0 (clear) to 255 (solid). */
    public void setBrushOpacity(int opacity) { brushOpacity = opacity; }

    public void setEraser(boolean on) { eraser = on; }

    public boolean isEraser() { return eraser; }

    /** Takes back the last stroke; returns false when there is none. */
    public boolean undo() {
        if (strokes.isEmpty()) return false;
        undone.add(strokes.remove(strokes.size() - 1));
        invalidate();
        return true;
    }

    /** Puts back the last stroke taken by undo; a new stroke clears what can be redone. */
    public boolean redo() {
        if (undone.isEmpty()) return false;
        strokes.add(undone.remove(undone.size() - 1));
        invalidate();
        return true;
    }

    private Stroke newStroke(float x, float y) {
        Stroke s = new Stroke();
        s.paint.setStyle(Paint.Style.STROKE);
        s.paint.setStrokeJoin(Paint.Join.ROUND);
        s.paint.setStrokeCap(Paint.Cap.ROUND);
        s.paint.setStrokeWidth(brushSize);
        if (eraser) {
            s.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            s.paint.setColor(brushColor);
            s.paint.setAlpha(brushOpacity);
        }
        s.path.moveTo(x, y);
        // A tap without a move still leaves a dot.
        s.path.lineTo(x + 0.1f, y);
        return s;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = newStroke(x, y);
                strokes.add(current);
                undone.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) current.path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = null;
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    /** The strokes drawn on a transparent layer, so that eraser strokes clear earlier ones. */
    private Bitmap layer(int w, int h) {
        Bitmap b = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        for (Stroke s : strokes) c.drawPath(s.path, s.paint);
        return b;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(layer(getWidth(), getHeight()), 0f, 0f, null);
    }

    /** The drawing as it shows, on a white ground. */
    public Bitmap exportBitmap() {
        Bitmap out = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(out);
        c.drawColor(Color.WHITE);
        c.drawBitmap(layer(getWidth(), getHeight()), 0f, 0f, null);
        return out;
    }
}
