package auth.internal;

/**
 * Ties the dispatchers that report a phone verification to the request whose listeners they tell.
 */
public final class TaskHolder {
    public final RequestData<?, ?> task;

    public TaskHolder(RequestData<?, ?> task) {
        this.task = task;
    }
}
