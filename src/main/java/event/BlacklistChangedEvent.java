package event;

/**
 * Posted when a user is taken off the blacklist; the conversation list re-reads its block list.
 */
public final class BlacklistChangedEvent {
}
