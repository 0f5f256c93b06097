package events;

/**
 * Posted by UserCenter after the local login state was cleared.
 */
public class LogoutEvent {
}
