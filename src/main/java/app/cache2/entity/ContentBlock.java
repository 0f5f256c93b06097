package app.cache2.entity;

/**
 * One entry of the help centre's content that a list row shows by its title
 * (chatbot.ui.list.GenericListAdapter, one views.ContentBlockView per entry).
 */
public interface ContentBlock {
    String getTitle();
}
