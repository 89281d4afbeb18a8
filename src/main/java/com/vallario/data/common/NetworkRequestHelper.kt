package com.vallario.data.common

/**
 * Request values that the screens set before the data layer calls the API: the address locale
 * and the social wall's campaign, API key and story.
 */
object NetworkRequestHelper {
    var locale: String? = null
    var socialWallCampaignName: String? = null
        private set
    var socialWallApiKey: String? = null
        private set
    var socialWallStoryId: String? = null
        private set

    fun initSocialWallConstants(campaignName: String?, apiKey: String?, storyId: String?) {
        socialWallCampaignName = campaignName
        socialWallApiKey = apiKey
        socialWallStoryId = storyId
    }
}
