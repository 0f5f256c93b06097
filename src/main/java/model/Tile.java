package model;

/**
 * The item app.factory.TileFactoryHolder hands out; its callers only create it.
 */
public class Tile {
}
