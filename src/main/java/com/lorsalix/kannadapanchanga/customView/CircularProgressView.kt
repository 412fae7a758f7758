package com.lorsalix.kannadapanchanga.customView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A ring that fills clockwise from the top with a 0-100 progress. */
class CircularProgressView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6f
        color = Color.parseColor("#E65100")
    }
    private var percent = 0

    fun setProgress(progress: Int) {
        percent = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val inset = paint.strokeWidth
        canvas.drawArc(inset, inset, width - inset, height - inset, -90f, percent * 3.6f, false, paint)
    }
}
