package model;

/**
 * The item app.factory.FrameFactory hands out; its callers only create it.
 */
public class Frame {
}
