/*
 * Vertical container that turns server tag messages into inflated tag rows. showMessages passes
 * each message to addTagView, which asks TaggStarUiUtil.resolveTag for a layout and config, fills
 * icon, title, colours and text, and appends the row. On product visits each row also gets a
 * staggered fade-in followed by a fade-out, and once the last row has faded out the container
 * empties itself. clearViews stops the animations and removes the rows at once.
 */
package com.jd.vallario.ui.taggstar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jd.vallario.ui.taggstar.config.Tag
import com.jd.vallario.ui.taggstar.config.tags.DefaultTag
import com.size.R
import tagmodel.MessagesItem

class TaggStarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {


    init {
        orientation = VERTICAL
    }

    /**
     * Names must match the code strings in messages exactly, since resolveTag looks them up by
     * name.
     */
    enum class TaggStarVisitValue {
        CAP,
        RAP,
        LPSP,
        LPMS,
        LPMP,
        QP,
        QPH
    }

    /**
     * Selects which tag size and config resolveTag returns; ORDER_CONVERSION has no mapping there
     * and produces no row.
     */
    enum class TaggStarVisitType {
        CATEGORY_VISIT,
        PRODUCT_VISIT,
        BASKET_VISIT,
        ORDER_CONVERSION
    }

    /**
     * Pairs the message text with the resolved tag; when message is null, no title or description
     * text comes from the message.
     */
    data class TaggStarViewConfig(val message: String?, val tag: Tag)

    /**
     * Timings in milliseconds: each row's fade-in is delayed by OFFSET times its position, and its
     * fade-out starts FADE_OUT_OFFSET after the fade-in ends.
     */
    companion object {
        private const val ANIMATION_DURATION = 750L
        private const val OFFSET = 2500L
        private const val FADE_OUT_OFFSET = 3500L
    }

    /**
     * Rows are appended in list order, so a message's place in the list decides its child index
     * and, on product visits, its animation delay.
     */
    fun showMessages(visitType: TaggStarVisitType, messages: MutableList<MessagesItem>) {
        messages.forEach { message ->
            addTagView(visitType, message)
        }
    }

    fun addTagView(visitType: TaggStarVisitType, message: MessagesItem) {
        val tagConfig = TaggStarViewConfig(message.text, TaggStarUiUtil.resolveTag(message, visitType))
        // Unknown codes and unsupported visit types resolve to DefaultTag and add no row at all.
        if (tagConfig.tag !is DefaultTag) {
            val layoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // Inflates with attachToRoot false so the layout params come from this LinearLayout,
            // while the row itself is attached later by addView.
            val rootView = layoutInflater.inflate(
                tagConfig.tag.layoutResId,
                this,
                false
            )
            val iconView: ImageView = rootView.findViewById(R.id.tagg_icon) as ImageView
            val titleView: TextView = rootView.findViewById(R.id.tagg_title) as TextView
            val descriptionView: TextView =
                rootView.findViewById(R.id.tagg_description) as TextView

            // Config fields are optional; only the fields that are present change their views, and
            // views for absent fields keep whatever the layout defines.
            tagConfig.tag.configuration?.icon?.also { icon ->
                iconView.visibility = View.VISIBLE
                iconView.setImageResource(icon)
            }
            tagConfig.tag.configuration?.title?.also { title ->
                titleView.visibility = View.VISIBLE
                titleView.text = context.getString(title)
            }
            tagConfig.tag.configuration?.primaryColor?.also { primaryColor ->
                titleView.setTextColor(ContextCompat.getColor(context, primaryColor))
            }
            // Category and basket tags show the message in the title line
            tagConfig.message?.also { descriptionText ->
                if (visitType == TaggStarVisitType.CATEGORY_VISIT || visitType == TaggStarVisitType.BASKET_VISIT) {
                    // This runs after the config title is set, so on these visits the message
                    // replaces the config title text but keeps its primary colour.
                    titleView.visibility = View.VISIBLE
                    titleView.text = descriptionText
                } else {
                    descriptionView.visibility = View.VISIBLE
                    descriptionView.text = descriptionText
                }
            }
            // The secondary colour fills the background of the whole row.
            tagConfig.tag.configuration?.secondaryColor?.also { secondaryColor ->
                rootView.setBackgroundColor(ContextCompat.getColor(context, secondaryColor))
            }

            addView(rootView)

            if (visitType == TaggStarVisitType.PRODUCT_VISIT) {
                // Position is this row's child index; for example, the third row (position 2)
                // starts fading in after 5000 ms.
                fadeInView(rootView, childCount - 1)
            }
        }
    }

    /**
     * Clears each child's animation before removing the rows so that no fade stays attached to the
     * removed views.
     */
    fun clearViews() {
        for (i in 0 until childCount) {
            getChildAt(i).clearAnimation()
        }
        removeAllViews()
    }

    /**
     * Loads the fade-in resource and overrides its delay and duration; when it ends, the fade-out
     * for the same view and position is chained.
     */
    fun fadeInView(view: View, position: Int) {
        val fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in).apply {
            setAnimationListener(object: Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }
                override fun onAnimationEnd(animation: Animation?) {
                    startFadeOutAnimatingView(view, position)
                }
                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            startOffset = OFFSET * position
            duration = ANIMATION_DURATION
        }
        view.animation = fadeInAnimation
    }

    /**
     * Starts 3500 ms after the fade-in ends and lasts 750 ms, so row 0 fades out from 4250 to 5000
     * ms. The row is only made invisible, so it stays a child and childCount does not drop.
     */
    fun startFadeOutAnimatingView(view: View, position: Int) {
        val fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }
                override fun onAnimationEnd(animation: Animation?) {
                    view.visibility = View.INVISIBLE
                    // Clear the container once the last tag has faded out
                    if (position + 1 == childCount) {
                        // Uses childCount at the moment the fade-out ends; with three rows only
                        // position 2 passes the check, at about 10000 ms, and all rows are then
                        // removed together.
                        removeAllViews()
                    }
                }
                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            startOffset = FADE_OUT_OFFSET
            duration = ANIMATION_DURATION
        }
        view.animation = fadeOutAnimation
    }
}
