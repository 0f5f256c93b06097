package model;

/**
 * The item app.factory.GlyphFactory hands out; its callers only create it.
 */
public class Glyph {
}
