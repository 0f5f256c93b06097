/*
 * Drives a search screen that lists users matching a keyword typed in a title bar above a list.
 * The fragment inflates its own title view with an input, a cancel button and a clear icon, and
 * wires them in bindTitleLayout once the view exists. Pressing the keyboard search action with
 * non-blank text calls refreshData. requestListData then sends the input's current text to
 * AnchorApi.searchAnchors, 20 items per page. Each row is bound by UserViewHolder, and tapping a
 * row opens a detail screen for that user. Companion builds the fragment and its argument Bundle,
 * including the starting keyword.
 */
package com.quatalio.mars.module.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatalio.mars.R;
import com.quatalio.mars.base.RecycleViewFragment;
import com.quatalio.mars.data.ApiResponse;
import com.quatalio.mars.data.model.ListItemData;
import com.quatalio.mars.data.model.anchor.AnchorInfo;
import com.quatalio.mars.data.model.user.User;
import com.quatalio.mars.databinding.ItemSearchUserBinding;
import com.quatalio.mars.databinding.LayoutSearchTitleBinding;
import com.quatalio.mars.module.detail.DetailFragment;
import com.quatalio.mars.module.home.EkkoContainerActivity;

import app.http.RetrofitFactory;
import app.base.mvp.ItemBinderFactory;
import app.base.mvp.ViewMarker;
import app.network.AnchorApi;
import app.util.DateUtil;
import app.util.ResourceUtils;
import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * List fragment whose title area is a search bar; the list is filled page by page through
 * requestListData and rendered by UserViewHolder.
 */
public final class SearchFragment extends RecycleViewFragment<User, ViewMarker> {
    /**
     * Static holder for the factory methods, reached as SearchFragment.Companion.
     */
    public static final Companion Companion = new Companion();
    /**
     * Set only in createTitleView; any read made before that throws an uninitialized-property
     * exception instead of a NullPointerException.
     */
    private LayoutSearchTitleBinding mLayoutSearchTitleBinding;
    /**
     * Starting keyword read from the "keyword" argument in onAttach; null when the fragment has no
     * arguments.
     */
    private String mKeyWord;

