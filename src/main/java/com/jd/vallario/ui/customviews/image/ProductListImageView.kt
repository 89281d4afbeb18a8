/*
 * Image view whose height follows its measured width, scaled by the plp_image_ratio resource.
 */
package com.jd.vallario.ui.customviews.image

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView
import com.size.R

class ProductListImageView(context: Context,attributeSet: AttributeSet?) : AppCompatImageView(context, attributeSet){
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val value = TypedValue()
        // The ratio is read as a raw float rather than a converted dimension; a 300 px width with
        // ratio 1.25 gives a 375 px height, with any fraction dropped by toInt.
        resources.getValue(R.dimen.plp_image_ratio,value,true)
        val ratio = value.float
        setMeasuredDimension(measuredWidth, (measuredWidth * ratio).toInt());
    }
}
