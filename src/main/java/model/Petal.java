package model;

/**
 * The item app.factory.PetalFactory hands out; its callers only create it.
 */
public class Petal {
}
