/*
 * Shows one FAQ section's list through FaqListAdapter and, in its place, one entry's text, with
 * the back key returning from text to list. The adapter gets the section id and this fragment;
 * displayFaq swaps the list for the detail view.
 */
package com.ljoy.chatbot.op;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ljoy.chatbot.view.BackHandledFragment;

import app.cache2.entity.ContentItem;
import chatbot.ui.list.FaqListAdapter;
import help.data.MessageContentFacade;

/**
 * One section of the operation FAQ (news with pictures and dates, FaqListAdapter); tapping an
 * entry shows its text. The section id is the "sectionId" argument.
 */
public class ListFragment extends BackHandledFragment {
    public ListView listView;
    public ScrollView detail;
    public TextView detailText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        listView = new ListView(requireContext());
        // Without arguments or without sectionId the adapter gets an empty id.
        String sectionId = getArguments() == null ? "" : getArguments().getString("sectionId", "");
        listView.setAdapter(new FaqListAdapter(requireContext(), sectionId, this));
        detail = new ScrollView(requireContext());
        detailText = new TextView(requireContext());
        detail.addView(detailText);
        detail.setVisibility(View.GONE);
        root.addView(listView);
        root.addView(detail);
        return root;
    }

    /** Shows the entry with this published id. */
    public void displayFaq(String id) {
        MessageContentFacade faq = new MessageContentFacade();
        // An unavailable facade or an unknown id leaves the list showing.
        ContentItem item = faq.isAvailable() ? faq.faqDao.getFaqByPublishId(id) : null;
        if (item == null) {
            return;
        }
        // Title and body are joined with two HTML line breaks and rendered as one text; a null
        // body leaves just the title.
        detailText.setText(Html.fromHtml(item.getTitle() + "<br><br>" + (item.getContent() == null ? "" : item.getContent())));
        listView.setVisibility(View.GONE);
        detail.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onBackPressed() {
        // True, consuming the key, only while the detail is showing; false, also before the view
        // exists, lets the host handle it.
        if (detail != null && detail.getVisibility() == View.VISIBLE) {
            detail.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }
}
