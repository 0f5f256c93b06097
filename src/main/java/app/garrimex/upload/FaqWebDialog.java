/*
 * Shows an FAQ or web page in a popup that fills the display over the current activity. The
 * content is inline HTML, a stored FAQ item or a URL, and margins are adjusted around display
 * notches. Callers set the static inputs (url, htmlContent, formId, displayMode, orientationMode,
 * popupView) and then call showDialog. It runs initViews, initWebView, configureWebSettings,
 * loadContent, detectRomType and showPopup in that order, because each later step uses views or
 * the activity assigned by initViews. Closing the popup destroys the WebView and clears instance,
 * so the next getInstance builds a fresh object.
 */
package app.garrimex.upload;

import help.data.AppDataStore;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import app.daltelio.chat2.ChatMqttClient;
import chatbot.ui.list.ActivityHolder;
import app.cache2.entity.ContentItem;
import help.data.ContentFacade;
import help.data.MessageContentFacade;

public class FaqWebDialog {

    /**
     * Shared by enterFullScreen for both the custom view and its black frame, so both fill the
     * decor view.
     */
    public static final FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * 刘海适配 0全面屏，1vivo, 2huawei, 3oppo, 4小米
     */
    public static int romType = 0;

    /**
     * Key of the FAQ item to show. When it is non-empty, initViews reports a read with
     * Integer.valueOf(formId), so it must then be a decimal integer string or a
     * NumberFormatException is thrown.
     */
    public static String formId;

    /**
     * Together with htmlContent and formId, decides in loadContent which source is loaded. Being
     * static, the value persists between dialogs until a caller overwrites it.
     */
    public static String url = "";

    /**
     * Inline HTML shown when url is empty. When formId is set, it is instead passed to
     * loadFaqContent as the lookup flag, and with url set and orientationMode 1 it becomes the
     * POST body.
     */
    public static String htmlContent = "";

    /**
     * Set by detectRomType; when false, resetMargins and applyLandscapeMargins leave the layout
     * unchanged.
     */
    public static boolean hasNotch = false;

    /**
     * 阅读量统计的类型
     */
    public static int displayMode = 0;

    /**
     * 为1时以postUrl方式提交htmlContent
     */
    public static int orientationMode = 0;

    /**
     * Static so that getPopupWindow, the dismiss listener and dismissPopup reach the window
     * created by the latest showPopup.
     */
    public static PopupWindow popupWindow;
    /**
     * Anchor view for showPopup; it is not assigned in this class, so a caller must set it before
     * showDialog.
     */
    public static View popupView;
    /**
     * customView and customViewCallback are set together by enterFullScreen; a null customView
     * tells exitFullScreen that no full-screen view is shown.
     */
    public View customView;
    public WebView webView;
    public TextView retryText;
    public FrameLayout fullscreenFrame;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public LinearLayout faqView;
    public LinearLayout closeButton;
    public RelativeLayout webViewLayout;
    public LinearLayout netErrorView;
    public RelativeLayout webContainer;
    /**
     * Static root whose margins detectRomType and dismissPopup adjust; its layout params must be
     * LinearLayout.LayoutParams for the casts in the margin methods to succeed.
     */
    public static RelativeLayout rootLayout;
    public ProgressBar progressBar;

    /**
     * Host activity chosen in initViews; nearly every other method dereferences it, so initViews
     * must run first.
     */
    public Activity activity;

    public ContentFacade crmFaqHelper;
    public MessageContentFacade opFaqHelper;

    public FaqWebDialog() {

    }

    public static FaqWebDialog instance;

    /**
     * Creates the shared object on the first call, and again after destroyWebView has cleared
     * instance.
     */
    public static FaqWebDialog getInstance() {
        if (instance == null) {
            instance = new FaqWebDialog();
        }
        return instance;
    }

