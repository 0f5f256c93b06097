package result;

/**
 * The answer of one billing call: the Play Billing response code and the data it brought (purchases,
 * SKU details, purchase history or a consumed token), as BillingHelper hands it to its listeners.
 */
public class Result<T> {
    private final T data;
    private final int responseCode;

    public Result(T data, int responseCode) {
        this.data = data;
        this.responseCode = responseCode;
    }

    public Result(int responseCode) {
        this(null, responseCode);
    }

    public T getData() {
        return data;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /** BillingResponseCode.OK (0). */
    public boolean isSuccess() {
        return responseCode == 0;
    }
}
