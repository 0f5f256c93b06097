/*
 * Renders one chat message as a rating card: a rating bar, up to ten toggleable suggestion chips
 * filled from the SDK config, a free-text field and an evaluate button that sends the result to
 * whichever chat hosts ActivityHolder returns. bindData must run first: it reads the config, finds
 * the views, wires the chip clicks and binds chip labels and values. refresh then either shows an
 * already rated message read-only, or starts or resumes the evaluation. The rating, chip
 * selections and typed text live in static fields shared by every instance, so a rebuilt view can
 * restore an unfinished evaluation, and resetState clears them. Ratings at or below
 * config.getMaxRating() show the chips and need at least one chip before evaluating, while higher
 * ratings hide them and send the rating alone.
 */
package garrimex.evaluation;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ljoy.chatbot.ChatMainActivity;
import com.ljoy.chatbot.op.ChatMainFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.garrimex.upload.ChatUtils;
import app.garrimex.upload.LocalizedResources;
import app.garrimex.upload.UploadHelper;
import chatbot.ui.list.ActivityHolder;
import model.ChatMessage;
import model.ElvaConfig;
import core.SupportSdk;

/**
 * The panel is its own click listener, so a single handler serves all ten chips and tells them
 * apart by their resolved resource ids.
 */
public class EvaluationPanel extends BaseMessageView implements View.OnClickListener {
    /**
     * These are the resource id names of the ten chips, in chip order: index 0 is suggestOne and
     * index 9 is suggestTen. The same strings also serve as keys in selectedSuggestions, and
     * restoreSelections matches them as literals, so their order and spelling must stay in step
     * with findViews, onClick, the toggle methods and that switch.
     */
    public static final String [] suggestIds = {
            "garrimex_ctv_evaluation_suggest_one",
            "garrimex_ctv_evaluation_suggest_two",
            "garrimex_ctv_evaluation_suggest_three",
            "garrimex_ctv_evaluation_suggest_four",
            "garrimex_ctv_evaluation_suggest_five",
            "garrimex_ctv_evaluation_suggest_six",
            "garrimex_ctv_evaluation_suggest_seven",
            "garrimex_ctv_evaluation_suggest_eight",
            "garrimex_ctv_evaluation_suggest_nine",
            "garrimex_ctv_evaluation_suggest_ten",
    };
    /**
     * Each field holds the value of the config item bound to the matching chip. A toggle copies it
     * into the ChatHistoryItem it stores, and it stays 0 for a chip that was never bound.
     */
    public int valueOne;
    public int valueTwo;
    public int valueThree;
    public int valueFour;
    public int valueFive;
    public int valueSix;
    public int valueSeven;
    public int valueEight;
    public int valueNine;
    public int valueTen;


    public TextView titleText;
    public TextView lovedText;
    public TextView hatedText;
    public RatingBar ratingBar;
    public ImageButton evaluateButton;
    public ImageButton storeReviewButton;
    /**
     * This layout holds the chips and the text field. updateRating shows it only for ratings from
     * 1 up to config.getMaxRating().
     */
    public LinearLayout feedbackLayout;
    public CheckedTextView suggestOne;
    public CheckedTextView suggestTwo;
    public CheckedTextView suggestThree;
    public CheckedTextView suggestFour;
    public CheckedTextView suggestFive;
    public CheckedTextView suggestSix;
    public CheckedTextView suggestSeven;
    public CheckedTextView suggestEight;
    public CheckedTextView suggestNine;
    public CheckedTextView suggestTen;

    /**
     * Whatever is typed here is sent with the evaluation when the rating is within the max, and it
     * is mirrored into the static suggestText.
     */
    public EditText suggestInput;
    
    /**
     * The selected chips, keyed by suggestIds entry, so the map never holds more than ten entries
     * and re-selecting a chip replaces its entry. It is static and therefore shared by all panels,
     * which lets a rebuilt view restore an unfinished selection.
     */
    public static HashMap <String, ElvaConfig.ChatHistoryItem> selectedSuggestions = new HashMap<>();
    /**
     * A copy of the typed suggestion text kept across rebinds. refresh writes it back into
     * suggestInput, and updateRating and resetState clear it.
     */
    public static String suggestText = "";
    /**
     * The rating of the evaluation in progress. 0 means none has been chosen yet, which makes the
     * RatingListener constructor pick a default.
     */
    public static int currentRating ;
    /**
     * Set by the first refresh after resetState. While it is true, later refreshes restore from
     * the static fields instead of starting a new evaluation.
     */
    public static boolean bound;

    /**
     * This is null until bindData runs. When it stays null, no views are found, and refresh
     * returns early to avoid touching them.
     */
    public ElvaConfig config;
    /**
     * The chip items from the config, in the order they fill chips one to ten.
     */
    public List<ElvaConfig.ChatHistoryItem> items = new ArrayList<>();

    /**
     * Passes the activity, the message and the name garrimex_evaluation to the base class, which
     * supplies the context, rootView and message fields used throughout.
     */
    public EvaluationPanel(Activity activity, ChatMessage chatMessage) {
        super(activity, chatMessage, "garrimex_evaluation");
    }

    @Override
    public void bindData() {
        // The config is read fresh on each bind. Without it, the views stay unresolved, so every
        // later method that touches them depends on this branch having run.
        config = SupportSdk.getInstance().getConfig();
        if (config != null) {
            items = config.getItems();
            findViews();
            setListeners();
            bindConfig();
        }
    }

