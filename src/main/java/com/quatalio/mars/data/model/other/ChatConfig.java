/*
 * Pairs two separate helper settings, each an AutoCallConfig with the same shape: an on switch, a
 * wait interval as text, a coin range and a maximum. Nothing here parses or checks these values;
 * they are stored exactly as given and read back through getters.
 */
package com.quatalio.mars.data.model.other;

import java.io.Serializable;

/**
 * Chat configuration (new bean): the settings of the mock-call (aia) and auto-call (aib) helpers.
 * interval is seconds, "45" or a range "30-90".
 */
public class ChatConfig implements Serializable {
    /**
     * Either config may be null when its block is absent, so a reader should check it before
     * calling its getters.
     */
    private AutoCallConfig aiaConfig;
    private AutoCallConfig aibConfig;

    public AutoCallConfig getAiaConfig() {
        return aiaConfig;
    }

    public void setAiaConfig(AutoCallConfig aiaConfig) {
        this.aiaConfig = aiaConfig;
    }

    public AutoCallConfig getAibConfig() {
        return aibConfig;
    }

    public void setAibConfig(AutoCallConfig aibConfig) {
        this.aibConfig = aibConfig;
    }

    public static class AutoCallConfig implements Serializable {
        private boolean open;
        /**
         * Text, because it may hold one number or a range. Callers must parse it: "30-90" split on
         * the dash gives 30 and 90, while "45" has no dash and is a single value.
         */
        private String interval;
        /**
         * Both ints default to 0 when absent, so a config missing both reads as a range from 0 to
         * 0.
         */
        private int maxCoins;
        private int minCoins;
        private int maximum;

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public String getInterval() {
            return interval;
        }

        public void setInterval(String interval) {
            this.interval = interval;
        }

        public int getMaxCoins() {
            return maxCoins;
        }

        public void setMaxCoins(int maxCoins) {
            this.maxCoins = maxCoins;
        }

        public int getMinCoins() {
            return minCoins;
        }

        public void setMinCoins(int minCoins) {
            this.minCoins = minCoins;
        }

        public int getMaximum() {
            return maximum;
        }

        public void setMaximum(int maximum) {
            this.maximum = maximum;
        }
    }
}
