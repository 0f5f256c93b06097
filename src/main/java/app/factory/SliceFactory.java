/*
 * Supplies new Slice objects, and ArrayLists to hold them, through one shared instance for code
 * that takes an UpdateManagerFactory of Slice.
 */
package app.factory;

import java.util.ArrayList;
import java.util.List;

import factories.UpdateManagerFactory;

import model.Slice;

public class SliceFactory implements UpdateManagerFactory<Slice> {
  public static final SliceFactory INSTANCE = new SliceFactory();

  public static SliceFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public List<Slice> createList(int capacity) {
    // The capacity only presizes the list, which starts empty.
    return new ArrayList<>(capacity);
  }

  @Override
  public Slice create() {
    return new Slice();
  }
}
