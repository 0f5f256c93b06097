package app.oblanex;

import app.play.protocol.CheckUtils;

/**
 * Builder for {@link ServiceInjector}. The {@link LocalTestingConfig} is required and
 * set via {@link #setLocalTestingConfig(LocalTestingConfig)}.
 */
public final class ConfigBuilder {
    public LocalTestingConfig localTestingConfig;

    /**
     * The array parameter is never read.
     */
    public ConfigBuilder(byte[] ignored) {}

    public final ServiceInjector build() {
        // A missing LocalTestingConfig is rejected here, before any injector is created.
        CheckUtils.checkRequired(localTestingConfig, LocalTestingConfig.class);
        return new ServiceInjectorImpl(localTestingConfig);
    }

    public final void setLocalTestingConfig(LocalTestingConfig config) {
        this.localTestingConfig = config;
    }
}
