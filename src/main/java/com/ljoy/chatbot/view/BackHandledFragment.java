package com.ljoy.chatbot.view;

import androidx.fragment.app.Fragment;

/**
 * A help centre page that handles the back key itself (its host asks it first through
 * FragmentSelector).
 */
public abstract class BackHandledFragment extends Fragment {
    /** True when the back key was used here. */
    public abstract boolean onBackPressed();
}
