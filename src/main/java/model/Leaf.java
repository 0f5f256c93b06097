package model;

/**
 * The item app.factory.LeafFactoryHolder hands out; its callers only create it.
 */
public class Leaf {
}