    /**
     * Wires the search bar's listeners and then fills the input with mKeyWord. It needs
     * createTitleView to have run first; each branch that finds the binding unset throws.
     */
    private final void bindTitleLayout() {
        LayoutSearchTitleBinding layoutSearchTitleBinding = this.mLayoutSearchTitleBinding;
        if (layoutSearchTitleBinding != null) {
            // Runs a search only for a non-blank query and the matching editor action; other
            // actions fall through untouched.
            layoutSearchTitleBinding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                    EditText editText = SearchFragment.this.mLayoutSearchTitleBinding.searchInput;
                    Intrinsics.checkNotNullExpressionValue(editText, "mLayoutSearchTitleBinding.searchInput");
                    CharSequence charSequence = editText.getText().toString();
                    // Trim example for "  ab ": i moves from 0 to 2, where 'a' sets startFlag,
                    // then length drops from 4 to 3 at 'b', so subSequence(2, 4) gives "ab". Input
                    // made only of spaces and control characters ends with i past length, giving
                    // "".
                    int i = 0;
                    int length = charSequence.length() - 1;
                    boolean startFlag = false;
                    // Trim leading and trailing characters up to ' ' from the query
                    while (i <= length) {
                        int index = startFlag ? length : i;
                        boolean match = charSequence.charAt(index) <= ' ';
                        if (!startFlag) {
                            if (!match) {
                                startFlag = true;
                            } else {
                                i++;
                            }
                        } else if (!match) {
                            break;
                        } else {
                            length--;
                        }
                    }
                    String newText = charSequence.subSequence(i, length + 1).toString();
                    // Action id 3 is the IME search action. A blank query does nothing, so the
                    // list keeps its current content.
                    if (actionId == 3 && !TextUtils.isEmpty(newText)) {
                        // The trimmed text is used only for this check; requestListData reads the
                        // input text again itself.
                        SearchFragment.this.refreshData();
                        EditText editText2 = SearchFragment.this.mLayoutSearchTitleBinding.searchInput;
                        Intrinsics.checkNotNullExpressionValue(editText2, "mLayoutSearchTitleBinding.searchInput");
                        Context context = editText2.getContext();
                        // Hides the soft keyboard after the search starts, using the input's own
                        // context.
                        ViewUtils.hideKeyboard(context, SearchFragment.this.mLayoutSearchTitleBinding.searchInput);
                    }
                    // Returning false leaves the action unconsumed, so the default IME handling
                    // still runs.
                    return false;
                }
            });
            LayoutSearchTitleBinding layoutSearchTitleBinding2 = this.mLayoutSearchTitleBinding;
            if (layoutSearchTitleBinding2 != null) {
                layoutSearchTitleBinding2.searchCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // Cancel behaves like the back key; mActivity must be set, or the not-null
                        // check throws.
                        Activity activity = SearchFragment.this.mActivity;
                        Intrinsics.checkNotNull(activity);
                        activity.onBackPressed();
                    }
                });
                LayoutSearchTitleBinding layoutSearchTitleBinding3 = this.mLayoutSearchTitleBinding;
                if (layoutSearchTitleBinding3 != null) {
                    // Keeps the clear icon in step with the input: visible while there is text,
                    // gone when it is empty.
                    layoutSearchTitleBinding3.searchInput.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            Intrinsics.checkNotNullParameter(s, "s");
                            ImageView imageView = SearchFragment.this.mLayoutSearchTitleBinding.searchDelete;
                            Intrinsics.checkNotNullExpressionValue(imageView, "mLayoutSearchTitleBinding.searchDelete");
                            // XOR with true negates isEmpty, so "a" shows the icon and "" hides
                            // it.
                            imageView.setVisibility(TextUtils.isEmpty(s.toString()) ^ true ? View.VISIBLE : View.GONE);
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            Intrinsics.checkNotNullParameter(s, "s");
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            Intrinsics.checkNotNullParameter(s, "s");
                        }
                    });
                    LayoutSearchTitleBinding layoutSearchTitleBinding4 = this.mLayoutSearchTitleBinding;
                    if (layoutSearchTitleBinding4 != null) {
                        // Clearing the input to "" fires the watcher above, which hides the clear
                        // icon again.
                        layoutSearchTitleBinding4.searchDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                SearchFragment.this.mLayoutSearchTitleBinding.searchInput.setText("");
                            }
                        });
                        LayoutSearchTitleBinding layoutSearchTitleBinding5 = this.mLayoutSearchTitleBinding;
                        if (layoutSearchTitleBinding5 != null) {
                            // Runs after the watcher is attached, so a non-empty starting keyword
                            // also makes the clear icon visible. A null keyword leaves the input
                            // empty.
                            layoutSearchTitleBinding5.searchInput.setText(this.mKeyWord);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mLayoutSearchTitleBinding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mLayoutSearchTitleBinding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mLayoutSearchTitleBinding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mLayoutSearchTitleBinding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mLayoutSearchTitleBinding");
        throw null;
    }

    @Override
    public View createTitleView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        LayoutSearchTitleBinding inflate = LayoutSearchTitleBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutSearchTitleBinding\u2026flater, container, false)");
        this.mLayoutSearchTitleBinding = inflate;
        if (inflate != null) {
            return inflate.getRoot();
        }
        Intrinsics.throwUninitializedPropertyAccessException("mLayoutSearchTitleBinding");
        throw null;
    }

    @Override
    public ItemBinderFactory<?> createViewHolder(int viewType) {
        return new UserViewHolder();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        Bundle arguments = getArguments();
        // With arguments but no "keyword" entry, the value is ""; with no arguments at all it is
        // null.
        this.mKeyWord = arguments != null ? arguments.getString("keyword", "") : null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        bindTitleLayout();
    }

    @Override
    public ApiResponse<?> requestListData(boolean isRefresh, int productId, int page) {
        ApiResponse<ListItemData<AnchorInfo>> responseData = null;
        try {
            // Creates a fresh AnchorApi proxy from the shared Retrofit instance on every request.
            AnchorApi anchorApi = RetrofitFactory.getRetrofit().create(AnchorApi.class);
            LayoutSearchTitleBinding layoutSearchTitleBinding = this.mLayoutSearchTitleBinding;
            if (layoutSearchTitleBinding != null) {
                EditText editText = layoutSearchTitleBinding.searchInput;
                Intrinsics.checkNotNullExpressionValue(editText, "mLayoutSearchTitleBinding.searchInput");
                // Sends the input's current text, the page number and a page size of 20. The HTTP
                // body is cast unchecked to ApiResponse.
                responseData = (ApiResponse) anchorApi.searchAnchors(editText.getText().toString(), page, 20).execute().body();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mLayoutSearchTitleBinding");
                throw null;
            }
        } catch (Exception localExp) {
            // Any failure, including a network error or an unset binding, is logged and swallowed,
            // and responseData stays null.
            localExp.printStackTrace();
        }
        // A failed call or an empty body both become an error response with message "Occur error",
        // so callers can rely on a non-null result.
        if (responseData == null) {
            responseData = new ApiResponse();
            responseData.setError(true);
            responseData.setMsg("Occur error");
        }
        return responseData;
    }

    /**
     * Row binder for one user. It also acts as the row's click listener, so a tap opens the detail
     * screen for the user it last bound.
     */
    public final class UserViewHolder implements ItemBinderFactory<User>, View.OnClickListener {
        /**
         * Assigned in findViews; bindViewData throws if it is still unset.
         */
        public ItemSearchUserBinding binding;
        /**
         * Set at the end of bindViewData and read by onClick; it is null until the first bind.
         */
        public User user;

        @Override
        public void findViews(View viewContainer, int viewType) {
            ItemSearchUserBinding bind = ItemSearchUserBinding.bind(viewContainer);
            Intrinsics.checkNotNullExpressionValue(bind, "ItemSearchUserBinding.bind(viewContainer!!)");
            this.binding = bind;
            viewContainer.setOnClickListener(this);
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            return inflater.inflate(R.layout.item_search_user, parent, false);
        }

        @Override
        public void onClick(View v) {
            Intrinsics.checkNotNullParameter(v, "v");
            EkkoContainerActivity.Companion companion = EkkoContainerActivity.Companion;
            Activity activity = SearchFragment.this.mActivity;
            Intrinsics.checkNotNull(activity);
            DetailFragment.Companion companion2 = DetailFragment.Companion;
            User user = this.user;
            Intrinsics.checkNotNull(user);
            companion.start(activity, EkkoContainerActivity.ANCHOR_DETAIL_TYPE, companion2.newFragment(user.getUserId()), null);
        }

        @Override
        public void bindViewData(int position, User model, int viewType) {
            Intrinsics.checkNotNullParameter(model, "model");
            ItemSearchUserBinding itemSearchUserBinding = this.binding;
            if (itemSearchUserBinding != null) {
                TextView textView = itemSearchUserBinding.anchorJid;
                Intrinsics.checkNotNullExpressionValue(textView, "itemSearchUserBinding.anchorJid");
                // The user id is formatted into the uid_with_str string resource.
                textView.setText(ResourceUtils.getFormattedString(R.string.uid_with_str, model.getUserId()));
                ItemSearchUserBinding itemSearchUserBinding2 = this.binding;
                if (itemSearchUserBinding2 != null) {
                    itemSearchUserBinding2.ivFriendLogo.setImageURI(model.getAvatar());
                    ItemSearchUserBinding itemSearchUserBinding3 = this.binding;
                    if (itemSearchUserBinding3 != null) {
                        TextView nicknameView = itemSearchUserBinding3.tvNickname;
                        Intrinsics.checkNotNullExpressionValue(nicknameView, "itemSearchUserBinding.tvNickname");
                        nicknameView.setText(model.getUserName());
                        // Gender 2 gets the male icon and theme colour, gender 1 the female icon
                        // and its colour. Other values leave the badge icon and text colour
                        // unchanged.
                        if (model.getGender() == 2) {
                            ItemSearchUserBinding itemSearchUserBinding4 = this.binding;
                            if (itemSearchUserBinding4 != null) {
                                ViewUtils.setDrawableCompoundRes(itemSearchUserBinding4.tvAge, R.drawable.male);
                                ItemSearchUserBinding itemSearchUserBinding5 = this.binding;
                                if (itemSearchUserBinding5 != null) {
                                    itemSearchUserBinding5.tvAge.setTextColor(ResourceUtils.getColor(R.color.themeColor));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("itemSearchUserBinding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("itemSearchUserBinding");
                                throw null;
                            }
                        } else if (model.getGender() == 1) {
                            ItemSearchUserBinding itemSearchUserBinding6 = this.binding;
                            if (itemSearchUserBinding6 != null) {
                                ViewUtils.setDrawableCompoundRes(itemSearchUserBinding6.tvAge, R.drawable.female);
                                ItemSearchUserBinding itemSearchUserBinding7 = this.binding;
                                if (itemSearchUserBinding7 != null) {
                                    itemSearchUserBinding7.tvAge.setTextColor(ResourceUtils.getColor(R.color.colorf198ca));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("itemSearchUserBinding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("itemSearchUserBinding");
                                throw null;
                            }
                        }
                        ItemSearchUserBinding itemSearchUserBinding8 = this.binding;
                        if (itemSearchUserBinding8 != null) {
                            // The background uses only two cases: gender 2 gets the male shape,
                            // and any other value, including unknown ones, gets the female shape.
                            itemSearchUserBinding8.tvAge.setBackgroundResource(model.getGender() == 2 ? R.drawable.shape_age_bg_male : R.drawable.shape_age_bg_female);
                            // Age comes from the birthday through DateUtil. The text is set only
                            // when the age is positive, so 0 or a negative result writes nothing.
                            int age = DateUtil.getAge(model.getBirthday());
                            if (age > 0) {
                                ItemSearchUserBinding itemSearchUserBinding9 = this.binding;
                                if (itemSearchUserBinding9 != null) {
                                    TextView ageView = itemSearchUserBinding9.tvAge;
                                    Intrinsics.checkNotNullExpressionValue(ageView, "itemSearchUserBinding.tvAge");
                                    ageView.setText(String.valueOf(age));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("itemSearchUserBinding");
                                    throw null;
                                }
                            }
                            // A null or empty country hides the country view; otherwise the view
                            // shows the country and becomes visible.
                            if (!TextUtils.isEmpty(model.getCountry())) {
                                ItemSearchUserBinding itemSearchUserBinding10 = this.binding;
                                if (itemSearchUserBinding10 != null) {
                                    TextView countryView = itemSearchUserBinding10.tvCountry;
                                    Intrinsics.checkNotNullExpressionValue(countryView, "itemSearchUserBinding.tvCountry");
                                    countryView.setText(model.getCountry());
                                    ItemSearchUserBinding itemSearchUserBinding11 = this.binding;
                                    if (itemSearchUserBinding11 != null) {
                                        TextView textView5 = itemSearchUserBinding11.tvCountry;
                                        Intrinsics.checkNotNullExpressionValue(textView5, "itemSearchUserBinding.tvCountry");
                                        textView5.setVisibility(View.VISIBLE);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("itemSearchUserBinding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("itemSearchUserBinding");
                                    throw null;
                                }
                            } else {
                                ItemSearchUserBinding itemSearchUserBinding12 = this.binding;
                                if (itemSearchUserBinding12 != null) {
                                    TextView textView6 = itemSearchUserBinding12.tvCountry;
                                    Intrinsics.checkNotNullExpressionValue(textView6, "itemSearchUserBinding.tvCountry");
                                    textView6.setVisibility(View.GONE);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("itemSearchUserBinding");
                                    throw null;
                                }
                            }
                            // State 0 sets a colour but then hides the status dot, so nothing is
                            // shown.
                            if (model.getState() == 0) {
                                ItemSearchUserBinding itemSearchUserBinding13 = this.binding;
                                if (itemSearchUserBinding13 != null) {
                                    itemSearchUserBinding13.onlineStatus.setImageDrawable(new ColorDrawable(ResourceUtils.getColor(R.color.color2edd80)));
                                    ItemSearchUserBinding itemSearchUserBinding14 = this.binding;
                                    if (itemSearchUserBinding14 != null) {
                                        ImageView imageView = itemSearchUserBinding14.onlineStatus;
                                        Intrinsics.checkNotNullExpressionValue(imageView, "itemSearchUserBinding.onlineStatus");
                                        imageView.setVisibility(View.GONE);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("itemSearchUserBinding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("itemSearchUserBinding");
                                    throw null;
                                }
                            } else if (model.getState() == 1) {
                                ItemSearchUserBinding itemSearchUserBinding15 = this.binding;
                                if (itemSearchUserBinding15 != null) {
                                    itemSearchUserBinding15.onlineStatus.setImageDrawable(new ColorDrawable(ResourceUtils.getColor(R.color.color7db9f3)));
                                    ItemSearchUserBinding itemSearchUserBinding16 = this.binding;
                                    if (itemSearchUserBinding16 != null) {
                                        ImageView imageView2 = itemSearchUserBinding16.onlineStatus;
                                        Intrinsics.checkNotNullExpressionValue(imageView2, "itemSearchUserBinding.onlineStatus");
                                        imageView2.setVisibility(View.VISIBLE);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("itemSearchUserBinding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("itemSearchUserBinding");
                                    throw null;
                                }
                            } else if (model.getState() == 2) {
                                ItemSearchUserBinding itemSearchUserBinding17 = this.binding;
                                if (itemSearchUserBinding17 != null) {
                                    itemSearchUserBinding17.onlineStatus.setImageDrawable(new ColorDrawable(ResourceUtils.getColor(R.color.colorfed273)));
                                    ItemSearchUserBinding itemSearchUserBinding18 = this.binding;
                                    if (itemSearchUserBinding18 != null) {
                                        ImageView imageView3 = itemSearchUserBinding18.onlineStatus;
                                        Intrinsics.checkNotNullExpressionValue(imageView3, "itemSearchUserBinding.onlineStatus");
                                        imageView3.setVisibility(View.VISIBLE);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("itemSearchUserBinding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("itemSearchUserBinding");
                                    throw null;
                                }
                            }
                            // Stored only after all views are bound, so onClick always sees the
                            // model of the latest completed bind.
                            this.user = model;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("itemSearchUserBinding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("itemSearchUserBinding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("itemSearchUserBinding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("itemSearchUserBinding");
                throw null;
            }
        }
    }

    /**
     * Factory helpers that build a SearchFragment with its argument Bundle.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * Builds the arguments for a new fragment; keyWord may be null or empty.
         */
        public final Bundle buildArgs(String keyWord) {
            Bundle bundle = new Bundle();
            bundle.putString("keyword", keyWord);
            // Loading on start is enabled only for a non-empty keyword: "abc" gives true, while ""
            // or null gives false.
            bundle.putBoolean("arg_load_on_start", !TextUtils.isEmpty(keyWord));
            // Always true, whatever the keyword.
            bundle.putBoolean("arg_need_refresh", true);
            return bundle;
        }

        /**
         * Creates the fragment and attaches args as its arguments; onAttach reads them later.
         */
        public final SearchFragment newInstance(Bundle args) {
            SearchFragment fragment = new SearchFragment();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Shortcut that combines buildArgs and newInstance for a single keyword.
         */
        public static SearchFragment newFragment(String keyWord) {
            return SearchFragment.Companion.newInstance(SearchFragment.Companion.buildArgs(keyWord));
        }
    }
}