    @Override
    public void refresh() {
        // bindData leaves the views unset when config is null, so stopping here avoids
        // dereferencing them.
        if (config == null) {
            return;
        }
        // This is the first refresh since resetState. It marks the state as bound and resets the
        // rating so that the listener constructor chooses the starting value.
        if (!bound) {
            bound = true;
            currentRating = 0;
            // A message that already carries a rating is shown as a fixed indicator, and no
            // listeners are attached.
            if (message.getRating() > 0) {
                showReadOnlyRating();
            } else {
                // The hosts' bottom area is hidden while the rating is pending.
                // RatingListener.onClick turns it back on after sending. Either host may be
                // absent, so each is checked on its own.
                ChatMainActivity activity = ActivityHolder.getChatMainActivity();
                if (activity != null) {
                    activity.setBottomArena(false);
                }
                ChatMainFragment fragment = ActivityHolder.getChatMainFragment();
                if (fragment != null) {
                    fragment.setBottomArena(false);
                }
                setupRatingListeners();
            }
        } else if (message.getRating() > 0) {
            // An already rated message is read-only and shows its own rating; the static state
            // belongs to the evaluation in progress and is left as it is.
            showReadOnlyRating();
        } else {
            // This is the resume path. It puts back the bar position, the typed text and the
            // highlighted chips, then calls updateRating so the feedback layout and the button
            // match the restored rating before the listeners are wired again.
            ratingBar.setRating(currentRating);
            suggestInput.setText(suggestText);
            // Places the cursor after the restored text instead of at position 0.
            suggestInput.setSelection(suggestText.length());
            restoreSelections();
            updateRating(currentRating);
            setupRatingListeners();
        }
        // Runs on every path that passes the config check, so a message with the critic type and
        // subtype always ends with the feedback and evaluate button hidden, whatever the branches
        // above showed.
        showCriticResult();
    }


    @Override
    public void onClick(View v) {
        // The id is compared with each chip's id, resolved by name in suggestIds order, and the
        // first match is toggled. A view that matches none of them still reaches the button update
        // below.
        int id = v.getId();
        if (id == LocalizedResources.getResourceId(context, "id",  suggestIds[0])) {
            toggleOne();
        } else if (id == LocalizedResources.getResourceId(context, "id",  suggestIds[1])) {
            toggleTwo();
        } else if (id == LocalizedResources.getResourceId(context, "id",  suggestIds[2])) {
            toggleThree();
        } else if (id == LocalizedResources.getResourceId(context, "id",  suggestIds[3])) {
            toggleFour();
        } else if (id == LocalizedResources.getResourceId(context, "id",  suggestIds[4])) {
            toggleFive();
        } else if (id == LocalizedResources.getResourceId(context, "id",  suggestIds[5])) {
            toggleSix();
        } else if (id == LocalizedResources.getResourceId(context, "id",  suggestIds[6])) {
            toggleSeven();
        } else if (id == LocalizedResources.getResourceId(context, "id",  suggestIds[7])) {
            toggleEight();
        } else if (id == LocalizedResources.getResourceId(context, "id",  suggestIds[8])) {
            toggleNine();
        }  else if (id == LocalizedResources.getResourceId(context, "id",  suggestIds[9])) {
            toggleTen();
        }
        // Re-evaluated after every chip click, so the button is enabled exactly while at least one
        // chip is selected.
        updateEvaluateButton();
    }

    /**
     * Fills the title and the two end labels from the config, then binds chips only when the item
     * list is non-empty.
     */
    public final void bindConfig() {
        titleText.setText(config.getTitle());
        hatedText.setText(config.getHatedText());
        lovedText.setText(config.getLovedText());
        // With no items, all chips keep the visibility they have in the layout.
        if (items != null && items.size() > 0) {
            bindForCount(items.size());
        }
    }


    /**
     * Dispatches on the item count. For example, 3 items go to bindFirstThree, which binds chips
     * one to three. A count above 10 matches no case, so no chip is bound at all, not even the
     * first ten.
     */
    public final void bindForCount(int size) {
        switch (size) {
            case 1:
                bindAll();
                break;
            case 2:
                bindFirstTwo();
                break;
            case 3:
                bindFirstThree();
                break;
            case 4:
                bindFirstFour();
                break;
            case 5:
                bindFirstFive();
                break;
            case 6:
                bindFirstSix();
                break;
            case 7:
                bindFirstSeven();
                break;
            case 8:
                bindFirstEight();
                break;
            case 9:
                bindFirstNine();
                break;
            case 10:
                bindAllTen();
                break;
            default:
                break;
        }
    }

