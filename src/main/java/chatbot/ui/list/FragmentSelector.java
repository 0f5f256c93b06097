package chatbot.ui.list;

import com.ljoy.chatbot.view.BackHandledFragment;

/**
 * Callback through which a BackHandledFragment is reported as the currently selected one.
 */
public interface FragmentSelector {
    public void setSelectedFragment(BackHandledFragment selectedFragment);
}
