/*
 * A bottom sheet whose menu rows are added by chained builder calls rather than from a fixed
 * layout. The caller sets viewProcessor before showing, onViewCreated hands it the dialog, and it
 * calls buildItem, buildCancelItem and the divider builders, which append views to the binding's
 * container in call order. Every row runs its own listener and then dismisses the sheet. show and
 * dismissAllowingStateLoss drop IllegalStateException so late calls do not crash the caller. The
 * shared LayoutParams fields get their side margins in onCreate, before any row is built.
 */
package com.quatalio.mars.dialog;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.quatalio.mars.R;
import com.quatalio.mars.databinding.BottomSelectDialogBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.util.ResourceUtils;

public class BottomSelectDialog extends BottomSheetDialogFragment {
    /**
     * Assigned only in onCreateView; every builder writes into its container, so builders must run
     * after that, as the viewProcessor call in onViewCreated does.
     */
    public BottomSelectDialogBinding bottomSelectDialogBinding;
    /**
     * Row height for normal items; onCreate adds 8dp start and end margins to it.
     */
    public LinearLayout.LayoutParams _56dpLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.dpToPx(56));
    public LinearLayout.LayoutParams _0_5dpLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.dpToPx(0.5f));
    public LinearLayout.LayoutParams _6dpLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.dpToPx(6));
    public LinearLayout.LayoutParams _wrapLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    /**
     * Set by the caller before the view is created; when it is null the sheet opens with an empty
     * container.
     */
    public ViewProcessor viewProcessor;

    /**
     * =============================================================================================
     * 框架设计代码
     * =============================================================================================
     */

    @Override
    @MainThread
    public void dismissAllowingStateLoss() {
        try {
            // An IllegalStateException from the framework dismiss is dropped so a dismiss after
            // the host saved its state cannot crash the caller.
            super.dismissAllowingStateLoss();
        } catch (IllegalStateException ignored) {
        }
    }


    /**
     * 添加一个使用模板风格样式的菜单项
     *
     * @param label    //文本内容
     * @param listener //点击事件监听器
     * @return
     */
    public BottomSelectDialog buildItem(String label, View.OnClickListener listener) {
        TextView view = createItemView(label, listener);
        // Replaces the theme background picked in createItemView with the ripple drawable; size 18
        // is in sp, the default unit of setTextSize(float).
        view.getPaint().setFakeBoldText(true);
        view.setTextColor(ResourceUtils.getColorStateList(R.color.text_color_default_selector));
        view.setTextSize(18);
        view.setBackgroundResource(R.drawable.ripple_default_details);
        return this;
    }

    /*
     * 添加一个使用模板风格样式的菜单项
     *
     * @param label 文本内容
     * @param listener  点击事件监听器
     * @param textColorSelector 文本颜色状态选择器
     * @param backgroundSelector 背景颜色状态选择器
     * @return
     */
    public BottomSelectDialog buildItem(String label, View.OnClickListener listener, @ColorRes int textColorSelector, @DrawableRes int backgroundSelector) {
        TextView view = createItemView(label, listener);
        view.getPaint().setFakeBoldText(true);
        view.setTextColor(ResourceUtils.getColorStateList(textColorSelector));
        view.setTextSize(18);
        view.setBackgroundResource(backgroundSelector);
        return this;
    }


    /**
     * Unlike the other rows, the cancel row is not fake-bold and gets its own 56dp LayoutParams
     * with 8dp start, end and bottom margins, replacing the shared params used when createItemView
     * added it.
     */
    public BottomSelectDialog buildCancelItem(String label, View.OnClickListener listener) {
        TextView view = createItemView(label, listener);
        view.setTextColor(ResourceUtils.getColorStateList(R.color.cpb_white));
        view.setTextSize(18f);
        view.setBackgroundResource(R.drawable.ripple_default_details);
        view.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.dpToPx(56));
        int margin = ResourceUtils.dpToPx(8);
        lp.setMarginEnd(margin);
        lp.setMarginStart(margin);
        lp.bottomMargin = margin;
        view.setLayoutParams(lp);
        return this;
    }

    /**
     * 添加一个模板风格样式的分割线（高度为六 dp）
     *
     * @return
     */
    public BottomSelectDialog build6dpDividerItem() {
        // A blank, uncoloured 6dp spacer; its params get no margins in onCreate, so it spans the
        // full container width.
        View view = new View(getActivity());
        bottomSelectDialogBinding.container.addView(view, _6dpLayoutParams);
        return this;
    }

    /**
     * 添加一个模板风格样式的分割线（高度为 0.5dp）
     *
     * @return
     */
    public BottomSelectDialog build0_5DividerItem() {
        View view = new View(getActivity());
        // A thin grey line, inset by the 8dp side margins that onCreate gives _0_5dpLayoutParams.
        view.setBackgroundColor(Color.parseColor("#FFE6E6E6"));
        bottomSelectDialogBinding.container.addView(view, _0_5dpLayoutParams);
        return this;
    }

    /**
     * Shared by all row builders: it creates the TextView, gives it the theme's
     * selectableItemBackground when an activity is attached, and appends it with the 56dp params.
     * The click runs the caller's listener first and then dismisses.
     */
    private TextView createItemView(String label, View.OnClickListener listener) {
        TextView textView = new TextView(getActivity());
        textView.setText(label);
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener still closes the sheet.
                if (listener != null) {
                    listener.onClick(v);
                }
                try {
                    //1.如果页面还存在就关闭弹窗
                    //2.如果在 onSaveInstanceState 之后被执行就会抛出 Can not perform this action after onSaveInstanceState 异常
                    dismissAllowingStateLoss();
                } catch (IllegalStateException ignored) {
                }
            }
        });
        TypedValue typedValue = new TypedValue();
        if (getActivity() != null) {
            Resources.Theme theme = getActivity().getTheme();
            // Resolves the attribute to a resource id, then reads the drawable from a styled array
            // that must be recycled after use.
            getActivity().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            TypedArray arr = theme.obtainStyledAttributes(typedValue.resourceId, new int[]{android.R.attr.selectableItemBackground});
            textView.setBackground(arr.getDrawable(0));
            arr.recycle();
        }
        bottomSelectDialogBinding.container.addView(textView, _56dpLayoutParams);
        return textView;
    }

    /**
     * =============================================================================================
     * 默认生命周期
     * =============================================================================================
     */

    public BottomSelectDialog() {
    }

    public static BottomSelectDialog newInstance() {
        BottomSelectDialog fragment = new BottomSelectDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public interface ViewProcessor {
        void process(BottomSelectDialog bottomSheetDialog);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bottom sheet style has to be set before the dialog is created, which is why it is
        // applied here rather than in onCreateView.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.Kit_Dialog_BottomSheetDialog);

        int baseMargin = ResourceUtils.dpToPx(8);
        _56dpLayoutParams.setMarginEnd(baseMargin);
        _56dpLayoutParams.setMarginStart(baseMargin);

        _0_5dpLayoutParams.setMarginEnd(baseMargin);
        _0_5dpLayoutParams.setMarginStart(baseMargin);

        _wrapLayoutParams.setMarginEnd(baseMargin);
        _wrapLayoutParams.setMarginStart(baseMargin);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        bottomSelectDialogBinding = BottomSelectDialogBinding.inflate(inflater, container, false);
        return bottomSelectDialogBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Builders run here because the binding now exists; with no processor nothing is added.
        if (viewProcessor != null) {
            viewProcessor.process(this);
        }
    }


    @MainThread
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // As in dismissAllowingStateLoss, an IllegalStateException from showing after state was
        // saved is caught instead of reaching the caller.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            if (this.isAdded()) {

            }
        }
    }
}
