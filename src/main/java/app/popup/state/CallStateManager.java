package app.popup.state;

/**
 * The type of PopupInfo.callStateManager. Nothing in the app sets or reads that field, so the type
 * declares no members.
 */
public interface CallStateManager {
}
