/*
 * Reads a Banner from JSON with Gson's streaming reader, sending each known key to a setter and
 * skipping unknown keys. Scalar fields accept a string and otherwise expect a null. The filters,
 * navigationTarget and options fields each have their own nested parsing. Any exception raised
 * while reading fields is printed and swallowed. The banner built up to that point is then
 * returned after the closing brace is read. Writing emits nothing, so this adapter only
 * deserializes.
 */
package com.vallario.data.api.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.vallario.domain.navigation.Banner
import com.vallario.domain.navigation.Options
import com.vallario.domain.entities.product.ProductFilter
import com.vallario.domain.navigation.ShareToStory

class BannerTypeAdapter : TypeAdapter<Banner>() {
    /**
     * Serialization writes nothing at all for a banner.
     */
    override fun write(writer: JsonWriter?, banner: Banner?) {}
    override fun read(`in`: JsonReader): Banner {
        // These are assigned only in the options branch, and each options object gets a fresh
        // pair.
        var shareToStory: ShareToStory
        var options: Options
        val banner = Banner()
        `in`.beginObject()
        try {
            while (`in`.hasNext()) {
                when (`in`.nextName()) {
                    "contentType" -> if (`in`.peek() == JsonToken.STRING) {
                        val contentTypeString = `in`.nextString()
                        banner.contentType = contentTypeString
                    } else {
                        `in`.nextNull()
                    }
                    "subType" -> if (`in`.peek() == JsonToken.STRING) {
                        banner.subType = `in`.nextString()
                    } else {
                        `in`.nextNull()
                    }
                    "HTMLContent" -> if (`in`.peek() == JsonToken.STRING) {
                        banner.sethTMLContent(`in`.nextString())
                    } else {
                        `in`.nextNull()
                    }
                    "name" -> if (`in`.peek() == JsonToken.STRING) {
                        banner.name = `in`.nextString()
                    } else {
                        `in`.nextNull()
                    }
                    "ID" -> if (`in`.peek() == JsonToken.STRING) {
                        banner.setID(`in`.nextString())
                    } else {
                        `in`.nextNull()
                    }
                    "href" -> if (`in`.peek() == JsonToken.STRING) {
                        banner.href = `in`.nextString()
                    } else {
                        `in`.nextNull()
                    }
                    "filters" -> if (`in`.peek() == JsonToken.BEGIN_OBJECT) {
                        // Each name/value pair in the filters object becomes one ProductFilter,
                        // with the key as its name and the value as its value. The other
                        // constructor arguments are left null or false. Values are read with
                        // nextString, which also accepts JSON numbers.
                        `in`.beginObject()
                        val filterMap = ArrayList<ProductFilter?>()
                        while (`in`.hasNext()) {
                            val filterName = `in`.nextName()
                            val filterValue = `in`.nextString()
                            val filter = ProductFilter(
                                null,
                                filterName,
                                null,
                                filterValue,
                                false
                            )
                            filterMap.add(filter)
                        }
                        `in`.endObject()
                        banner.setFilters(filterMap)
                    } else {
                        `in`.nextNull()
                    }
                    "navigationTarget" -> {
                        // An array of ids is flattened into one string: ["12","34"] becomes
                        // "sku=12,34", and an empty array gives just "sku=". A plain string is
                        // stored unchanged, and a null clears the field.
                        val peek = `in`.peek()
                        if (peek == JsonToken.BEGIN_ARRAY) {
                            `in`.beginArray()
                            val builder = StringBuilder()
                            builder.append("sku=")
                            while (`in`.hasNext()) {
                                builder.append(`in`.nextString())
                                if (`in`.hasNext()) builder.append(",")
                            }
                            banner.navigationTarget = builder.toString()
                            `in`.endArray()
                        } else if (peek == JsonToken.STRING) {
                            banner.navigationTarget = `in`.nextString()
                        } else {
                            `in`.nextNull()
                            banner.navigationTarget = null
                        }
                    }
                    "navigationType" -> if (`in`.peek() == JsonToken.STRING) {
                        // valueOf throws for a name not found in NavigationType. The string has
                        // already been consumed, so the reader stays in step and navigationType
                        // keeps its previous value.
                        try {
                            val navigationTypeValue = `in`.nextString()
                            banner.navigationType = Banner.NavigationType.valueOf(navigationTypeValue)
                        } catch (e: IllegalArgumentException) {
                        }
                    } else {
                        `in`.nextNull()
                        banner.navigationType = null
                    }
                    "image" -> if (`in`.peek() == JsonToken.STRING) {
                        banner.image = `in`.nextString()
                    } else {
                        `in`.nextNull()
                        banner.image = (null)
                    }
                    "video" -> if (`in`.peek() == JsonToken.STRING) {
                        banner.video = `in`.nextString()
                    } else {
                        `in`.nextNull()
                        banner.video = (null)
                    }
                    "onlyForPremiumMembers" -> if (`in`.peek() == JsonToken.BOOLEAN) {
                        try {
                            banner.setOnlyForPremiumMembers(`in`.nextBoolean())
                        } catch (e: IllegalArgumentException) {
                        }
                    }
                    "onlyForNonPremiumMembers" -> if (`in`.peek() == JsonToken.BOOLEAN) {
                        try {
                            banner.setOnlyForNonPremiumMembers(`in`.nextBoolean())
                        } catch (e: IllegalArgumentException) {
                        }
                    }
                    "options" -> if (`in`.peek() == JsonToken.BEGIN_OBJECT) {
                        // Builds a new Options and ShareToStory each time. The autoplay, loop and
                        // controls keys go to setters with different names. Unknown keys at either
                        // level are skipped. The ShareToStory is attached even when the JSON has
                        // no shareToStory key, so a parsed options object always carries one.
                        `in`.beginObject()
                        shareToStory = ShareToStory()
                        options = Options()
                        while (`in`.hasNext()) {
                            when (`in`.nextName()) {
                                "autoplay" -> options.setAutoPlayVideo(`in`.nextBoolean())
                                "loop" -> options.setLoop(`in`.nextBoolean())
                                "controls" -> options.setShowVideoControls(`in`.nextBoolean())
                                "shareToStory" -> {
                                    `in`.beginObject()
                                    while (`in`.hasNext()) {
                                        when (`in`.nextName()) {
                                            "text" -> shareToStory.setText(`in`.nextString())
                                            "url" -> shareToStory.setUrl(`in`.nextString())
                                            "stickerAsset" -> shareToStory.setStickerAsset(`in`.nextString())
                                            "contentType" -> shareToStory.setContentType(`in`.nextString())
                                            "enabled" -> {
                                                shareToStory.setEnabled(`in`.nextBoolean())
                                            }
                                            "colorScheme" -> shareToStory.setColorScheme(`in`.nextString())
                                            else -> {
                                                `in`.skipValue()
                                            }
                                        }
                                    }
                                    `in`.endObject()
                                }
                                else -> {
                                    `in`.skipValue()
                                }
                            }
                        }
                        options.setShareToStory(shareToStory)
                        banner.options = options
                        `in`.endObject()
                    } else {
                        `in`.nextNull()
                    }
                    else -> `in`.skipValue()
                }
            }
        } catch (e: Exception) {
            // A failure in any field, including a value of the wrong type reaching nextNull, ends
            // parsing here, and later fields are not read.
            e.printStackTrace()
        }
        // On the normal path this consumes the banner's closing brace, so the caller's reader
        // resumes after this object.
        `in`.endObject()
        return banner
    }
}
