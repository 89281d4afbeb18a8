package app.faq.callback

/**
 * The outcome of a remote call for a flow or a view model: the data on success, the error code
 * otherwise.
 */
data class Resource<out T>(val status: Status, val data: T?, val code: Int?) {

    enum class Status {
        SUCCESS,
        ERROR
    }

    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        fun <T> error(code: Int): Resource<T> = Resource(Status.ERROR, null, code)
    }
}
