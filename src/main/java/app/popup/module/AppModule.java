package app.popup.module;

/**
 * The type of PopupInfo.appModule. Nothing in the app sets or reads that field, so the type
 * declares no members.
 */
public interface AppModule {
}
