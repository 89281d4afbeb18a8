package hybrid

import di.SdkComponent
import util.WeakReferenceDelegate

internal class UrlFilter(parentComponent: SdkComponent) : SdkComponent {

    override var parentComponent: SdkComponent? by WeakReferenceDelegate(parentComponent)

    /**
     * Escapes regex special characters.
     * The backslash is escaped first so that the backslashes added
     * for the other characters are not escaped again.
     */
    private fun escapeRegex(input: String): String {
        var result = input
        val specialCharacters = listOf("\\", ".", "+", "?", "^", "$", "(", ")", "[", "]", "{", "}", "|")

        for (specialCharacter in specialCharacters) {
            result = result.replace(specialCharacter, "\\$specialCharacter")
        }

        return result
    }

    fun isBlacklisted(url: String, blacklistedUrls: ArrayList<String>?): Boolean {
        // A null or empty list blocks nothing.
        if (blacklistedUrls == null || blacklistedUrls.isEmpty()) return false

        blacklistedUrls.forEach { urlPattern ->
            try {
                // Escape special characters.
                val escapedUrlPattern = escapeRegex(urlPattern)

                // Replace "*" with ".*" for correct regex pattern
                val regexPattern = escapedUrlPattern.replace("*", ".*")

                // Compile the regex pattern
                val regex = Regex(regexPattern, RegexOption.IGNORE_CASE)

                // matches() requires the whole url to fit, ignoring case. A pattern without "*"
                // therefore blocks only that exact url.
                if (regex.matches(url)) {
                    return true
                }
            } catch (exception: Throwable) {
                // Invalid patterns are skipped
            }
        }

        return false
    }
}
