/*
 * Shared BaseFactory that returns a new Petal from each create call, reached through INSTANCE or
 * getInstance.
 */
package app.factory;

import factories.BaseFactory;

import model.Petal;

public class PetalFactory extends BaseFactory {
  public static final PetalFactory INSTANCE = new PetalFactory();

  public static PetalFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public Petal create() {
    return new Petal();
  }
}
