package event;

/**
 * Posted after a VIP subscription was bought; the discover pages reload for the new state.
 */
public class BuyVipSuccessEvent {
}
