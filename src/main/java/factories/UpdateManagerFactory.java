package factories;

import java.util.List;

/**
 * A factory of T objects and of presized lists of them.
 */
public interface UpdateManagerFactory<T> {
    List<T> createList(int capacity);

    T create();
}
