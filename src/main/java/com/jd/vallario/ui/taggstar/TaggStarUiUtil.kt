/*
 * Keeps the visitor and client identity used for tag requests and maps each server message to a
 * tag style. initialize must run first: it reads or creates a visitor id in private preferences
 * and fills visitor and client, which stay null until then. TaggStarView calls resolveTag for each
 * message, and it picks a tag layout and config from the message code and the visit type.
 * clearPreferences wipes the stored id, so the next initialize creates a new one.
 */
package com.jd.vallario.ui.taggstar

import android.content.Context
import com.jd.vallario.ui.taggstar.TaggStarView.TaggStarVisitType
import com.jd.vallario.ui.taggstar.TaggStarView.TaggStarVisitValue
import com.jd.vallario.ui.taggstar.config.DefaultConfig
import com.jd.vallario.ui.taggstar.config.Tag
import com.jd.vallario.ui.taggstar.config.basket.GoingFastBasket
import com.jd.vallario.ui.taggstar.config.basket.InDemandBasket
import com.jd.vallario.ui.taggstar.config.basket.PopularBasket
import com.jd.vallario.ui.taggstar.config.pdp.GoingFastPDP
import com.jd.vallario.ui.taggstar.config.pdp.InDemandPDP
import com.jd.vallario.ui.taggstar.config.pdp.PopularPDP
import com.jd.vallario.ui.taggstar.config.plp.GoingFastPLP
import com.jd.vallario.ui.taggstar.config.plp.InDemandPLP
import com.jd.vallario.ui.taggstar.config.plp.PopularPLP
import com.jd.vallario.ui.taggstar.config.tags.DefaultTag
import com.jd.vallario.ui.taggstar.config.tags.LargeTag
import com.jd.vallario.ui.taggstar.config.tags.SmallTag
import tagmodel.Client
import tagmodel.MessagesItem
import tagmodel.Visitor
import java.util.UUID

object TaggStarUiUtil {

    /**
     * Preferences file name; the value must stay exactly as written, or a previously stored
     * visitor id will no longer be found.
     */
    private const val TAGG_STAR_PREFERENCES = "TAGG_STAR_PREFERNCES"

    private const val TAGG_STAR_VISITOR_ID = "TAGG_STAR_VISITOR_ID"
    private const val TAGG_STAR_CLIENT_ID = "1234"

    /**
     * Backing fields for the read-only visitor and client; only initialize assigns them, and
     * clearPreferences does not reset them.
     */
    private var _visitor: Visitor? = null
    val visitor: Visitor?
        get() = _visitor

    private var _client: Client? = null
    val client: Client?
        get() = _client


    /**
     * Removes every key in the preferences file, not only the visitor id; commit writes
     * synchronously, so a following initialize sees an empty file and generates a fresh UUID.
     */
    fun clearPreferences(context: Context) {
        val sharedPreferences = context.getSharedPreferences(
            TAGG_STAR_PREFERENCES,
            Context.MODE_PRIVATE
        )
        val editor = sharedPreferences.edit()
        editor.clear()
        editor.commit()
    }

    /**
     * Returns DefaultTag when the code is unknown or the visit type has no mapping; TaggStarView
     * treats DefaultTag as nothing to show.
     */
    fun resolveTag(message: MessagesItem, visitType: TaggStarVisitType): Tag {
        return when {
            // Compares the raw code against enum names case-sensitively, so a null or unlisted
            // code goes to the outer else instead of reaching valueOf.
            TaggStarVisitValue.values().map { it.name }.contains(message.code) -> {
                when (TaggStarVisitValue.valueOf(message.code!!)) {
                    // Each code group picks a large tag for product pages and small tags for
                    // category and basket, while ORDER_CONVERSION falls to DefaultTag; for
                    // example, code RAP with CATEGORY_VISIT gives SmallTag(PopularPLP()).
                    TaggStarVisitValue.CAP, TaggStarVisitValue.RAP -> {
                        when(visitType) {
                            TaggStarVisitType.PRODUCT_VISIT -> LargeTag(PopularPDP())
                            TaggStarVisitType.CATEGORY_VISIT -> SmallTag(PopularPLP())
                            TaggStarVisitType.BASKET_VISIT -> SmallTag(PopularBasket())
                            else -> DefaultTag(DefaultConfig())
                        }
                    }
                    TaggStarVisitValue.LPSP, TaggStarVisitValue.LPMS, TaggStarVisitValue.LPMP -> {
                        when(visitType) {
                            TaggStarVisitType.PRODUCT_VISIT -> LargeTag(InDemandPDP())
                            TaggStarVisitType.CATEGORY_VISIT -> SmallTag(InDemandPLP())
                            TaggStarVisitType.BASKET_VISIT -> SmallTag(InDemandBasket())
                            else -> DefaultTag(DefaultConfig())
                        }
                    }
                    // QP shares the going-fast config with QPH only on product pages; on category
                    // and basket visits it uses the in-demand configs.
                    TaggStarVisitValue.QP -> {
                        when(visitType) {
                            TaggStarVisitType.PRODUCT_VISIT -> LargeTag(GoingFastPDP())
                            TaggStarVisitType.CATEGORY_VISIT -> SmallTag(InDemandPLP())
                            TaggStarVisitType.BASKET_VISIT -> SmallTag(InDemandBasket())
                            else -> DefaultTag(DefaultConfig())
                        }
                    }
                    TaggStarVisitValue.QPH -> {
                        when(visitType) {
                            TaggStarVisitType.PRODUCT_VISIT -> LargeTag(GoingFastPDP())
                            TaggStarVisitType.CATEGORY_VISIT -> SmallTag(GoingFastPLP())
                            TaggStarVisitType.BASKET_VISIT -> SmallTag(GoingFastBasket())
                            else -> DefaultTag(DefaultConfig())
                        }
                    }
                }
            }
            else -> DefaultTag(DefaultConfig())
        }
    }


    fun initialize(context: Context) {
        val sharedPreferences = context.getSharedPreferences(TAGG_STAR_PREFERENCES, Context.MODE_PRIVATE)
        // Reuse the stored visitor id, or create and store a new one on first run
        val visitorId = sharedPreferences.getString(TAGG_STAR_VISITOR_ID, UUID.randomUUID().toString())
        // The id is written back even when it was already stored; apply saves in the background,
        // while the id is used in memory right away.
        val editor = sharedPreferences.edit()
        editor.putString(TAGG_STAR_VISITOR_ID, visitorId)
        editor.apply()

        // Every visitor carries the fixed client id constant, and the client name is always app;
        // calling initialize again replaces both objects but keeps the same visitor id.
        _visitor = Visitor(visitorId, TAGG_STAR_CLIENT_ID)
        _client = Client("app")
    }
}
