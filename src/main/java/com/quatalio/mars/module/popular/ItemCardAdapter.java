/*
 * Feeds a list of HomeMatchAnchorItem records into a banner carousel, one card per item.
 * onCreateHolder inflates the card layout into a BannerViewHolder, and onBindView fills it through
 * data binding: cover picture, first playable sound, name, flag, age, about text, album count, and
 * an icon that opens either chat or call. Taps go out through five optional callbacks set with the
 * setters. Each listener reads its callback only when tapped, so a callback set after binding
 * still applies, and a null one makes the tap do nothing. refreshData and insertedData change the
 * list and redraw every card.
 */
package com.quatalio.mars.module.popular;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.util.DateUtil;

import com.quatalio.mars.R;
import com.quatalio.mars.app.user.AccountManager;
import com.quatalio.mars.data.model.anchor.AnchorAlbum;
import com.quatalio.mars.data.model.anchor.AnchorDetail;
import com.quatalio.mars.data.model.anchor.AnchorOnLive;
import com.quatalio.mars.data.model.anchor.AnchorSound;
import com.quatalio.mars.data.model.match.HomeMatchAnchorItem;
import com.quatalio.mars.databinding.ItemCardBinding;
import com.youth.banner.adapter.BannerAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemCardAdapter extends BannerAdapter<HomeMatchAnchorItem, RecyclerView.ViewHolder> {

    /**
     * This is the same list object given to the constructor, not a copy. refreshData and
     * insertedData change it in place, so the caller's list changes too and must be mutable.
     */
    private final List<HomeMatchAnchorItem> data;
    private Function1<? super HomeMatchAnchorItem, Unit> clickCall;
    private Function1<? super HomeMatchAnchorItem, Unit> clickItem;
    private Function2<? super AnchorSound, ? super View, Unit> clickPlayAudio;
    private Function1<? super HomeMatchAnchorItem, Unit> onClickReport;
    private Function1<? super HomeMatchAnchorItem, Unit> clickChat;

    /**
     * Turns a length in milliseconds into minutes and seconds, because SimpleDateFormat reads the
     * Integer as milliseconds from the epoch; for example 75000 becomes "01:15".
     */
    private String getStringDate(int time) {
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        // The value is a duration, so it must not be shifted by the local time zone
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(Integer.valueOf(time));
    }

    
    /**
     * The getters cast the wildcard-typed fields to plain types so the click listeners can invoke
     * them with an item; each returns null until its setter is called.
     */
    public final Function1<HomeMatchAnchorItem, Unit> getClickCall() {
        return (Function1<HomeMatchAnchorItem, Unit>) clickCall;
    }

    public final Function1<HomeMatchAnchorItem, Unit> getClickChat() {
        return (Function1<HomeMatchAnchorItem, Unit>) clickChat;
    }

    public final void setOnClickReport(Function1<? super HomeMatchAnchorItem, Unit> onClickReport) {
        this.onClickReport = onClickReport;
    }

    public final Function1<HomeMatchAnchorItem, Unit> getClickItem() {
        return (Function1<HomeMatchAnchorItem, Unit>) clickItem;
    }

    public final void setClickCall(Function1<? super HomeMatchAnchorItem, Unit> clickCall) {
        this.clickCall = clickCall;
    }

    public final void setClickItem(Function1<? super HomeMatchAnchorItem, Unit> clickItem) {
        this.clickItem = clickItem;
    }

    public final void setClickChat(Function1<? super HomeMatchAnchorItem, Unit> clickChat) {
        this.clickChat = clickChat;
    }
    public final void setClickPlayAudio(Function2<? super AnchorSound, ? super View, Unit> clickPlayAudio) {
        this.clickPlayAudio = clickPlayAudio;
    }
    
    public final Function2<AnchorSound, View, Unit> getClickPlayAudio() {
        return (Function2<AnchorSound, View, Unit>) clickPlayAudio;
    }

    public final Function1<HomeMatchAnchorItem, Unit> getOnClickReport() {
        return (Function1<HomeMatchAnchorItem, Unit>) onClickReport;
    }

    public ItemCardAdapter(List<HomeMatchAnchorItem> data) {
        super(data);
        this.data = data;
    }

    public final List<HomeMatchAnchorItem> getData() {
        return this.data;
    }

    /**
     * Returns null for a position at or past the end of the list instead of throwing.
     */
    public final HomeMatchAnchorItem getItemData(int position) {
        return position < data.size() ? data.get(position) : null;
    }

    /**
     * Replaces every item and redraws all cards, since notifyDataSetChanged carries no per-item
     * change detail.
     */
    public void refreshData(List<HomeMatchAnchorItem> list) {
        data.clear();
        data.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Appends at the end of the list, but the whole set is still redrawn rather than only the new
     * range.
     */
    public void insertedData(List<HomeMatchAnchorItem> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, final HomeMatchAnchorItem item, int position, int size) {
        // Only holders made by onCreateHolder are filled; any other holder is left untouched.
        if (holder instanceof BannerViewHolder) {
            View view = holder.itemView;
            final AnchorDetail anchorInfo = item.getAnchorInfo();
            List<AnchorAlbum> albums = item.getAnchorAlbums();

            List<AnchorSound> audios;

            List<? extends AnchorSound> soundList = item.getAnchorSounds();
            if(soundList != null){
                // Keep only sounds with a non-empty, non-zero duration
                ArrayList<AnchorSound> list = new ArrayList<>();

                for (AnchorSound sound : soundList) {
                    if (sound.getDuration().length()>0 && !sound.getDuration().equals("0"))
                    {
                        list.add(sound);
                    }
                }
                audios = list;

            }else {
                audios = null;
            }

            final List<AnchorOnLive> anchorOnLives = item.getAnchorOnLives();

            final ItemCardBinding binding = DataBindingUtil.bind(view);
            // Tags the root view with its item, so code that holds only the view can get back to
            // the data.
            view.setTag(item);
            // Cover picture: current show picture, then first album picture, then avatar
            String headPicUrl = null;
            // For example, an empty current show picture plus two albums gives the first album's
            // URL, even when an avatar is set.
            if (anchorInfo.getCurrentShowPicUrl() != null && anchorInfo.getCurrentShowPicUrl().length() != 0) {
                headPicUrl = anchorInfo.getCurrentShowPicUrl();
            } else if (albums != null && !albums.isEmpty()) {
                headPicUrl = (albums).get(0).getUrl();
            } else if (anchorInfo.getAvatar() != null && anchorInfo.getAvatar().length() != 0) {
                headPicUrl = anchorInfo.getAvatar();
            }
            if (binding != null) {
                binding.ivCover.setImageURI(String.valueOf(headPicUrl));
                // Only the first sound left after filtering is shown and wired for playback.
                if (audios != null && !audios.isEmpty()) {
                    final AnchorSound sound = (audios).get(0);
                    // The duration string holds whole seconds, which are parsed, scaled to
                    // milliseconds and formatted, so "75" shows as 01:15; a non-numeric string
                    // makes parseInt throw.
                    binding.tvSoundDuration.setText(getStringDate(Integer.parseInt(sound != null && sound.getDuration() != null ? sound.getDuration() : "0") * 1000));
                    binding.llSound.setVisibility(View.VISIBLE);
                    binding.llSound.setOnClickListener(new View.OnClickListener() {
                        public final void onClick(View it) {
                            Function2<AnchorSound, View, Unit> clickPlayAudio = getClickPlayAudio();
                            if (clickPlayAudio != null) {
                                // Passes the chosen sound and the tapped sound view to the owner's
                                // callback.
                                clickPlayAudio.invoke(sound, it);
                            }

                        }
                    });
                } else {
                    binding.llSound.setVisibility(View.GONE);
                }

                if ((anchorOnLives == null || anchorOnLives.isEmpty()) && (anchorInfo.getOnCamVideo() == null || anchorInfo.getOnCamVideo().length() == 0)) {
                    binding.flVideo.setVisibility(View.VISIBLE);
                    binding.progressView.setVisibility(View.VISIBLE);
                } else {
                    binding.flVideo.setVisibility(View.VISIBLE);
                    binding.progressView.setVisibility(View.VISIBLE);
                }

                binding.tvUserName.setText(anchorInfo.getUserName());
                final Drawable countryFlag = AppUtils.getCountryFlag(anchorInfo.getCountryCode());
                // The flag view is hidden whenever no drawable exists for the country code.
                binding.ivCountry.setVisibility(countryFlag == null ? View.GONE : View.VISIBLE);
                if (countryFlag != null) {

                    binding.ivCountry.setImageDrawable(countryFlag);
                }

                int age = DateUtil.getAge(anchorInfo.getBirthday());
                // An age of 0 from DateUtil is shown as empty text instead of a number.
                binding.tvUserAge.setText(age == 0 ? "" : String.valueOf(age));
                if (anchorInfo.getAbout() != null && anchorInfo.getAbout().length() != 0) {
                    binding.tvSign.setText(anchorInfo.getAbout());
                    binding.tvSign.setVisibility(View.VISIBLE);
                } else {
                    binding.tvSign.setVisibility(View.GONE);
                }

                int albumSize = albums != null ? albums.size() : 0;
                // The count badge appears only with two or more albums; a single picture or none
                // hides it.
                if (albumSize > 1) {
                    binding.tvImageCount.setText(String.valueOf(albums.size()));
                    binding.tvImageCount.setVisibility(View.VISIBLE);
                } else {
                    binding.tvImageCount.setVisibility(View.GONE);
                }

                AppCompatImageView ivVideoOrMessage = binding.ivVideoOrMessage;
                // The icon uses the same 60-gem check as the click listener below, plus the anchor
                // state. With enough gems, state 1 gets the first image and every other state the
                // second; without enough gems the first image is shown whatever the state.
                if (AccountManager.Companion.getInstance().hasEnoughGems(60)) {
                    switch(anchorInfo.getState()) {
                        case 1:
                            ivVideoOrMessage.setImageResource(2131231488);
                            break;
                        case 2:
                            ivVideoOrMessage.setImageResource(2131231490);
                            break;
                        default:
                            ivVideoOrMessage.setImageResource(2131231490);
                    }
                } else {
                    ivVideoOrMessage.setImageResource(2131231488);
                }

                binding.ivVideoOrMessage.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View it) {
                        // Chat is chosen only when the 60-gem check passes and the state is not 1.
                        // For example, enough gems with state 2 calls clickChat, while too few
                        // gems calls clickCall for any state. This matches the icon logic above:
                        // the first image always leads to a call.
                        if (AccountManager.Companion.getInstance().hasEnoughGems(60) && anchorInfo.getState() != 1) {
                            Function1<HomeMatchAnchorItem, Unit> clickChat = getClickChat();
                            if (clickChat != null) {
                                clickChat.invoke(item);
                            }
                        } else {
                            Function1<HomeMatchAnchorItem, Unit> clickCall = getClickCall();
                            if (clickCall != null) {
                                clickCall.invoke(item);
                            }
                        }

                    }
                });
                // This later call sets the video frame's final visibility for the card, after the
                // earlier visibility settings.
                binding.flVideo.setVisibility(View.INVISIBLE);

                // A tap anywhere on the card body passes the item to clickItem.
                binding.cardView.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View it) {
                        Function1<HomeMatchAnchorItem, Unit> clickItem = getClickItem();
                        if (clickItem != null) {
                            clickItem.invoke(item);
                        }

                    }
                });
                // The report icon passes the same item to onClickReport.
                binding.ivReport.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View it) {
                        Function1<HomeMatchAnchorItem, Unit> onClickReport = getOnClickReport();
                        if (onClickReport != null) {
                            onClickReport.invoke(item);
                        }

                    }
                });
            }

        }
    }

    /**
     * Inflates without a parent, so the layout root's own size attributes are not applied; the
     * explicit MATCH_PARENT params make each card fill its banner page.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = null;
        View view = null;
        inflater = LayoutInflater.from(parent.getContext());

        view = inflater.inflate(R.layout.item_card, null);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(layoutParams);

        return new BannerViewHolder(view);
    }

    /**
     * Plain holder for one card, whose type onBindView checks before binding. It stores its own
     * reference to the root view next to RecyclerView's itemView.
     */
    public final class BannerViewHolder extends RecyclerView.ViewHolder {
        private View itemview;

        public final View getItemview() {
            return this.itemview;
        }

        public final void setItemview(View view) {
            this.itemview = view;
        }


        public BannerViewHolder(View itemview) {
            super(itemview);
            this.itemview = itemview;
        }
    }
}
