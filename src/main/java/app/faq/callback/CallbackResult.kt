package app.faq.callback

/**
 * The outcome names of a Resource as the home screen reads them: CallbackResult.Status.SUCCESS is
 * Resource.Status.SUCCESS.
 */
object CallbackResult {
    object Status {
        val SUCCESS = Resource.Status.SUCCESS
        val ERROR = Resource.Status.ERROR
    }
}
