package imagemodule

import android.widget.ImageView

/**
 * Binding adapter of the carousel item image: the item's title and subtitle become the image's
 * content description, for example "Glide Runner, Top picks".
 */
fun load(view: ImageView, title: String?, subtitle: String?) {
    view.contentDescription = listOfNotNull(title, subtitle).joinToString(", ")
}
