/*
 * Shared BaseFactory whose create method returns a new Leaf on each call, reached through INSTANCE
 * or getInstance.
 */
package app.factory;

import factories.BaseFactory;

import model.Leaf;

public class LeafFactoryHolder extends BaseFactory {
  public static final LeafFactoryHolder INSTANCE = new LeafFactoryHolder();

  public static LeafFactoryHolder getInstance() {
    return INSTANCE;
  }

  @Override
  public Leaf create() {
    return new Leaf();
  }
}
