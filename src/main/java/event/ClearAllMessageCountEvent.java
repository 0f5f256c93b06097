package event;

/**
 * Posted by the messages page's clear button; the conversation list asks to mark every
 * conversation read.
 */
public final class ClearAllMessageCountEvent {
}
