package app.oblanex;

import app.play.protocol.ValueProvider;

/**
 * A provider of one of the asset pack components.
 */
public interface TaskSource extends ValueProvider {
}
