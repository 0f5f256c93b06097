/*
 * Supplies new Frame objects, and ArrayLists to hold them, through one shared instance for code
 * that takes an UpdateManagerFactory of Frame.
 */
package app.factory;

import java.util.ArrayList;
import java.util.List;

import factories.UpdateManagerFactory;

import model.Frame;

public class FrameFactory implements UpdateManagerFactory<Frame> {
  public static final FrameFactory INSTANCE = new FrameFactory();

  public static FrameFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public List<Frame> createList(int capacity) {
    // The capacity only presizes the list, which starts empty.
    return new ArrayList<>(capacity);
  }

  @Override
  public Frame create() {
    return new Frame();
  }
}
