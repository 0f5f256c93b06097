package listener;

import result.Result;

/** The purchase token that was consumed. */
public interface ConsumeListener {
    void onConsumeResult(Result<String> result);
}
