/*
 * Shared BaseFactory whose create method returns a new Tile on each call, reached through INSTANCE
 * or getInstance.
 */
package app.factory;

import factories.BaseFactory;

import model.Tile;

public class TileFactoryHolder extends BaseFactory {
  public static final TileFactoryHolder INSTANCE = new TileFactoryHolder();

  public static TileFactoryHolder getInstance() {
    return INSTANCE;
  }

  @Override
  public Tile create() {
    return new Tile();
  }
}
