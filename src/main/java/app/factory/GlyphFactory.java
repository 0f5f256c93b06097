/*
 * Supplies new Glyph objects, and ArrayLists to hold them, through one shared instance for code
 * that takes an UpdateManagerFactory of Glyph.
 */
package app.factory;

import java.util.ArrayList;
import java.util.List;

import factories.UpdateManagerFactory;

import model.Glyph;

public class GlyphFactory implements UpdateManagerFactory<Glyph> {
  public static final GlyphFactory INSTANCE = new GlyphFactory();

  public static GlyphFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public List<Glyph> createList(int capacity) {
    // The capacity only presizes the list, which starts empty.
    return new ArrayList<>(capacity);
  }

  @Override
  public Glyph create() {
    return new Glyph();
  }
}
