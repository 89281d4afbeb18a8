package util

import org.json.JSONArray

/**
 * The list as a JSON array of its texts.
 */
fun List<String>.toJsonArray(): JSONArray = JSONArray(this)
