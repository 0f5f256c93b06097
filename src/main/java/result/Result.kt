package result

/**
 * A Play Billing answer: the data it carried and its response code (0 is BillingResponseCode.OK).
 */
class Result<T>(val data: T?, val responseCode: Int) {
    constructor(responseCode: Int) : this(null, responseCode)

    val isSuccess: Boolean
        get() = responseCode == 0
}
