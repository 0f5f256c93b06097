/*
 * Shows the FAQ as one list that changes with what is open: the top sections, a section's
 * children, search matches, or, in the list's place, one answer. Two fields, openSection and
 * openItem, hold the open level; open moves down, onBackPressed moves up, and refreshView rebuilds
 * rows and the adapter's titles from the database for the current level. rows and the adapter stay
 * parallel, index for index, so a tapped position maps back to its group or item. The activity
 * registers itself in ActivityHolder while it lives.
 */
package com.ljoy.chatbot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.cache2.entity.ContentGroup;
import app.cache2.entity.ContentItem;
import app.garrimex.upload.ChatUtils;
import app.garrimex.upload.FaqLoader;
import app.garrimex.upload.StatsReporter;
import chatbot.ui.list.ActivityHolder;
import core.SupportSdk;
import garrimex.evaluation.ChatConfig2;
import help.data.ContentFacade;

/**
 * The help centre (GarriMexSdk.showHelpCenter): the FAQ sections from the FAQ database, a
 * section's questions, a question's answer, a search over the questions, and, when the host asks
 * for it, the button that opens the chat with customer service. The FAQ is fetched from the help
 * centre when the database has none (FaqLoader.fetchFaqFromServer), and refreshView shows it.
 */
public class FAQActivity extends Activity {
    public ListView listView;
    public EditText searchView;
    public TextView titleView;
    public TextView answerView;
    public ScrollView answerLayout;
    public Button contactButton;
    public ArrayAdapter<String> adapter;
    /**
     * Same order as the adapter's titles; each entry is a ContentGroup or a ContentItem, which is
     * what a tap opens.
     */
    public final List<Object> rows = new ArrayList<>();
    public ContentGroup openSection;
    public ContentItem openItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so other SDK code can reach this screen; onDestroy clears the entry only if
        // no newer instance replaced it.
        ActivityHolder.setFaqActivity(this);
        SupportSdk.getInstance().enableReport = true;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        titleView.setTextSize(20);
        searchView = new EditText(this);
        searchView.setHint("Search the FAQ");
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit rebuilds the list, so typing searches as you go and clearing the
                // field returns to the open section or the top.
                refreshView();
            }
        });
        listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(rows.get(position));
            }
        });
        answerView = new TextView(this);
        answerLayout = new ScrollView(this);
        answerLayout.addView(answerView);
        answerLayout.setVisibility(View.GONE);
        contactButton = new Button(this);
        contactButton.setText("Contact us");
        // Shown only when the extra is exactly the string "1"; a missing or other value hides it.
        contactButton.setVisibility("1".equals(getIntent().getStringExtra("showContactButtonFlag")) ? View.VISIBLE : View.GONE);
        contactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent chat = new Intent(FAQActivity.this, ChatMainActivity.class);
                // Every extra that opened the help centre is passed on to the chat.
                if (getIntent().getExtras() != null) {
                    chat.putExtras(getIntent().getExtras());
                }
                startActivity(chat);
            }
        });
        root.addView(titleView);
        root.addView(searchView);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(answerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(contactButton);
        setContentView(root);
        List<ContentGroup> sections = new ContentFacade().findAllGroups();
        // An empty database starts a fetch; the refreshView below still reads the database as it
        // is at this moment.
        if (sections == null || sections.isEmpty()) {
            FaqLoader.fetchFaqFromServer();
        }
        refreshView();
    }

    /** Lists what is open: the search results, a section's questions or the sections. */
    public void refreshView() {
        ContentFacade faq = new ContentFacade();
        rows.clear();
        // Search wins over an open section: while the field has text the results come from
        // findItemsByTag, not from the section.
        String key = searchView.getText().toString().trim();
        List<?> found;
        if (!key.isEmpty()) {
            // The key is stored in ChatConfig2 before the matches are sorted.
            ChatConfig2.splitDelimiter = key;
            found = ChatUtils.sortMatchItems(faq.findItemsByTag(key));
            titleView.setText("Search");
        } else if (openSection != null) {
            // A parent section lists its child sections, any other section its questions.
            found = openSection.isParent() ? faq.findGroups(openSection.getId()) : faq.findItems(openSection.getId());
            titleView.setText(openSection.getTitle());
        } else {
            found = faq.findAllGroups();
            titleView.setText("FAQ");
        }
        if (found != null) {
            rows.addAll(found);
        }
        // The adapter is refilled from rows in the same order, keeping positions aligned for the
        // click handler.
        adapter.clear();
        for (Object row : rows) {
            adapter.add(row instanceof ContentGroup ? ((ContentGroup) row).getTitle() : ((ContentItem) row).getTitle());
        }
        adapter.notifyDataSetChanged();
    }

    /** A parent section lists its sections, a section its questions, a question its answer. */
    public void open(Object row) {
        if (row instanceof ContentGroup) {
            ContentGroup section = (ContentGroup) row;
            // A parent section fills rows and the adapter itself with its child sections, the same
            // list refreshView would build for it.
            if (section.isParent()) {
                rows.clear();
                adapter.clear();
                List<ContentGroup> children = new ContentFacade().findGroups(section.getId());
                if (children != null) {
                    rows.addAll(children);
                    for (ContentGroup c : children) {
                        adapter.add(c.getTitle());
                    }
                }
                titleView.setText(section.getTitle());
                adapter.notifyDataSetChanged();
                openSection = section;
                return;
            }
            // A section without children: refreshView lists its questions.
            openSection = section;
            refreshView();
            return;
        }
        // the lists hold the questions only: the answer is read with the whole entry
        ContentItem item = new ContentFacade().findItemById(((ContentItem) row).getId());
        openItem = item != null ? item : (ContentItem) row;
        titleView.setText(openItem.getTitle());
        // The answer is HTML; a null body shows as empty text.
        answerView.setText(Html.fromHtml(openItem.getContent() == null ? "" : openItem.getContent()));
        // The list is hidden, not cleared, so rows still holds the level to come back to.
        listView.setVisibility(View.GONE);
        answerLayout.setVisibility(View.VISIBLE);
        try {
            StatsReporter.reportFaqRead(Integer.parseInt(openItem.getId()), 1, 1);
        } catch (NumberFormatException ignored) {
            // only numeric published ids are counted
        }
    }

    @Override
    public void onBackPressed() {
        // One level up per press: answer to list, section to top, else leave. Opening parent P,
        // then its child C, then a question, back shows C's questions and the next back shows the
        // top sections, not P, since only one openSection is kept.
        if (openItem != null) {
            openItem = null;
            answerLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // refreshView re-reads the level, so an active search shows its results again.
            refreshView();
        } else if (openSection != null) {
            openSection = null;
            refreshView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // A newer instance may have registered already; only this instance's own entry is cleared.
        if (ActivityHolder.getFaqActivity() == this) {
            ActivityHolder.setFaqActivity(null);
        }
        super.onDestroy();
    }
}
