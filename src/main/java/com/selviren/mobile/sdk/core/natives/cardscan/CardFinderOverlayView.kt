/*
 * Darkens the whole view with a translucent mask, draws the finder rectangle over it with the
 * inherited xfermode clearMode, and strokes four L-shaped corner marks just outside that
 * rectangle. Nothing is drawn until setViewFinderRect stores a rectangle and requests a redraw,
 * and both paints are kept across frames.
 */
package com.selviren.mobile.sdk.core.natives.cardscan

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.getbouncer.cardscan.base.ViewFinderBackground
import common.ColorResources
import app.util.AppUtils as DisplayUtils

internal class CardFinderOverlayView(
    context: Context,
    attrs: AttributeSet?
) : ViewFinderBackground(context, attrs) {

    /**
     * Sets the overlay color
     */
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.FILL
        // 192 of 255 gives roughly 75 percent opacity.
        alpha = 192
    }

    /**
     * Sets the overlay corners color
     */
    private val cornerPaint = Paint().apply {
        color = context.resources.getColor(ColorResources.cardScanCorner)
        style = Paint.Style.STROKE
        // Half of 6dp, so the stroke is 3dp wide in pixels.
        strokeWidth = DisplayUtils.dpToPx(6) * 0.5f
    }

    private var cornerLength: Int = 0
    private val cornerOffset = 6

    init {
        // onDraw relies on an xfermode pass, which needs a software layer to composite against
        // this view's own mask.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    // Stores the finder rectangle and sets the corner length
    override fun setViewFinderRect(
        rect: RectF,
        padding: Int
    ) {
        viewFinderRect = rect
        // Fixed at 20dp in pixels, whatever the size of rect.
        cornerLength = DisplayUtils.dpToPx(20)

        // postInvalidate queues a redraw and may be called off the UI thread.
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn until setViewFinderRect has supplied a rect.
        viewFinderRect?.let {
            canvas.drawPaint(maskPaint)

            // The finder rect is drawn with clearMode over the mask just painted.
            maskPaint.xfermode = clearMode

            canvas.drawRect(it, maskPaint)

            // Reset so the next frame's drawPaint draws the mask normally.
            maskPaint.xfermode = null

            // How far the corner lines reach past the corner
            val lineExtension = DisplayUtils.dpToPx(cornerOffset) * 0.25f

            // top left
            val left = it.left - DisplayUtils.dpToPx(1).toFloat()
            // Each corner box sits 1dp outside the finder rect; at density 3 with rect left 100
            // and top 200, left is 97, top 197, the box ends at 157 and 257, lineExtension is 4.5,
            // and the vertical leg runs from (97, 257) to (97, 192.5).
            val top = it.top - DisplayUtils.dpToPx(1).toFloat()
            // drawRect is reused for all four corners, so each block fully overwrites it before
            // its lines are drawn.
            drawRect.apply {
                this.left = left
                this.top = top
                right = left + cornerLength
                bottom = top + cornerLength
            }
            canvas.drawLine(left, drawRect.bottom, left, top - lineExtension, cornerPaint)
            canvas.drawLine(drawRect.right, drawRect.top, drawRect.left - lineExtension, drawRect.top, cornerPaint)

            // top right
            val left2 = it.right + DisplayUtils.dpToPx(1) - cornerLength.toFloat()
            val top2 = it.top - DisplayUtils.dpToPx(1).toFloat()
            drawRect.apply {
                this.left = left2
                this.top = top2
                right = left2 + cornerLength
                bottom = top2 + cornerLength
            }
            canvas.drawLine(left2 + cornerLength, drawRect.bottom, left2 + cornerLength, top2 - lineExtension, cornerPaint)
            canvas.drawLine(drawRect.right + lineExtension, drawRect.top, drawRect.left, drawRect.top, cornerPaint)

            // bottom right
            val left3 = (it.right + DisplayUtils.dpToPx(1) - cornerLength.toFloat())
            val top3 = (it.bottom + DisplayUtils.dpToPx(1) - cornerLength.toFloat())
            drawRect.apply {
                this.left = left3
                this.top = top3
                right = left3 + cornerLength
                bottom = top3 + cornerLength
            }
            canvas.drawLine(left3 + cornerLength, drawRect.bottom + lineExtension, left3 + cornerLength, top3, cornerPaint)
            canvas.drawLine(drawRect.right + lineExtension, drawRect.bottom, drawRect.left, drawRect.bottom, cornerPaint)

            // bottom left
            val left4 = (it.left - DisplayUtils.dpToPx(1).toFloat())
            val top4 = (it.bottom + DisplayUtils.dpToPx(1) - cornerLength.toFloat())
            drawRect.apply {
                this.left = left4
                this.top = top4
                right = left4 + cornerLength
                bottom = top4 + cornerLength
            }
            canvas.drawLine(left4, drawRect.bottom + lineExtension, left4, top4, cornerPaint)
            canvas.drawLine(drawRect.right, drawRect.bottom, drawRect.left - lineExtension, drawRect.bottom, cornerPaint)
        }
    }

    /**
     * Returns the same Paint used for the corners, so changes made through it show in the next
     * draw.
     */
    val paint get() = cornerPaint

    val paintAntiAlias get() = maskPaint
}
