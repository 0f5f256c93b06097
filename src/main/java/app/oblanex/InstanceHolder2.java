/*
 * Holds a single shared TaskFactory, created when the class is initialized, and hands it out.
 */
package app.oblanex;

public final class InstanceHolder2 {

  public static final TaskFactory INSTANCE = new TaskFactory();

  public static TaskFactory getInstance() {
    return INSTANCE;
  }
}