    /**
     * Only bindForCount calls this, and only with exactly one item, so only suggestOne is bound.
     * If it were given more items, every item would rebind suggestOne and the last one would win.
     */
    public final void bindAll() {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                ElvaConfig.ChatHistoryItem item = items.get(i);
                bindOne(item);
            }
        }
    }

    /**
     * Binds item i to chip i+1. The switch ignores any index past 9.
     */
    public final void bindAllTen() {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                ElvaConfig.ChatHistoryItem item = items.get(i);
                switch (i) {
                    case 0:
                        bindOne(item);
                        break;
                    case 1:
                        bindTwo(item);
                        break;
                    case 2:
                        bindThree(item);
                        break;
                    case 3:
                        bindFour(item);
                        break;
                    case 4:
                        bindFive(item);
                        break;
                    case 5:
                        bindSix(item);
                        break;
                    case 6:
                        bindSeven(item);
                        break;
                    case 7:
                        bindEight(item);
                        break;
                    case 8:
                        bindNine(item);
                        break;
                    case 9:
                        bindTen(item);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Same index-to-chip mapping as bindAllTen. bindForCount calls it only when the list has
     * exactly nine items, so the loop never reaches the default case.
     */
    public final void bindFirstNine() {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                ElvaConfig.ChatHistoryItem item = items.get(i);
                switch (i) {
                    case 0:
                        bindOne(item);
                        break;
                    case 1:
                        bindTwo(item);
                        break;
                    case 2:
                        bindThree(item);
                        break;
                    case 3:
                        bindFour(item);
                        break;
                    case 4:
                        bindFive(item);
                        break;
                    case 5:
                        bindSix(item);
                        break;
                    case 6:
                        bindSeven(item);
                        break;
                    case 7:
                        bindEight(item);
                        break;
                    case 8:
                        bindNine(item);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public final void bindFirstEight() {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                ElvaConfig.ChatHistoryItem item = items.get(i);
                switch (i) {
                    case 0:
                        bindOne(item);
                        break;
                    case 1:
                        bindTwo(item);
                        break;
                    case 2:
                        bindThree(item);
                        break;
                    case 3:
                        bindFour(item);
                        break;
                    case 4:
                        bindFive(item);
                        break;
                    case 5:
                        bindSix(item);
                        break;
                    case 6:
                        bindSeven(item);
                        break;
                    case 7:
                        bindEight(item);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public final void bindFirstSeven() {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                ElvaConfig.ChatHistoryItem item = items.get(i);
                switch (i) {
                    case 0:
                        bindOne(item);
                        break;
                    case 1:
                        bindTwo(item);
                        break;
                    case 2:
                        bindThree(item);
                        break;
                    case 3:
                        bindFour(item);
                        break;
                    case 4:
                        bindFive(item);
                        break;
                    case 5:
                        bindSix(item);
                        break;
                    case 6:
                        bindSeven(item);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public final void bindFirstSix() {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                ElvaConfig.ChatHistoryItem item = items.get(i);
                switch (i) {
                    case 0:
                        bindOne(item);
                        break;
                    case 1:
                        bindTwo(item);
                        break;
                    case 2:
                        bindThree(item);
                        break;
                    case 3:
                        bindFour(item);
                        break;
                    case 4:
                        bindFive(item);
                        break;
                    case 5:
                        bindSix(item);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public final void bindFirstFive() {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                ElvaConfig.ChatHistoryItem item = items.get(i);
                switch (i) {
                    case 0:
                        bindOne(item);
                        break;
                    case 1:
                        bindTwo(item);
                        break;
                    case 2:
                        bindThree(item);
                        break;
                    case 3:
                        bindFour(item);
                        break;
                    case 4:
                        bindFive(item);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public final void bindFirstFour() {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                ElvaConfig.ChatHistoryItem item = items.get(i);
                switch (i) {
                    case 0:
                        bindOne(item);
                        break;
                    case 1:
                        bindTwo(item);
                        break;
                    case 2:
                        bindThree(item);
                        break;
                    case 3:
                        bindFour(item);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public final void bindFirstThree() {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                ElvaConfig.ChatHistoryItem item = items.get(i);
                switch (i) {
                    case 0:
                        bindOne(item);
                        break;
                    case 1:
                        bindTwo(item);
                        break;
                    case 2:
                        bindThree(item);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Reached only for a two-item list, so exactly chips one and two become visible with their
     * labels.
     */
    public final void bindFirstTwo() {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                ElvaConfig.ChatHistoryItem item = items.get(i);
                switch (i) {
                    case 0:
                        bindOne(item);
                        break;
                    case 1:
                        bindTwo(item);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Each bind method copies the item's value into its value field, makes its chip visible and
     * shows the item text. Values are read later, when the chip is toggled on.
     */
    public final void bindOne (ElvaConfig.ChatHistoryItem item) {
        valueOne = item.getValue();
        suggestOne.setVisibility(View.VISIBLE);
        suggestOne.setText(item.getText());
    }

    public final void bindTwo (ElvaConfig.ChatHistoryItem item) {
        valueTwo = item.getValue();
        suggestTwo.setVisibility(View.VISIBLE);
        suggestTwo.setText(item.getText());
    }

    public final void bindEight(ElvaConfig.ChatHistoryItem item) {
        valueEight = item.getValue();
        suggestEight.setVisibility(View.VISIBLE);
        suggestEight.setText(item.getText());
    }

    public final void bindNine(ElvaConfig.ChatHistoryItem item) {
        valueNine = item.getValue();
        suggestNine.setVisibility(View.VISIBLE);
        suggestNine.setText(item.getText());
    }

    public final void bindTen (ElvaConfig.ChatHistoryItem item) {
        valueTen= item.getValue();
        suggestTen.setVisibility(View.VISIBLE);
        suggestTen.setText(item.getText());
    }

    public final void bindSeven(ElvaConfig.ChatHistoryItem item) {
        valueSeven = item.getValue();
        suggestSeven.setVisibility(View.VISIBLE);
        suggestSeven.setText(item.getText());
    }

    public final void bindSix(ElvaConfig.ChatHistoryItem item) {
        valueSix = item.getValue();
        suggestSix.setVisibility(View.VISIBLE);
        suggestSix.setText(item.getText());
    }

    public final void bindFive (ElvaConfig.ChatHistoryItem item) {
        valueFive = item.getValue();
        suggestFive.setVisibility(View.VISIBLE);
        suggestFive.setText(item.getText());
    }

    public final void bindFour (ElvaConfig.ChatHistoryItem item) {
        valueFour = item.getValue();
        suggestFour.setVisibility(View.VISIBLE);
        suggestFour.setText(item.getText());
    }

    public final void bindThree (ElvaConfig.ChatHistoryItem item) {
        valueThree = item.getValue();
        suggestThree.setVisibility(View.VISIBLE);
        suggestThree.setText(item.getText());
    }

    /**
     * This is the single rule for the button in the feedback state: any selected chip enables it,
     * and none disables it.
     */
    public final void updateEvaluateButton() {
        if (selectedSuggestions.size() > 0) {
            enableEvaluate();
        } else {
            disableEvaluate();
        }
    }
    /**
     * Every toggle method works the same way. If the chip is unchecked, it is highlighted and a
     * new ChatHistoryItem is stored under its suggestIds key, built from the chip's stored value
     * and its current text. If it is checked, it goes back to the black style and its key is
     * removed. The checked state therefore decides the branch, so it must stay in step with the
     * map.
     */
    public final void toggleTen() {
        String text;
        boolean checked = suggestTen.isChecked();
        text = suggestTen.getText().toString();
        if (!checked) {
            highlightTen();
            ElvaConfig.ChatHistoryItem item = new ElvaConfig.ChatHistoryItem();
            item.setValue(valueTen);
            item.setText(text);
            // Key index 9 pairs this entry with suggestTen for restoreSelections.
            selectedSuggestions.put(suggestIds[9], item);
        } else {
            suggestTen.setChecked(false);
            suggestTen.setTextColor(Color.BLACK);
            suggestTen.setBackgroundResource(LocalizedResources.getResourceId(context, "drawable", "garrimex_btn_black_shape"));
            selectedSuggestions.remove(suggestIds[9]);
        }
    }

    /**
     * Same toggle pattern, using suggestNine, valueNine and key index 8.
     */
    public final void toggleNine() {
        String text;
        boolean checked = suggestNine.isChecked();
        text = suggestNine.getText().toString();
        if (!checked) {
            highlightNine();
            ElvaConfig.ChatHistoryItem item = new ElvaConfig.ChatHistoryItem();
            item.setValue(valueNine);
            item.setText(text);
            selectedSuggestions.put(suggestIds[8], item);
        } else {
            suggestNine.setChecked(false);
            suggestNine.setTextColor(Color.BLACK);
            suggestNine.setBackgroundResource(LocalizedResources.getResourceId(context, "drawable", "garrimex_btn_black_shape"));
            selectedSuggestions.remove(suggestIds[8]);
        }
    }

    /**
     * Same toggle pattern, using suggestEight, valueEight and key index 7.
     */
    public final void toggleEight() {
        String text;
        boolean checked = suggestEight.isChecked();
        text = suggestEight.getText().toString();
        if (!checked) {
            highlightEight();
            ElvaConfig.ChatHistoryItem item = new ElvaConfig.ChatHistoryItem();
            item.setValue(valueEight);
            item.setText(text);
            selectedSuggestions.put(suggestIds[7], item);
        } else {
            suggestEight.setChecked(false);
            suggestEight.setTextColor(Color.BLACK);
            suggestEight.setBackgroundResource(LocalizedResources.getResourceId(context, "drawable", "garrimex_btn_black_shape"));
            selectedSuggestions.remove(suggestIds[7]);
        }
    }

    /**
     * Same toggle pattern, using suggestSeven, valueSeven and key index 6.
     */
    public final void toggleSeven() {
        String text;
        boolean checked = suggestSeven.isChecked();
        text = suggestSeven.getText().toString();
        if (!checked) {
            highlightSeven();
            ElvaConfig.ChatHistoryItem item = new ElvaConfig.ChatHistoryItem();
            item.setValue(valueSeven);
            item.setText(text);
            selectedSuggestions.put(suggestIds[6], item);
        } else {
            suggestSeven.setChecked(false);
            suggestSeven.setTextColor(Color.BLACK);
            suggestSeven.setBackgroundResource(LocalizedResources.getResourceId(context, "drawable", "garrimex_btn_black_shape"));
            selectedSuggestions.remove(suggestIds[6]);
        }
    }

    /**
     * Same toggle pattern, using suggestSix, valueSix and key index 5.
     */
    public final void toggleSix() {
        String text;
        boolean checked = suggestSix.isChecked();
        text = suggestSix.getText().toString();
        if (!checked) {
            highlightSix();
            ElvaConfig.ChatHistoryItem item = new ElvaConfig.ChatHistoryItem();
            item.setValue(valueSix);
            item.setText(text);
            selectedSuggestions.put(suggestIds[5], item);
        } else {
            suggestSix.setChecked(false);
            suggestSix.setTextColor(Color.BLACK);
            suggestSix.setBackgroundResource(LocalizedResources.getResourceId(context, "drawable", "garrimex_btn_black_shape"));
            selectedSuggestions.remove(suggestIds[5]);
        }
    }

    /**
     * Same toggle pattern, using suggestFive, valueFive and key index 4.
     */
    public final void toggleFive() {
        String text;
        boolean checked = suggestFive.isChecked();
        text = suggestFive.getText().toString();
        if (!checked) {
            highlightFive();
            ElvaConfig.ChatHistoryItem item = new ElvaConfig.ChatHistoryItem();
            item.setValue(valueFive);
            item.setText(text);
            selectedSuggestions.put(suggestIds[4], item);
        } else {
            suggestFive.setChecked(false);
            suggestFive.setTextColor(Color.BLACK);
            suggestFive.setBackgroundResource(LocalizedResources.getResourceId(context, "drawable", "garrimex_btn_black_shape"));
            selectedSuggestions.remove(suggestIds[4]);
        }
    }
    /**
     * Same toggle pattern, using suggestFour, valueFour and key index 3.
     */
    public final void toggleFour() {
        String text;
        boolean checked = suggestFour.isChecked();
        text = suggestFour.getText().toString();
        if (!checked) {
            highlightFour();
            ElvaConfig.ChatHistoryItem item = new ElvaConfig.ChatHistoryItem();
            item.setValue(valueFour);
            item.setText(text);
            selectedSuggestions.put(suggestIds[3], item);
        } else {
            suggestFour.setChecked(false);
            suggestFour.setTextColor(Color.BLACK);
            suggestFour.setBackgroundResource(LocalizedResources.getResourceId(context, "drawable", "garrimex_btn_black_shape"));
            selectedSuggestions.remove(suggestIds[3]);
        }
    }

    /**
     * Same toggle pattern, using suggestThree, valueThree and key index 2.
     */
    public final void toggleThree() {
        String text;
        boolean checked = suggestThree.isChecked();
        text = suggestThree.getText().toString();
        if (!checked) {
            highlightThree();
            ElvaConfig.ChatHistoryItem item = new ElvaConfig.ChatHistoryItem();
            item.setValue(valueThree);
            item.setText(text);
            selectedSuggestions.put(suggestIds[2], item);
        } else {
            suggestThree.setChecked(false);
            suggestThree.setTextColor(Color.BLACK);
            suggestThree.setBackgroundResource(LocalizedResources.getResourceId(context, "drawable", "garrimex_btn_black_shape"));
            selectedSuggestions.remove(suggestIds[2]);

        }
    }

    /**
     * Same toggle pattern, using suggestTwo, valueTwo and key index 1.
     */
    public final void toggleTwo() {
        String text;
        boolean checked = suggestTwo.isChecked();
        text = suggestTwo.getText().toString();
        if (!checked) {
            highlightTwo();
            ElvaConfig.ChatHistoryItem item = new ElvaConfig.ChatHistoryItem();
            item.setValue(valueTwo);
            item.setText(text);
            selectedSuggestions.put(suggestIds[1], item);
        } else {
            suggestTwo.setChecked(false);
            suggestTwo.setTextColor(Color.BLACK);
            suggestTwo.setBackgroundResource(LocalizedResources.getResourceId(context, "drawable", "garrimex_btn_black_shape"));
            selectedSuggestions.remove(suggestIds[1]);
        }
    }

    /**
     * Same toggle pattern, using suggestOne, valueOne and key index 0.
     */
    public final void toggleOne() {
        String text;
        boolean checked = suggestOne.isChecked();
        text = suggestOne.getText().toString();
        if (!checked) {
            highlightOne();
            ElvaConfig.ChatHistoryItem item = new ElvaConfig.ChatHistoryItem();
            item.setValue(valueOne);
            item.setText(text);
            selectedSuggestions.put(suggestIds[0], item);
        } else {
            suggestOne.setChecked(false);
            suggestOne.setTextColor(Color.BLACK);
            suggestOne.setBackgroundResource(LocalizedResources.getResourceId(context, "drawable", "garrimex_btn_black_shape"));
            selectedSuggestions.remove(suggestIds[0]);
        }
    }

    /**
     * Each highlight method sets the checked flag together with the red text and the red shape.
     * The toggle methods read that flag, so the look and the flag must change together.
     */
    public final void highlightTen(){
        suggestTen.setChecked(true);
        suggestTen.setTextColor(Color.RED);
        suggestTen.setBackgroundResource(LocalizedResources.getResourceId(context, "drawable", "garrimex_btn_red_shape"));
    }

    public final void highlightNine(){
        suggestNine.setChecked(true);
        suggestNine.setTextColor(Color.RED);
        suggestNine.setBackgroundResource(LocalizedResources.getResourceId(context, "drawable", "garrimex_btn_red_shape"));
    }
    public final void highlightEight(){
        suggestEight.setChecked(true);
        suggestEight.setTextColor(Color.RED);
        suggestEight.setBackgroundResource(LocalizedResources.getResourceId(context, "drawable", "garrimex_btn_red_shape"));
    }

    public final void highlightSeven(){
        suggestSeven.setChecked(true);
        suggestSeven.setTextColor(Color.RED);
        suggestSeven.setBackgroundResource(LocalizedResources.getResourceId(context, "drawable", "garrimex_btn_red_shape"));
    }
    public final void highlightSix(){
        suggestSix.setChecked(true);
        suggestSix.setTextColor(Color.RED);
        suggestSix.setBackgroundResource(LocalizedResources.getResourceId(context, "drawable", "garrimex_btn_red_shape"));
    }

    public final void highlightFive() {
        suggestFive.setChecked(true);
        suggestFive.setTextColor(Color.RED);
        suggestFive.setBackgroundResource(LocalizedResources.getResourceId(context, "drawable", "garrimex_btn_red_shape"));
    }

    public final void highlightFour() {
        suggestFour.setChecked(true);
        suggestFour.setTextColor(Color.RED);
        suggestFour.setBackgroundResource(LocalizedResources.getResourceId(context, "drawable", "garrimex_btn_red_shape"));
    }

    public final void highlightThree() {
        suggestThree.setChecked(true);
        suggestThree.setTextColor(Color.RED);
        suggestThree.setBackgroundResource(LocalizedResources.getResourceId(context, "drawable", "garrimex_btn_red_shape"));
    }

    public final void highlightTwo() {
        suggestTwo.setChecked(true);
        suggestTwo.setTextColor(Color.RED);
        suggestTwo.setBackgroundResource(LocalizedResources.getResourceId(context, "drawable", "garrimex_btn_red_shape"));
    }

    public final void highlightOne() {
        suggestOne.setChecked(true);
        suggestOne.setTextColor(Color.RED);
        suggestOne.setBackgroundResource(LocalizedResources.getResourceId(context, "drawable", "garrimex_btn_red_shape"));
    }

    /**
     * Re-highlights every chip whose key is in the static map, for use after the view was rebuilt.
     * It only adds highlights and never clears one, so chips missing from the map keep whatever
     * state the view already has. The outer loop limits matches to the ten known keys.
     */
    public final void restoreSelections() {
        for (String suggestId : suggestIds) {
            if (selectedSuggestions != null && !selectedSuggestions.isEmpty()) {
                for (String selectedId : selectedSuggestions.keySet()) {
                    if (!ChatUtils.isEmpty(suggestId) && !ChatUtils.isEmpty(selectedId) && suggestId.equals(selectedId)) {
                        // The case literals repeat the suggestIds strings, so renaming an id means
                        // updating both places.
                        switch (selectedId) {
                            case "garrimex_ctv_evaluation_suggest_one":
                                highlightOne();
                                break;
                            case "garrimex_ctv_evaluation_suggest_two":
                                highlightTwo();
                                break;
                            case "garrimex_ctv_evaluation_suggest_three":
                                highlightThree();
                                break;
                            case "garrimex_ctv_evaluation_suggest_four":
                                highlightFour();
                                break;
                            case "garrimex_ctv_evaluation_suggest_five":
                                highlightFive();
                                break;
                            case "garrimex_ctv_evaluation_suggest_six":
                                highlightSix();
                                break;
                            case "garrimex_ctv_evaluation_suggest_seven":
                                highlightSeven();
                                break;
                            case "garrimex_ctv_evaluation_suggest_eight":
                                highlightEight();
                                break;
                            case "garrimex_ctv_evaluation_suggest_nine":
                                highlightNine();
                                break;
                            case "garrimex_ctv_evaluation_suggest_ten":
                                highlightTen();
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Registers the panel for all ten chips, whether or not they were bound, and mirrors typed
     * text into the static field.
     */
    public final void setListeners() {
        suggestOne.setOnClickListener(this);
        suggestTwo.setOnClickListener(this);
        suggestThree.setOnClickListener(this);
        suggestFour.setOnClickListener(this);
        suggestFive.setOnClickListener(this);
        suggestSix.setOnClickListener(this);
        suggestSeven.setOnClickListener(this);
        suggestEight.setOnClickListener(this);
        suggestNine.setOnClickListener(this);
        suggestTen.setOnClickListener(this);
        // Only onTextChanged does any work. The other two callbacks are required by the interface
        // and left empty.
        suggestInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Stores the current text so that refresh can restore it after the view is
                // rebuilt.
                if (!s.equals("")) {
                    suggestText = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Resolves every view by resource name through LocalizedResources, searching only under this
     * message's rootView. The chip lookups use suggestIds, so the chips line up with their keys by
     * index.
     */
    public final void findViews() {
        titleText = (TextView) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_tv_evaluation"));
        hatedText = (TextView) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_tv_evaluation_hated"));
        lovedText = (TextView) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_tv_evaluation_loved"));
        ratingBar = (RatingBar) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_ratingBar1"));
        evaluateButton = (ImageButton) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_rl_btn_evaluation"));
        storeReviewButton = (ImageButton) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_rl_btn_store_review"));
        feedbackLayout = (LinearLayout) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_ll_evaluation_feedback"));
        suggestOne = (CheckedTextView) rootView.findViewById(LocalizedResources.getResourceId(context, "id", suggestIds[0]));
        suggestTwo = (CheckedTextView) rootView.findViewById(LocalizedResources.getResourceId(context, "id", suggestIds[1]));
        suggestThree = (CheckedTextView) rootView.findViewById(LocalizedResources.getResourceId(context, "id", suggestIds[2]));
        suggestFour = (CheckedTextView) rootView.findViewById(LocalizedResources.getResourceId(context, "id", suggestIds[3]));
        suggestFive = (CheckedTextView) rootView.findViewById(LocalizedResources.getResourceId(context, "id", suggestIds[4]));
        suggestSix = (CheckedTextView) rootView.findViewById(LocalizedResources.getResourceId(context, "id", suggestIds[5]));
        suggestSeven = (CheckedTextView) rootView.findViewById(LocalizedResources.getResourceId(context, "id", suggestIds[6]));
        suggestEight = (CheckedTextView) rootView.findViewById(LocalizedResources.getResourceId(context, "id", suggestIds[7]));
        suggestNine= (CheckedTextView) rootView.findViewById(LocalizedResources.getResourceId(context, "id", suggestIds[8]));
        suggestTen= (CheckedTextView) rootView.findViewById(LocalizedResources.getResourceId(context, "id", suggestIds[9]));
        suggestInput = (EditText) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_et_evaluation_suggest"));
    }

    /**
     * Indicator mode makes the bar display-only, so the stored rating cannot be changed. The store
     * button is also hidden.
     */
    public final void showReadOnlyRating() {
        ratingBar.setIsIndicator(true);
        storeReviewButton.setVisibility(View.GONE);
        ratingBar.setRating(message.getRating());
        // The feedback layout is hidden only when the rating state is 0. For any other state its
        // visibility is left as it already was.
        if (message.getRatingState() == 0) {
            feedbackLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only when the message type is 2 and the subtype is 1. It replaces the feedback and
     * evaluate controls with a critic text block shown in black at size 14.
     */
    public final void showCriticResult() {
        if (message.getType() == 2 && 1 == message.getSubType()) {
            feedbackLayout.setVisibility(View.GONE);
            RelativeLayout criticLayout = (RelativeLayout) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_msg_critic_result2"));
            TextView criticResultText = (TextView) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_critic_result2"));
            criticLayout.setVisibility(View.VISIBLE);
            criticResultText.setTextColor(Color.BLACK);
            criticResultText.setTextSize(14);
            criticResultText.setText(message.getCriticText());
            evaluateButton.setVisibility(View.GONE);
            // The store-review block and its listener appear only when the rating is above 4 and
            // SupportSdk.isNetworkError() returns true. For example, a rating of 5 with that flag
            // false shows the critic text alone.
            if (message.getRating() > 4 && SupportSdk.getInstance().isNetworkError()) {
                RelativeLayout criticLayoutReview = (RelativeLayout) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_msg_store_review"));
                TextView criticResultTextReview = (TextView) rootView.findViewById(LocalizedResources.getResourceId(context, "id", "garrimex_store_review"));
                criticLayoutReview.setVisibility(View.VISIBLE);
                criticResultTextReview.setTextColor(Color.BLACK);
                criticResultTextReview.setTextSize(14);
                criticResultTextReview.setText(message.getStoreReviewText());
                storeReviewButton.setVisibility(View.VISIBLE);
                StoreReviewListener storeReviewListener = new StoreReviewListener();
                storeReviewButton.setOnClickListener(storeReviewListener);
            }
        }
    }

    /**
     * The button is dimmed by setting its background alpha to 80 out of 255, roughly a third, on
     * top of disabling it. enableEvaluate restores full opacity.
     */
    public final void disableEvaluate() {
        evaluateButton.setEnabled(false);
        evaluateButton.getBackground().setAlpha(80);
    }

    public final void enableEvaluate() {
        evaluateButton.setEnabled(true);
        evaluateButton.getBackground().setAlpha(255);
    }

    /**
     * Resets all ten chips to the unchecked black style. It leaves the selection map alone, so
     * callers clear that separately.
     */
    private void clearHighlights() {
        CheckedTextView[] chips = {suggestOne, suggestTwo, suggestThree, suggestFour, suggestFive,
                suggestSix, suggestSeven, suggestEight, suggestNine, suggestTen};
        for (CheckedTextView chip : chips) {
            chip.setChecked(false);
            chip.setTextColor(Color.BLACK);
            chip.setBackgroundResource(LocalizedResources.getResourceId(context, "drawable", "garrimex_btn_black_shape"));
        }
    }

    /**
     * Lays out the card for a rating. With 0, the feedback layout and the evaluate button are both
     * hidden. With a non-zero rating, the button is always made visible, and the list scrolls to
     * its last row.
     */
    public final void updateRating(int rating) {
        if (rating == 0) {//hide all
            feedbackLayout.setVisibility(View.GONE);
            evaluateButton.setVisibility(View.GONE);
        } else {
            // For example, with a max of 3, a rating of 2 shows the chips and enables the button
            // only once a chip is picked, while a rating of 4 hides the chips and enables the
            // button straight away.
            if (rating <= config.getMaxRating()) {
                feedbackLayout.setVisibility(View.VISIBLE);
                // Disabling first and then re-checking means the button ends up enabled only if a
                // selection already exists, for example one restored from the static map.
                disableEvaluate();
                updateEvaluateButton();
            } else { //>maxRating
                feedbackLayout.setVisibility(View.GONE);
                // Above the max, selections would not be sent, so the stored chips, the stored
                // text and the highlights are all dropped. Lowering the rating later starts with
                // no chips selected.
                if (selectedSuggestions != null) {
                    selectedSuggestions.clear();
                }
                suggestText = "";
                clearHighlights();
                enableEvaluate();
            }
            // Covers the path coming from rating 0, where the button was hidden.
            if (evaluateButton.getVisibility() != View.VISIBLE) {
                evaluateButton.setVisibility(View.VISIBLE);
            }
            // Moves each present host's message list to its last item so the card stays in view
            // after its height changes.
            if (ActivityHolder.getChatMainActivity() != null) {
                ListView listView = ActivityHolder.getChatMainActivity().msgListView;
                listView.setSelection(listView.getCount() - 1);
            }
            if (ActivityHolder.getChatMainFragment() != null) {
                ListView msgListView = ActivityHolder.getChatMainFragment().msgListView;
                msgListView.setSelection(msgListView.getCount() - 1);
            }
        }
    }

    /**
     * Starts with the feedback layout hidden. The new listener's constructor then applies its
     * starting rating through updateRating, which may show the layout again. The listener is
     * created before it is attached, so its constructor's setRating call does not reach it.
     */
    public final void setupRatingListeners() {
        feedbackLayout.setVisibility(View.GONE);
        // One object handles both the bar changes and the evaluate button, so the rating it sends
        // is always the last one the bar reported.
        RatingListener ratingListener = new RatingListener();
        evaluateButton.setOnClickListener(ratingListener);
        ratingBar.setOnRatingBarChangeListener(ratingListener);
    }

    /**
     * Tracks the rating chosen on the bar and, when the button is clicked, writes the evaluation
     * into the message and sends it to each host that is present.
     */
    public class RatingListener
            implements RatingBar.OnRatingBarChangeListener, View.OnClickListener {

        public int selectedValue;
        public int rating;
        public RatingListener() {
            // Resumes a rating already in progress. Otherwise it starts from 5, or from
            // SupportSdk's retryCount when that is at least 1. For example, with retryCount 3 the
            // bar starts at 3 and currentRating becomes 3.
            if (currentRating > 0) {
                rating = currentRating;
            } else {
                if (SupportSdk.getInstance().retryCount < 1) {
                    rating = 5;
                    currentRating = 5;
                } else {
                    rating = SupportSdk.getInstance().retryCount;
                    currentRating = rating;
                }
            }
            // The listener is not attached yet, so updateRating is applied directly to bring the
            // card in line with the starting rating.
            getRatingBar(EvaluationPanel.this).setRating(rating);
            applyRating(EvaluationPanel.this, rating);
        }

        @Override
        public void onRatingChanged (RatingBar ratingBar, float value,
                                     boolean isFromUser) {
            // Casting truncates a fractional bar value, so 3.5 becomes 3. The result is stored
            // statically so that a rebind can restore it.
            rating = (int) value;
            currentRating = rating;
            applyRating(EvaluationPanel.this, currentRating);
        }

        @Override
        public void onClick(View v) {
            // Only one selected value is recorded: that of the first non-null entry the HashMap
            // yields, in its unspecified order. When nothing is selected, the field keeps its
            // previous value, which starts at 0.
            for (ElvaConfig.ChatHistoryItem i : selectedSuggestions.values()) {
                if (i != null) {
                    selectedValue = i.getValue();
                    break;
                }
            }
            // The bar is locked before sending, so the rating cannot change after it has been
            // recorded on the message.
            getRatingBar(EvaluationPanel.this).setIsIndicator(true);
            message.setRating(rating);
            message.setSelectedValue(selectedValue);
            if (ActivityHolder.getChatMainActivity() != null) {
                // Above config.getMaxRating(), only the rating goes out, and the selected suggestions
                // and typed text are not sent. The activity and fragment hosts are checked
                // independently, so if both are present, each receives the evaluation and gets its
                // bottom area back.
                if (rating > config.getMaxRating()) {
                    ActivityHolder.getChatMainActivity().sendEvaluation(
                            rating, null, "");
                } else {
                    ActivityHolder.getChatMainActivity().sendEvaluation(
                            rating, ChatUtils.toHistoryJson(selectedSuggestions),
                            getSuggestInput(EvaluationPanel.this).getText().toString());
                }
                ActivityHolder.getChatMainActivity().setBottomArena(true);
            }
            if (ActivityHolder.getChatMainFragment() != null) {
                if (rating > config.getMaxRating()) {
                    ActivityHolder.getChatMainFragment().sendEvaluation(
                            rating, null, "");
                } else {
                    ActivityHolder.getChatMainFragment().sendEvaluation(
                            rating, ChatUtils.toHistoryJson(selectedSuggestions),
                            getSuggestInput(EvaluationPanel.this).getText().toString());
                }
                ActivityHolder.getChatMainFragment().setBottomArena(true);
            }
        }
    }

    // Static accessors used by the listener classes.
    public static EditText getSuggestInput(EvaluationPanel panel) {
        return panel.suggestInput;
    }

    /**
     * Delegates to updateRating. The listener calls this instead of reaching into the panel
     * directly.
     */
    public static void applyRating(EvaluationPanel panel, int rating) {
        panel.updateRating(rating);
    }

    public static RatingBar getRatingBar(EvaluationPanel panel) {
        return panel.ratingBar;
    }

    /**
     * Clears the shared evaluation state so that the next refresh takes the first-bind path with
     * no rating, chips or text. Without this call, a new panel would restore the previous panel's
     * unfinished evaluation.
     */
    public static void resetState() {
        bound = false;
        if (selectedSuggestions != null) {
            selectedSuggestions.clear();
        }
        currentRating = 0;
        suggestText = "";
    }

    public static ImageButton getStoreReviewButton(EvaluationPanel panel) {
        return panel.storeReviewButton;
    }

    /**
     * Handles the store-review button that showCriticResult reveals.
     */
    public class StoreReviewListener  implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            // The button is hidden first, so it can only be used once on this card.
            getStoreReviewButton(EvaluationPanel.this).setVisibility(View.GONE);
            if (ActivityHolder.getChatMainActivity() != null) {
                UploadHelper.openStoreListing(ActivityHolder.getChatMainActivity());
            }
            if (ActivityHolder.getChatMainFragment() != null) {
                // The fragment's activity can be null while the fragment is detached. In that case
                // no store listing is opened for the fragment host.
                FragmentActivity fragmentActivity =  ActivityHolder.getChatMainFragment().getActivity();
                if (fragmentActivity != null) {
                    UploadHelper.openStoreListing(fragmentActivity);
                }
            }
        }
    }
}
