package model;

/**
 * The item app.factory.SliceFactory hands out; its callers only create it.
 */
public class Slice {
}