    public static PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /**
     * Attaches a chrome client for full-screen views and progress, a download listener, and a
     * client that keeps navigation inside this WebView. The progress bar starts hidden, and
     * FaqChromeClient shows it while a page loads.
     */
    public final void initWebView() {
        WebChromeClient client = new FaqChromeClient();
        webView.setWebChromeClient(client);
        webView.setDownloadListener(new ViewUtils(activity));
        webView.requestFocus();
        webView.setBackgroundColor(Color.WHITE);
        if (progressBar.getVisibility() != View.GONE) {
            progressBar.setVisibility(View.GONE);
        }

        webView.setWebViewClient(new WebViewClient() {

            // Each navigated URL is first passed to MqttPushManager.handleRobotResult and then
            // loaded in this same WebView. Returning true tells WebView that the app has handled
            // the navigation itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                MqttPushManager.handleRobotResult(url);
                webView.loadUrl(url);
                return true;
            }

        });
    }

    /**
     * Used for the upright rotation. When hasNotch is true and displayType is 0 to 4, it zeroes
     * the top, left and right margins and leaves bottomMargin as it was. Any other displayType, or
     * no notch, leaves the layout untouched. The cast requires the layout's parent to be a
     * LinearLayout.
     */
    public static void resetMargins(Boolean hasNotch, int displayType, ViewGroup layout) {
        if (hasNotch) {
            switch (displayType) {
                case 4://小米
                    LinearLayout.LayoutParams marginParams0 = (LinearLayout.LayoutParams) layout.getLayoutParams();
                    marginParams0.topMargin = 0;
                    marginParams0.leftMargin = 0;
                    marginParams0.rightMargin = 0;
                    layout.setLayoutParams(marginParams0);
                    break;
                case 1://vivo
                    LinearLayout.LayoutParams marginParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
                    marginParams.topMargin = 0;
                    marginParams.leftMargin = 0;
                    marginParams.rightMargin = 0;
                    layout.setLayoutParams(marginParams);
                    break;
                case 2://华为
                    LinearLayout.LayoutParams marginParams4 = (LinearLayout.LayoutParams) layout.getLayoutParams();
                    marginParams4.topMargin = 0;
                    marginParams4.leftMargin = 0;
                    marginParams4.rightMargin = 0;
                    layout.setLayoutParams(marginParams4);
                    break;
                case 3://oppo
                    LinearLayout.LayoutParams marginParams3 = (LinearLayout.LayoutParams) layout.getLayoutParams();
                    marginParams3.topMargin = 0;
                    marginParams3.leftMargin = 0;
                    marginParams3.rightMargin = 0;
                    layout.setLayoutParams(marginParams3);
                    break;
                case 0://全面屏
                    LinearLayout.LayoutParams marginParams1 = (LinearLayout.LayoutParams) layout.getLayoutParams();
                    marginParams1.topMargin = 0;
                    marginParams1.leftMargin = 0;
                    marginParams1.rightMargin = 0;
                    layout.setLayoutParams(marginParams1);
                    break;
            }
        }
    }

    /**
     * Maps the display's Surface rotation constant to degrees, e.g. ROTATION_270 gives 270; a null
     * activity or an unmatched value gives 0.
     */
    public static int getScreenRotation(Activity activity) {
        if (activity == null) {
            return 0;
        }
        int screenOrientation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int orientation = 0;
        switch (screenOrientation) {
            case Surface.ROTATION_0:
                break;
            case Surface.ROTATION_90:
                orientation = 90;
                break;
            case Surface.ROTATION_180:
                orientation = 180;
                break;
            case Surface.ROTATION_270:
                orientation = 270;
                break;
        }
        return orientation;
    }

    /**
     * Chooses margins from the current rotation: 0 resets them, 90 and 270 apply landscape
     * margins, and 180 changes nothing.
     */
    public static void applyMarginsForRotation(Activity activity, Boolean hasNotch, int displayType, ViewGroup layout) {
        if (getScreenRotation(activity) == 0) {
            resetMargins(hasNotch, displayType, layout);
        } else if (getScreenRotation(activity) == 90) {
            applyLandscapeMargins(activity, hasNotch, displayType, layout);
        } else if (getScreenRotation(activity) == 270) {
            applyLandscapeMargins(activity, hasNotch, displayType, layout);
        }
    }

    /**
     * 横屏旋转后
     */
    public static void applyLandscapeMargins(Activity activity, Boolean hasNotch, int displayType, ViewGroup layout) {
        //横屏下需要适配的displayType
        if (hasNotch) {
            // Each case sets the top and bottom margins to zero and pads left and right to clear
            // the cutout; case 1 is the only one where the right margin differs from the left.
            switch (displayType) {
                case 2://华为
                    // notchSize[1] is applied to both side margins, so the same gap is left on
                    // each side.
                    int[] notchSize = NotchUtil.getHuaweiNotchSize(activity);
                    LinearLayout.LayoutParams marginParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
                    marginParams.leftMargin = notchSize[1];
                    marginParams.rightMargin = notchSize[1];
                    marginParams.topMargin = 0;
                    marginParams.bottomMargin = 0;
                    layout.setLayoutParams(marginParams);
                    break;
                case 3://oppo
                    LinearLayout.LayoutParams marginParams2 = (LinearLayout.LayoutParams) layout.getLayoutParams();
                    // Fixed pixel values, not scaled by density, unlike the left margin in case 1.
                    marginParams2.leftMargin = 80;
                    marginParams2.rightMargin = 80;
                    marginParams2.topMargin = 0;
                    marginParams2.bottomMargin = 0;
                    layout.setLayoutParams(marginParams2);

                    break;
                case 0://全面屏
                    // cutoutInfo[0] is applied to both sides.
                    int[] cutoutInfo = NotchUtil.getCutoutSize(activity);
                    LinearLayout.LayoutParams marginParams1 = (LinearLayout.LayoutParams) layout.getLayoutParams();
                    marginParams1.leftMargin = cutoutInfo[0];
                    marginParams1.rightMargin = cutoutInfo[0];
                    marginParams1.topMargin = 0;
                    marginParams1.bottomMargin = 0;
                    layout.setLayoutParams(marginParams1);
                    break;
                case 1://vivo
                    LinearLayout.LayoutParams marginParams3 = (LinearLayout.LayoutParams) layout.getLayoutParams();
                    // The left margin comes from 32 passed through ResourceUtils.dpToPx, while the
                    // right margin is a fixed 120 px.
                    marginParams3.leftMargin = ResourceUtils.dpToPx(activity, 32.0F);
                    marginParams3.rightMargin = 120;
                    marginParams3.topMargin = 0;
                    marginParams3.bottomMargin = 0;
                    layout.setLayoutParams(marginParams3);
                    break;
                case 4://小米
                    // The status bar height is reused as the margin on both sides.
                    int statusBarHeight = NotchUtil.getStatusBarHeight(activity);
                    LinearLayout.LayoutParams marginParams4 = (LinearLayout.LayoutParams) layout.getLayoutParams();
                    marginParams4.leftMargin = statusBarHeight;
                    marginParams4.rightMargin = statusBarHeight;
                    marginParams4.topMargin = 0;
                    marginParams4.bottomMargin = 0;
                    layout.setLayoutParams(marginParams4);
                    break;
            }
        }
    }


    /**
     * Also called by dismissPopup, where it re-inflates all views and reloads the content from the
     * static fields.
     */
    public final void showDialog() {
        initViews();

        initWebView();
        configureWebSettings();
        loadContent();


        detectRomType();


        showPopup();
    }

    /**
     * Turns on JavaScript, DOM storage, databases, file access and zoom, and loads pages without
     * the HTTP cache. The app cache path ends up as the activity's cache directory, because that
     * later call overrides the earlier getDir path.
     */
    public final void configureWebSettings() {
        WebSettings webViewSettings = webView.getSettings();
        // setMixedContentMode exists only from Lollipop, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webViewSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webViewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setGeolocationEnabled(true);
        webViewSettings.setUseWideViewPort(true);
        webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webViewSettings.setSupportZoom(true);
        webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webViewSettings.setPluginState(WebSettings.PluginState.ON);
        // Appends the suffix directly to the default user agent, with no separating space.
        webViewSettings.setUserAgentString(webViewSettings.getUserAgentString() + "Rong/2.0");
        webViewSettings.setLoadWithOverviewMode(true);
        webViewSettings.setBlockNetworkImage(false);
        webViewSettings.setAppCacheEnabled(true);
        webViewSettings.setAppCachePath(activity.getDir(
                "cache", Context.MODE_PRIVATE).getPath());
        webViewSettings.setAllowFileAccess(true);
        webViewSettings.setDomStorageEnabled(true);
        webViewSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        webViewSettings.setAppCachePath(activity.getCacheDir().getAbsolutePath());
        webViewSettings.setAppCacheEnabled(true);
        webViewSettings.setDatabaseEnabled(true);
        webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The explicit database path is applied only below KitKat.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webViewSettings.setDatabasePath("/data/data/" + activity.getPackageName() + "/databases/");
        }
    }

    /**
     * Wraps the page's custom view in a black FullscreenFrame added on top of the decor view,
     * which is cast to FrameLayout. It then stores the view and callback so exitFullScreen can
     * undo this.
     */
    public final void enterFullScreen(View view, WebChromeClient.CustomViewCallback callback) {
        activity.getWindow().getDecorView();
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        fullscreenFrame = new FullscreenFrame(activity);
        fullscreenFrame.addView(view, fullScreenParams);
        decor.addView(fullscreenFrame, fullScreenParams);
        customView = view;
        customViewCallback = callback;
    }

    /**
     * Removes the frame and calls onCustomViewHidden so the WebView leaves its full-screen state;
     * the early return makes a second call harmless.
     */
    public final void exitFullScreen() {
        if (customView == null) {
            return;
        }
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        decor.removeView(fullscreenFrame);
        fullscreenFrame = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Pins webContainer to the bottom and sizes it from the screen height. With 2000 px, a large
     * screen gets 1200 px and any other 1400 px; the cast to int drops fractions.
     */
    public final void adjustWebHeight() {
        int windowHeight = ResourceUtils.getScreenHeight(activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (ResourceUtils.isLargeScreen(activity)) {
            layoutParams.height = (int) (windowHeight * 0.6);
        } else {
            layoutParams.height = (int) (windowHeight * 0.7);
        }
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        webContainer.setLayoutParams(layoutParams);
    }

    /**
     * Prefers the activity hosting the chat fragment over the current activity and applies the
     * language before inflating, so localized strings are used. It then reports an FAQ read,
     * inflates the layout and finds each view by resource name.
     */
    public final void initViews() {
        if (ActivityHolder.getChatMainFragment() != null) {
            activity = ActivityHolder.getChatMainFragment().getActivity();
        } else {
            activity = ActivityHolder.getCurrentActivity();
        }
        LocalizedResources.applyLanguage(activity, AppDataStore.getInstance().resolveLanguage());
        //CRM上传的FAQ添加阅读量统计
        if (!ChatUtils.isEmpty(formId)) {
            // displayMode 2 and 4 report the same arguments; values outside 1 to 4 report nothing.
            if (displayMode == 2) {
                StatsReporter.reportFaqRead(Integer.valueOf(formId), 1, 2);
            } else if (displayMode == 3) {
                StatsReporter.reportFaqRead(Integer.valueOf(formId), 2, 0);
            } else if (displayMode == 1) {
                StatsReporter.reportFaqRead(Integer.valueOf(formId), 1, 1);
            } else if (displayMode == 4) {
                StatsReporter.reportFaqRead(Integer.valueOf(formId), 1, 2);
            }
        }

        crmFaqHelper = new ContentFacade();
        opFaqHelper = new MessageContentFacade();

        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // View ids are looked up by resource name at run time, so these strings must match the ids
        // in the layout.
        faqView = (LinearLayout) LayoutInflater.from(activity).inflate(
                LocalizedResources.getLayoutId(activity, "garrimex_bot_faq_webview"), null);
        rootLayout = faqView.findViewById(LocalizedResources.getResourceId(activity, "id", "garrimex_rl_bot_faq_web_layout"));
        closeButton = faqView.findViewById(LocalizedResources.getResourceId(activity, "id", "garrimex_ll_bot_faq_web_close"));
        netErrorView = faqView.findViewById(LocalizedResources.getResourceId(activity, "id", "garrimex_ll_bot_faq_web_net_err"));
        retryText = faqView.findViewById(LocalizedResources.getResourceId(activity, "id", "garrimex_tv_bot_faq_web_net_retry"));
        webContainer = faqView.findViewById(LocalizedResources.getResourceId(activity, "id", "garrimex_rl_bot_faq_web"));
        webViewLayout = faqView.findViewById(LocalizedResources.getResourceId(activity, "id", "garrimex_rl_bot_faq_webview"));
        webView = faqView.findViewById(LocalizedResources.getResourceId(activity, "id", "garrimex_bot_faq_web_main"));
        progressBar = faqView.findViewById(LocalizedResources.getResourceId(activity, "id", "garrimex_bot_faq_progressbar"));
        // The retry link checks the network again before reloading.
        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkNetworkAndLoad();
            }
        });
        adjustWebHeight();
    }

    /**
     * When offline, only a toast is shown and the error view stays. When online, it switches back
     * to the web layout and repeats loadContent.
     */
    public final void checkNetworkAndLoad() {
        if (!MqttPushManager.isNetworkAvailable(activity)) {
            Toast.makeText(activity, activity.getString(
                    LocalizedResources.getResourceId(activity, "string", "garrimex_net_desc")), Toast.LENGTH_SHORT).show();
        } else {
            showWebPage();
            loadContent();
        }
    }

    /**
     * An item with non-empty content is rendered as HTML with height:500px replaced by height:0. A
     * null or empty item falls back to url, or to the FAQ URL for formId when url is empty, loaded
     * by GET.
     */
    public final void loadFaqData(ContentItem faqItem) {
        if (faqItem != null && !TextUtils.isEmpty(faqItem.getContent())) {
            String htmlData = faqItem.getContent();
            htmlData = htmlData.replace("height:500px", "height:0");
            webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
        } else {
            String targetUrl = ChatUtils.isEmpty(url) ? ChatMqttClient.getFaqUrlForId(formId) : url;
            postOrLoadUrl(targetUrl, "", 0);
        }
    }

    /**
     * Routes full-screen requests to enterFullScreen and exitFullScreen and drives the progress
     * bar.
     */
    public class FaqChromeClient extends WebChromeClient {
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            enterFullScreen(view, callback);
        }

        @Override
        public void onHideCustomView() {
            exitFullScreen();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Shows the bar below 60 percent and hides it from 60 on, e.g. 45 shows it and 75
            // hides it; the visibility checks avoid redundant calls.
            if (60 <= newProgress) {
                if (View.GONE != progressBar.getVisibility()) {
                    progressBar.setVisibility(View.GONE);
                }
            } else {
                if (progressBar.getVisibility() != View.VISIBLE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Picks romType from the brand string and asks NotchUtil whether a device of that brand has a
     * notch. Unmatched brands use the platform cutout check on Android P and newer. On older
     * versions with an unmatched brand, romType and hasNotch keep their previous static values. It
     * must run after initViews, since it passes rootLayout.
     */
    public final void detectRomType() {
        String manufacturer = NotchUtil.getBrand();
        if ("vivo".equals(manufacturer)) {
            romType = 1;
            hasNotch = NotchUtil.hasFtFeatureNotch(activity);
        } else if ("HUAWEI".equals(manufacturer) || "HONOR".equals(manufacturer)) {
            romType = 2;
            hasNotch = NotchUtil.hasHuaweiNotch(activity);
        } else if ("OPPO".equals(manufacturer)) {
            romType = 3;
            hasNotch = NotchUtil.hasOppoNotch(activity);
        } else if ("Xiaomi".equals(manufacturer)) {
            romType = 4;
            hasNotch = NotchUtil.hasXiaomiNotch(activity);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            romType = 0;
            hasNotch = NotchUtil.hasDisplayCutout(activity);
        }

        // Handle screen rotation for all device types
        applyMarginsForRotation(activity, hasNotch, romType, rootLayout);
    }

    /**
     * showNetError and showWebPage switch between the error view and the web layout, each making
     * one visible and hiding the other.
     */
    public final void showNetError() {
        netErrorView.setVisibility(View.VISIBLE);
        webViewLayout.setVisibility(View.GONE);
    }

    public final void showWebPage() {
        netErrorView.setVisibility(View.GONE);
        webViewLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Creates a popup the size of the display around faqView and shows it anchored to popupView.
     * The y offset is the anchor's on-screen y negated, e.g. -300 when the anchor's top is at 300.
     */
    public final void showPopup() {
        popupWindow = new PopupWindow(popupView,
                activity.getWindowManager().getDefaultDisplay().getWidth(),
                activity.getWindowManager().getDefaultDisplay().getHeight());
        // A background drawable, together with outside touch and focus, lets a tap outside or the
        // back key dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(faqView);
        int[] location = new int[2];
        popupView.getLocationOnScreen(location);
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);

        // Any dismissal, including an outside tap, destroys the WebView; the null check guards the
        // static window.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(getPopupWindow() != null) {
                    getPopupWindow().dismiss();
                    destroyWebView();
                }
            }
        });

        // The close button takes the same route as the dismiss listener.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getPopupWindow() != null){
                    getPopupWindow().dismiss();
                    destroyWebView();
                }
            }
        });
    }

    /**
     * Acts only when the popup is showing. The dismissal runs the dismiss listener, which destroys
     * the WebView; if an anchor exists, the dialog is rebuilt through showDialog and the rotation
     * margins are applied again.
     */
    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            if (popupView != null) {
                showDialog();
                applyMarginsForRotation(activity, hasNotch, romType, rootLayout);
            }
        }
    }

    /**
     * Chooses a source in this order: inline htmlContent when url is empty, a stored FAQ when
     * formId is set, a POST of htmlContent to url when both are set, otherwise a GET of url.
     * Example: with url and htmlContent empty and formId "12", FAQ item 12 is loaded.
     */
    public final void loadContent() {
        if (ChatUtils.isEmpty(FaqWebDialog.url) && !ChatUtils.isEmpty(htmlContent)) {
            webView.loadDataWithBaseURL(null, htmlContent.replace("height:500px", "height:0"), "text/html", "utf-8", null);
        } else if (!ChatUtils.isEmpty(FaqWebDialog.formId)) {
            // htmlContent is passed as the lookup flag, so only the exact value "FromOP" selects
            // the message facade.
            if (!ChatUtils.isEmpty(htmlContent)) {
                loadFaqContent(FaqWebDialog.formId, htmlContent);
            } else {
                loadFaqContent(FaqWebDialog.formId, "");
            }
        } else if (!ChatUtils.isEmpty(FaqWebDialog.url) && !ChatUtils.isEmpty(htmlContent)) {
            postOrLoadUrl(FaqWebDialog.url, FaqWebDialog.htmlContent, FaqWebDialog.orientationMode);
        } else {
            postOrLoadUrl(FaqWebDialog.url, "", 0);
        }
    }

    /**
     * "FromOP" looks up by key in the message facade; any other flag, including an empty one,
     * looks up by id in the CRM facade.
     */
    public final void loadFaqContent(String faqId, String flag) {
        ContentItem faqItem;
        if (flag.equals("FromOP")) {
            faqItem = opFaqHelper.findItemByKey(faqId);
        } else {
            faqItem = crmFaqHelper.findItemById(faqId);
        }
        loadFaqData(faqItem);
    }

    /**
     * Posted to the UI thread because WebView calls must happen there. With orientation 1, the
     * body bytes in the platform default charset are POSTed with no network check. Otherwise a GET
     * is made only when the network is available, and the error view is shown when it is not.
     */
    public final void postOrLoadUrl(final String url, final String webData, final int orientation) {
        FaqWebDialog.this.activity.runOnUiThread(new Runnable() {
            @SuppressWarnings("deprecation")
            @Override
            public void run() {
                if (1 == orientation) {
                    webView.postUrl(url, webData.getBytes());// 传递orientation为1时，使用postUrl方式加载Html数据
                } else {
                    if (MqttPushManager.isNetworkAvailable(activity)) {
                        showWebPage();
                        webView.loadUrl(url);
                    } else {
                        showNetError();
                    }
                }
            }
        });
    }

    /**
     * Deletes the WebView databases by name, printing and ignoring any exception. It then clears
     * history, cache, form data and child views, loads an empty page and destroys the WebView.
     * Clearing instance makes getInstance create a new object next time; this happens only when
     * webView was not already null.
     */
    public final void destroyWebView() {
        /**清除数据*/
        try {
            activity.deleteDatabase("webview.db");
            activity.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != webView) {
            webView.clearSslPreferences();
            webView.clearDisappearingChildren();
            webView.clearAnimation();
            webView.clearView();
            webView.clearHistory();
            webView.clearCache(true);
            webView.clearFormData();
            webView.removeAllViews();
            webView.freeMemory();
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.destroy();
            webView = null;
            instance = null;
        }
    }

    /**
     * Black holder for the page's full-screen custom view.
     */
    public static class FullscreenFrame extends FrameLayout {

        public FullscreenFrame(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        /**
         * Consumes every touch so that nothing reaches the views underneath.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }
}
