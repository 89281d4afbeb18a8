package com.jd.vallario.ui.customviews.image

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The picture of an inspiration in the get the look lists.
 */
class VerticalScrollImageView(context: Context, attributeSet: AttributeSet?) : AppCompatImageView(context, attributeSet)
