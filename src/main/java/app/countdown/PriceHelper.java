package app.countdown;

import com.quatalio.mars.data.model.chat.UnitPrice;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Cache of the per-anchor call prices that UserCenter.loadUnitPrices fetches once.
 */
public final class PriceHelper {

    private static final PriceHelper INSTANCE = new PriceHelper();

    /** Set by the first caller that starts the fetch. */
    private final AtomicBoolean requested = new AtomicBoolean(false);

    private final Map<String, UnitPrice> unitPrices = new ConcurrentHashMap<>();

    private PriceHelper() {
    }

    public static PriceHelper getInstance() {
        return INSTANCE;
    }

    public AtomicBoolean getRequested() {
        return requested;
    }

    /**
     * Replaces the cache with the given prices, keyed by their user id.
     */
    public void setUnitPrices(List<UnitPrice> prices) {
        unitPrices.clear();
        if (prices == null) {
            return;
        }
        for (UnitPrice price : prices) {
            if (price != null && price.getUserId() != null) {
                unitPrices.put(price.getUserId(), price);
            }
        }
    }

    /**
     * @return the cached price of that user, or an empty price (0) when none is known
     */
    public UnitPrice getUnitPrice(String userId) {
        UnitPrice price = userId == null ? null : unitPrices.get(userId);
        if (price == null) {
            price = new UnitPrice();
            price.setUserId(userId);
        }
        return price;
    }
}
