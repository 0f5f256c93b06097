package com.quatalio.mars.data.model.faceu;

import java.io.Serializable;

/**
 * Free counters and coin balance (new bean).
 */
public class Balance implements Serializable {
    public int freeOncamBalance;
    public int freeAstroBalance;
    public long gemsBalance;
}
