package auth.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds account data that ChainedCallback clears once its request succeeds.
 */
public final class AccountHolder {
    public final List<Object> account = new ArrayList<>();
}
