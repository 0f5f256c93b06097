/*
 * Static helpers for an Android app with no fields or shared state. Each method works from its
 * arguments, system services and app singletons such as UserCenter, AccountManager and AppContext.
 * The groups are: RxJava subscription wiring, price and duration text for store items, Order
 * records built from purchases, Fresco image loading with blur or resize-on-load listeners, SVGA
 * playback from assets, clipboard and share intents, flag drawables, and checks on running tasks.
 * Price text flows through microsToUnits into formatCurrency, prop previews hand SVGA sources to
 * playSvgaAnimation, and canShowGlobalPopup builds on isTopActivityClass. saveCredentials writes
 * newline-joined text that parseCredentials splits back.
 */
package app.util;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.android.billingclient.api.Purchase;
import com.quatalio.mars.app.sdks.LiveManager;
import com.quatalio.mars.app.user.AccountManager;
import com.quatalio.mars.app.user.UserCenter;
import com.quatalio.mars.data.model.billing.iab.IABVerifyResponse;
import com.quatalio.mars.data.model.chat.PropCategory;
import com.quatalio.mars.data.model.chat.VPBProp;
import com.quatalio.mars.data.model.user.MainInfoResponse;
import com.quatalio.mars.module.billing.bi.SkuItem;
import com.quatalio.mars.module.chat.helper.SourceType;
import com.quatalio.mars.module.live.EkkoLiveActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileFilter;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Triple;

import com.quatalio.mars.R;

import io.reactivex.disposables.Disposable;

import app.download.manager.GiftPrefabCache;

import app.log.Logger2;

import app.context.AppContext;

import app.callback.ResponseCallback;

import io.reactivex.functions.Consumer;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.network.UserRequests;

import app.database.Order;

import com.opensource.svgaplayer.SVGACallback;

public class AppUtils {

    /**
     * Delegates to subscribeWithError with an error consumer that does nothing, so a failed source
     * is dropped quietly instead of reaching RxJava's global error handler. The consumer gets each
     * emitted item on the main thread.
     */
    public static <T> Disposable subscribeSafely(Observable<T> source, Consumer<T> onComplete){
        return subscribeWithError(source, onComplete, throwable -> {});
    }

    /**
     * A null collection counts as empty, so callers need no separate null check.
     */
    public static boolean isCollectionEmpty(Collection collection){
        return collection == null || collection.isEmpty();
    }

    /**
     * Without a currency code the raw double text is returned, e.g. 4.99 gives "4.99". With one,
     * the same text goes through formatCurrency, e.g. ("USD", 4.99) gives "$4.99".
     */
    public static String formatCurrencyValue(String currencyCode,double value){
        if (TextUtils.isEmpty(currencyCode)) return String.valueOf(value);
        return formatCurrency(currencyCode,String.valueOf(value));
    }

    /**
     * Returns without touching either view when the prop or its id is missing. Prefab props take
     * their source from getWebpSource and others from getSource. The pair's second element decides
     * whether the SVGA view or the Fresco view plays the first element.
     */
    public static void showPropPreview(SVGAImageView svgaImageView, SimpleDraweeView imageView, VPBProp vpbProp) {
        if (vpbProp == null || TextUtils.isEmpty(vpbProp.id)) return;
        try {
            Pair<String, SourceType> pair;
            if (GiftPrefabCache.isPrefab(vpbProp)){
                pair = GiftPrefabCache.getWebpSource(vpbProp);
            }else {
                pair = GiftPrefabCache.getSource(vpbProp);
            }

            // A null pair or any other exception in this block is caught below and only printed.
            if (pair.second.equals(SourceType.SVGA)){
                // hide2gone is true, so the SVGA view is set to GONE once playback finishes.
                AppUtils.playSvgaAnimation(svgaImageView,pair.first,true);
            } else {
                // Reusing the old controller lets Fresco swap the image in place. Auto-play starts
                // animated formats as soon as they are decoded.
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setAutoPlayAnimations(true)
                        .setOldController(imageView.getController())
                        .setUri(Uri.fromFile(new File(pair.first)))
                        .setControllerListener(new BaseControllerListener<ImageInfo>() {
                            @Override
                            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, Animatable anim) {
                                // Acts only on an AnimatedDrawable2 that is not already running.
                                // It starts the drawable and attaches a listener that shows the
                                // view on start and sets it to GONE on stop, so the preview
                                // disappears once a finite animation ends.
                                if (anim != null && anim instanceof AnimatedDrawable2 && !anim.isRunning()) {
                                    anim.start();
                                    ((AnimatedDrawable2) anim).setAnimationListener(new AnimationListener() {
                                        @Override
                                        public void onAnimationStart(AnimatedDrawable2 drawable) {
                                            imageView.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onAnimationStop(AnimatedDrawable2 drawable) {
                                            imageView.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {

                                        }

                                        @Override
                                        public void onAnimationRepeat(AnimatedDrawable2 drawable) {

                                        }

                                        @Override
                                        public void onAnimationReset(AnimatedDrawable2 drawable) {

                                        }
                                    });
                                }
                            }
                        })
                        .build();
                // The view is made visible before the controller is set so the first frame can
                // show. The listener hides it again when the animation stops.
                imageView.setVisibility(View.VISIBLE);
                imageView.setController(controller);
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads the top activity of the most recent task and compares short class names. On recent
     * platform versions getRunningTasks reports only the calling app's own tasks.
     */
    public static boolean isTopActivityClass(String clazz, Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        String topActivityName = null;
        if (tasks!= null && !tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            topActivityName = topActivity.getShortClassName();
        }
        // No task, or a top activity without a name, gives false.
        if (TextUtils.isEmpty(topActivityName)) {
            return false;
        }
        // Matching is by substring. A short name such as ".ui.Main" matches clazz "com.x.ui.Main"
        // and also any longer name that contains it.
        return clazz.contains(topActivityName);
    }

    /**
     * Reads the integer meta-data entry "_CHANNEL" from the app's own manifest and returns it as
     * text. An absent key reads as 0 and gives "0". An unknown package leaves the result "".
     */
    public static String getChannel(Context context) {
        String channel = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
            int channelId = appInfo.metaData.getInt("_CHANNEL");
            channel = String.valueOf(channelId);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * Scans the running app processes for this process's pid and returns its name, or "" when no
     * entry matches.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
                break;
            }
        }
        return processName;
    }

    /**
     * Disposes every member that is not already disposed. A failure on one member is caught so the
     * remaining members are still disposed. The set itself is left unchanged.
     */
    public static void disposeAll(Set<Disposable> disposableSet) {
        if (disposableSet != null && disposableSet.size() > 0) {
            for (Disposable disposable : disposableSet) {
                try {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }





    /**
     * Maps a two-letter country code, in any letter case, to its flag drawable. Codes without a
     * case keep the initial fallback id. A null code gives null.
     */
    public static Drawable getCountryFlag(String countryCode){
        if (countryCode == null) return null;
        // fallback drawable for unknown codes
        int rawId = 2131231453;
        // Lowercasing with Locale.US keeps "IN" as "in" on devices whose default locale changes
        // letter mapping, for example a dotless i in Turkish.
        switch (countryCode.toLowerCase(Locale.US)){
            case "ad": rawId = R.drawable.ad; break;
            case "ae": rawId = R.drawable.ae; break;
            case "af": rawId = R.drawable.af; break;
            case "ag": rawId = R.drawable.ag; break;
            case "ai": rawId = R.drawable.ai; break;
            case "al": rawId = R.drawable.al; break;
            case "am": rawId = R.drawable.am; break;
            case "ao": rawId = R.drawable.ao; break;
            case "aq": rawId = R.drawable.aq; break;
            case "ar": rawId = R.drawable.ar; break;
            case "at": rawId = R.drawable.at; break;
            case "au": rawId = R.drawable.au; break;
            case "aw": rawId = R.drawable.aw; break;
            case "az": rawId = R.drawable.az; break;
            case "ba": rawId = R.drawable.ba; break;
            case "bb": rawId = R.drawable.bb; break;
            case "bd": rawId = R.drawable.bd; break;
            case "be": rawId = R.drawable.be; break;
            case "bf": rawId = R.drawable.bf; break;
            case "bg": rawId = R.drawable.bg; break;
            case "bh": rawId = R.drawable.bh; break;
            case "bi": rawId = R.drawable.bi; break;
            case "bj": rawId = R.drawable.bj; break;
            case "bl": rawId = R.drawable.bl; break;
            case "bm": rawId = R.drawable.bm; break;
            case "bn": rawId = R.drawable.bn; break;
            case "bo": rawId = R.drawable.bo; break;
            case "br": rawId = R.drawable.br; break;
            case "bs": rawId = R.drawable.bs; break;
            case "bt": rawId = R.drawable.bt; break;
            case "bw": rawId = R.drawable.bw; break;
            case "by": rawId = R.drawable.by; break;
            case "bz": rawId = R.drawable.bz; break;
            case "ca": rawId = R.drawable.ca; break;
            case "cc": rawId = R.drawable.cc; break;
            case "cd": rawId = R.drawable.cd; break;
            case "cf": rawId = R.drawable.cf; break;
            case "cg": rawId = R.drawable.cg; break;
            case "ch": rawId = R.drawable.ch; break;
            case "ci": rawId = R.drawable.ci; break;
            case "ck": rawId = R.drawable.ck; break;
            case "cl": rawId = R.drawable.cl; break;
            case "cm": rawId = R.drawable.cm; break;
            case "cn": rawId = R.drawable.cn; break;
            case "co": rawId = R.drawable.co; break;
            case "cr": rawId = R.drawable.cr; break;
            case "cu": rawId = R.drawable.cu; break;
            case "cv": rawId = R.drawable.cv; break;
            case "cx": rawId = R.drawable.cx; break;
            case "cy": rawId = R.drawable.cy; break;
            case "cz": rawId = R.drawable.cz; break;
            case "de": rawId = R.drawable.de; break;
            case "dj": rawId = R.drawable.dj; break;
            case "dk": rawId = R.drawable.dk; break;
            case "dm": rawId = R.drawable.dm; break;
            // "do" is a Java keyword and cannot be a resource field name, so the flag is stored
            // under a different name.
            case "do": rawId = R.drawable.dohost; break;
            case "dz": rawId = R.drawable.dz; break;
            case "ec": rawId = R.drawable.ec; break;
            case "ee": rawId = R.drawable.ee; break;
            case "eg": rawId = R.drawable.eg; break;
            case "er": rawId = R.drawable.er; break;
            case "es": rawId = R.drawable.es; break;
            case "et": rawId = R.drawable.et; break;
            case "fi": rawId = R.drawable.fi; break;
            case "fj": rawId = R.drawable.fj; break;
            case "fk": rawId = R.drawable.fk; break;
            case "fm": rawId = R.drawable.fm; break;
            case "fo": rawId = R.drawable.fo; break;
            case "fr": rawId = R.drawable.fr; break;
            case "ga": rawId = R.drawable.ga; break;
            case "gb": rawId = R.drawable.gb; break;
            case "gd": rawId = R.drawable.gd; break;
            case "ge": rawId = R.drawable.ge; break;
            case "gh": rawId = R.drawable.gh; break;
            case "gi": rawId = R.drawable.gi; break;
            case "gl": rawId = R.drawable.gl; break;
            case "gm": rawId = R.drawable.gm; break;
            case "gn": rawId = R.drawable.gn; break;
            case "gq": rawId = R.drawable.gq; break;
            case "gr": rawId = R.drawable.gr; break;
            case "gt": rawId = R.drawable.gt; break;
            case "gw": rawId = R.drawable.gw; break;
            case "gy": rawId = R.drawable.gy; break;
            case "hk": rawId = R.drawable.hk; break;
            case "hn": rawId = R.drawable.hn; break;
            case "hr": rawId = R.drawable.hr; break;
            case "ht": rawId = R.drawable.ht; break;
            case "hu": rawId = R.drawable.hu; break;
            case "id": rawId = R.drawable.id; break;
            case "ie": rawId = R.drawable.ie; break;
            case "il": rawId = R.drawable.il; break;
            case "im": rawId = R.drawable.im; break;
            case "in": rawId = R.drawable.in; break;
            case "iq": rawId = R.drawable.iq; break;
            case "ir": rawId = R.drawable.ir; break;
            // "is" is not valid as a field name in generated R code, so the flag is stored as isl.
            case "is": rawId = R.drawable.isl; break;
            case "it": rawId = R.drawable.it; break;
            case "jm": rawId = R.drawable.jm; break;
            case "jo": rawId = R.drawable.jo; break;
            case "jp": rawId = R.drawable.jp; break;
            case "kg": rawId = R.drawable.kg; break;
            case "kh": rawId = R.drawable.kh; break;
            case "ki": rawId = R.drawable.ki; break;
            case "km": rawId = R.drawable.km; break;
            case "kn": rawId = R.drawable.kn; break;
            case "kp": rawId = R.drawable.kp; break;
            case "kr": rawId = R.drawable.kr; break;
            case "kw": rawId = R.drawable.kw; break;
            case "ky": rawId = R.drawable.ky; break;
            case "kz": rawId = R.drawable.kz; break;
            case "la": rawId = R.drawable.la; break;
            case "lb": rawId = R.drawable.lb; break;
            case "lc": rawId = R.drawable.lc; break;
            case "li": rawId = R.drawable.li; break;
            case "lk": rawId = R.drawable.lk; break;
            case "lr": rawId = R.drawable.lr; break;
            case "ls": rawId = R.drawable.ls; break;
            case "lt": rawId = R.drawable.lt; break;
            case "lu": rawId = R.drawable.lu; break;
            case "lv": rawId = R.drawable.lv; break;
            case "ly": rawId = R.drawable.ly; break;
            case "ma": rawId = R.drawable.ma; break;
            case "mc": rawId = R.drawable.mc; break;
            case "md": rawId = R.drawable.md; break;
            case "me": rawId = R.drawable.me; break;
            case "mg": rawId = R.drawable.mg; break;
            case "mh": rawId = R.drawable.mh; break;
            case "mk": rawId = R.drawable.mk; break;
            case "ml": rawId = R.drawable.ml; break;
            case "mm": rawId = R.drawable.mm; break;
            case "mn": rawId = R.drawable.mn; break;
            case "mo": rawId = R.drawable.mo; break;
            case "mq": rawId = R.drawable.mq; break;
            case "mr": rawId = R.drawable.mr; break;
            case "ms": rawId = R.drawable.ms; break;
            case "mt": rawId = R.drawable.mt; break;
            case "mu": rawId = R.drawable.mu; break;
            case "mv": rawId = R.drawable.mv; break;
            case "mw": rawId = R.drawable.mw; break;
            case "mx": rawId = R.drawable.mx; break;
            case "my": rawId = R.drawable.my; break;
            case "mz": rawId = R.drawable.mz; break;
            case "na": rawId = R.drawable.na; break;
            case "ng": rawId = R.drawable.ng; break;
            case "ni": rawId = R.drawable.ni; break;
            case "nl": rawId = R.drawable.nl; break;
            case "no": rawId = R.drawable.no; break;
            case "np": rawId = R.drawable.np; break;
            case "nr": rawId = R.drawable.nr; break;
            case "nu": rawId = R.drawable.nu; break;
            case "nz": rawId = R.drawable.nz; break;
            case "om": rawId = R.drawable.om; break;
            case "pa": rawId = R.drawable.pa; break;
            case "pe": rawId = R.drawable.pe; break;
            case "pf": rawId = R.drawable.pf; break;
            case "pg": rawId = R.drawable.pg; break;
            case "ph": rawId = R.drawable.ph; break;
            case "pk": rawId = R.drawable.pk; break;
            case "pl": rawId = R.drawable.pl; break;
            case "pm": rawId = R.drawable.pm; break;
            case "pn": rawId = R.drawable.pn; break;
            case "pr": rawId = R.drawable.pr; break;
            case "ps": rawId = R.drawable.ps; break;
            case "pt": rawId = R.drawable.pt; break;
            case "pw": rawId = R.drawable.pw; break;
            case "py": rawId = R.drawable.py; break;
            case "qa": rawId = R.drawable.qa; break;
            case "ro": rawId = R.drawable.ro; break;
            case "rs": rawId = R.drawable.rs; break;
            case "ru": rawId = R.drawable.ru; break;
            case "rw": rawId = R.drawable.rw; break;
            case "sa": rawId = R.drawable.sa; break;
            case "sb": rawId = R.drawable.sb; break;
            case "sc": rawId = R.drawable.sc; break;
            case "sd": rawId = R.drawable.sd; break;
            case "se": rawId = R.drawable.se; break;
            case "sg": rawId = R.drawable.sg; break;
            case "sh": rawId = R.drawable.sh; break;
            case "si": rawId = R.drawable.si; break;
            case "sk": rawId = R.drawable.sk; break;
            case "sl": rawId = R.drawable.sl; break;
            case "sm": rawId = R.drawable.sm; break;
            case "sn": rawId = R.drawable.sn; break;
            case "so": rawId = R.drawable.so; break;
            case "sr": rawId = R.drawable.sr; break;
            case "st": rawId = R.drawable.st; break;
            case "sv": rawId = R.drawable.sv; break;
            case "sx": rawId = R.drawable.sx; break;
            case "sy": rawId = R.drawable.sy; break;
            case "sz": rawId = R.drawable.sz; break;
            case "tc": rawId = R.drawable.tc; break;
            case "td": rawId = R.drawable.td; break;
            case "tg": rawId = R.drawable.tg; break;
            case "th": rawId = R.drawable.th; break;
            case "tj": rawId = R.drawable.tj; break;
            case "tk": rawId = R.drawable.tk; break;
            case "tl": rawId = R.drawable.tl; break;
            case "tm": rawId = R.drawable.tm; break;
            case "tn": rawId = R.drawable.tn; break;
            case "to": rawId = R.drawable.to; break;
            case "tr": rawId = R.drawable.tr; break;
            case "us": rawId = R.drawable.us; break;
            case "tt": rawId = R.drawable.tt; break;
            case "tv": rawId = R.drawable.tv; break;
            case "tw": rawId = R.drawable.tw; break;
            case "tz": rawId = R.drawable.tz; break;
            case "ua": rawId = R.drawable.ua; break;
            case "ug": rawId = R.drawable.ug; break;
            case "uy": rawId = R.drawable.uy; break;
            case "uz": rawId = R.drawable.uz; break;
            case "va": rawId = R.drawable.va; break;
            case "vc": rawId = R.drawable.vc; break;
            case "ve": rawId = R.drawable.ve; break;
            case "vg": rawId = R.drawable.vg; break;
            case "vi": rawId = R.drawable.vi; break;
            case "vn": rawId = R.drawable.vn; break;
            case "vu": rawId = R.drawable.vu; break;
            case "wf": rawId = R.drawable.wf; break;
            case "ws": rawId = R.drawable.ws; break;
            case "ye": rawId = R.drawable.ye; break;
            case "za": rawId = R.drawable.za; break;
            case "zm": rawId = R.drawable.zm; break;
            case "zw": rawId = R.drawable.zw; break;
        }
        // Resolves whichever id the switch settled on, or the fallback.
        return ResourceUtils.getDrawable(rawId);
    }

    /**
     * Returns a new list holding only the categories that have at least one active prop, each
     * trimmed to its active props. A null response or null category list gives an empty list. For
     * example, A=[p1 active, p2 inactive] and B=[p3 inactive] give [A] with A's props now [p1].
     */
    public static List<PropCategory> filterPropCategories(MainInfoResponse response){
        List<PropCategory> mCategories = new ArrayList<>();
        if (response != null && response.getPropCategories() != null && response.getPropCategories().size() > 0) {
            for (PropCategory category:response.getPropCategories()) {
                if (category != null) mCategories.add(category);
            }
        }

        // Uses an explicit iterator so categories can be removed while looping without a
        // ConcurrentModificationException.
        Iterator<PropCategory> iterator = mCategories.iterator();
        while (iterator.hasNext()){
            PropCategory category = iterator.next();
            if (category != null && category.getVpbProps() != null && category.getVpbProps().size() > 0){
                List<VPBProp> props = new ArrayList<>();
                for (VPBProp prop : category.getVpbProps()){
                    if (prop != null && prop.isActive()){
                        props.add(prop);
                    }
                }

                if (props.size() > 0){
                    // Replaces the prop list on the category object itself, so the response's
                    // category is modified too, not a copy.
                    category.setVpbProps(props);
                } else {
                    // Categories whose props are all inactive or null are removed, as are those
                    // with an empty or null prop list (the outer else).
                    iterator.remove();
                }
            } else iterator.remove();
        }
        return mCategories;
    }

    /**
     * Picks the largest whole unit. Twelve or more months gives years by integer division (18
     * months gives 1 year), 1 to 11 gives months, and 0 months falls back to days. Days become
     * whole weeks when there are at least 7 (10 days gives 1 week); otherwise the day count is
     * used (5 gives 5 days).
     */
    public static String formatDuration(SkuItem skuItem){
        int months = skuItem.getMonths();
        int res,args;
        if (months >= 12){
            res = R.plurals.pt_year;
            args = months/12;
        } else if (months >= 1){
            res = R.plurals.pt_month;
            args = months;
        } else {
            int days = skuItem.getDays()/7;
            if (days > 0){
                res = R.plurals.pt_week;
                args = days;
            } else {
                res = R.plurals.pt_day;
                args = skuItem.getDays();
            }
        }
        // The regex needs "\\+" because + is a quantifier. Every plus sign in the plural text is
        // removed.
        return ResourceUtils.getPluralString(res,args).replaceAll("\\+","");
    }

    /**
     * Uses reflection to reach the Toast's internal window parameters and sets a custom animation,
     * a full-width and wrap-height size, and flags. The flags are assigned, not OR-ed, so they
     * replace any existing flags. If a field is missing or inaccessible, the exception is
     * swallowed and the toast keeps its default style.
     */
    public static void applyToastStyle(Toast toast){
            try {
                Object mTN = getPrivateField(toast, "mTN");
                if (mTN != null) {
                    Object mParams = getPrivateField(mTN, "mParams");
                    if (mParams instanceof WindowManager.LayoutParams){
                        WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                        params.windowAnimations = R.style.toast_animation;
                        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                        params.width = WindowManager.LayoutParams.MATCH_PARENT;
                        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    }
                }
            } catch (Exception e) {
            }
    }

    /**
     * Loads a blurred image and, once the final image arrives, sizes the view to targetWidth with
     * a height that keeps the image's aspect ratio. The decode is capped at the view's max size
     * only when both maxima are positive.
     */
    public static void loadBlurImageWithWidth(final SimpleDraweeView view, String url, final int targetWidth, int blurRadius, int iteration) {
        final int maxWidth = view.getMaxWidth();
        final int maxHeight = view.getMaxHeight();
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setPostprocessor(new IterativeBoxBlurPostProcessor(iteration, blurRadius));
        if (maxWidth > 0 && maxHeight > 0) {
            imageRequestBuilder.setResizeOptions(new ResizeOptions(maxWidth, maxHeight));
        }
        ImageRequest request = imageRequestBuilder.build();

        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {

            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                if (imageInfo == null) {
                    return;
                }
                int height = imageInfo.getHeight();
                int width = imageInfo.getWidth();
                // The layout params were captured before the request, so the listener changes the
                // same object and then reapplies it.
                layoutParams.width = targetWidth;
                // Height is targetWidth * imageHeight / imageWidth, computed in float and then
                // truncated. For an 800x600 image and targetWidth 400 this gives 300.
                layoutParams.height = (int) ((float) (layoutParams.width * height) / (float) width);
                view.setLayoutParams(layoutParams);
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                Logger2.debug("TAG", "Intermediate image received");
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                throwable.printStackTrace();
            }
        };
        // Passing the view's current controller lets Fresco reuse it instead of creating a new
        // one.
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setControllerListener(listener)
                .setOldController(view.getController());

        view.setController(controller.build());
    }

    /**
     * 粘贴板读数据
     */
    public static String getClipboardText(Context context) {
        // Returns the text of the first item of the primary clip. An empty clipboard gives null,
        // and a non-text item or any other failure is caught and also gives null.
        String content = null;
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard.hasPrimaryClip() && clipboard.getPrimaryClip() != null && clipboard.getPrimaryClip().getItemCount() > 0) {
                ClipData.Item dataItem = clipboard.getPrimaryClip().getItemAt(0);
                CharSequence c = dataItem.getText();
                content = c.toString();
            }
        } catch (Exception e){
        }
        return content;
    }

    /**
     * 设置计数的使用样式，即超过limit就显示limit+ ,按位数来
     */
    public static String formatCountLimit(int count,int limit){
        // Counts the decimal digits of count. Zero and negative counts have 0 digits, so they are
        // always returned as is.
        int divide = 0;
        int realCount = count;
        while (realCount > 0){
            realCount = realCount / 10;
            divide++;
        }

        // When count has more digits than limit, returns limit nines followed by "+". For example,
        // count 12345 with limit 3 has 5 digits and gives "999+", while 999 with limit 3 gives
        // "999".
        if (divide > limit){
            int outerBit = 1;
            for (int i = 0; i != limit; i++){
                outerBit = outerBit * 10;
            }
            return String.valueOf(outerBit - 1) + "+";
        } else {
            return String.valueOf(count);
        }
    }


    public static String formatDiscount(Float discount){
        // The Float is unboxed for each comparison, so discount must not be null. 0, -1 and -2 are
        // marker values that give empty text or a fixed label.
        if (discount == 0){
            return "";
        }

        else if (discount == -1){
            return ResourceUtils.getString2(R.string.best_price);
        }

        else if (discount == -2){
            return ResourceUtils.getString2(R.string.price_popular);
        }

        // Any other value is treated as a fraction and truncated to a whole percent, e.g. 0.35
        // gives 35, before it is put into the format resource.
        int value =(int)(discount*100);
        return ResourceUtils.getFormatString(2131886353,value);
    }

    /**
     * Maps a SKU to a subscription background by substring. "subscribe_item_3" is tested first and
     * maps to bg_subsc_item_1, "subscribe_item_2" maps to bg_subsc_item_2, and anything else gets
     * bg_subsc_item_0. sku must not be null.
     */
    public static int getSubscribeIconRes(String sku){
        int res;
        if (sku.contains("subscribe_item_3")){
            res = R.drawable.bg_subsc_item_1;
        } else if (sku.contains("subscribe_item_2")){
            res = R.drawable.bg_subsc_item_2;
        }else {
            res = R.drawable.bg_subsc_item_0;
        }
        return res;
    }


    /**
     * Tests are substring checks in order 1 to 6, so "item_coins_12" matches the first test and
     * gets the coins_1 image. A SKU matching none keeps coins_1 as the default. sku must not be
     * null.
     */
    public static int getCoinIconRes(String sku){
        int res = R.drawable.img_item_coins_1;
        if (sku.contains("item_coins_1")){
            res = R.drawable.img_item_coins_1;
        } else if (sku.contains("item_coins_2")){
            res = R.drawable.img_item_coins_2;
        } else if (sku.contains("item_coins_3")){
            res = R.drawable.img_item_coins_3;
        } else if (sku.contains("item_coins_4")){
            res = R.drawable.img_item_coins_4;
        } else  if (sku.contains("item_coins_5")){
            res = R.drawable.img_item_coins_5;
        } else if (sku.contains("item_coins_6")){
            res = R.drawable.img_item_coins_6;
        }
        return res;
    }
    /**
     * Accepts a link containing the transfer scheme whose "key" query parameter is Base64 text
     * that decodes to exactly three '|'-separated fields, returned as (from, to, amount). Invalid
     * Base64, a missing key or a different field count gives null.
     */
    public static Triple<String,String,String> parseTransferLink(String link){
        if (!TextUtils.isEmpty(link) && link.contains("ekko://transfer")){
            String key = Uri.parse(link).getQueryParameter("key");
            if (TextUtils.isEmpty(key)) return null;
            String result;
            try {
                // Decodes bytes with the platform default charset.
                result = new String(Base64.decode(key,Base64.DEFAULT));
            } catch (IllegalArgumentException e) {
                return null;
            }
            // split drops trailing empty strings, so "a|b|" yields only two fields and is
            // rejected, while "a|b|5" gives ("a", "b", "5").
            String[] params = result.split("\\|");
            if (params != null && params.length == 3){
                String from = params[0], to = params[1], amount = params[2];
                return new Triple<>(from,to,amount);
            }
        }
        return null;
    }


    /**
     * After the image loads, fits the view to it. A landscape image takes the screen width with
     * its height scaled by integer math, e.g. 1000x500 on a 1080-wide screen gives 1080x540.
     * Square and portrait images take the fixed dimension height with the width scaled the same
     * way.
     */
    public static void loadImageFit(final SimpleDraweeView view, String url, int maxW){
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {

            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                if (imageInfo == null) {
                    return;
                }
                int height = imageInfo.getHeight();
                int width = imageInfo.getWidth();
                if (width > height){
                    layoutParams.width = ResourceUtils.getScreenWidth();
                    layoutParams.height = (layoutParams.width * height)/width;
                } else {
                    layoutParams.height = ResourceUtils.getDimenPixelsFloat(464.0F);
                    layoutParams.width = (layoutParams.height * width)/height;

                }
                view.setLayoutParams(layoutParams);
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                Logger2.debug("TAG", "Intermediate image received");
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                throwable.printStackTrace();
            }
        };
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener)
                .setUri(Uri.parse(url));
        view.setController(controller.build());
    }

    /**
     * Same unit choice as formatDuration but from a day count: months are days / 30. For example,
     * 400 days gives 13 months and so 1 year, 45 gives 1 month, 20 gives 2 weeks and 6 gives 6
     * days. Unlike formatDuration, plus signs in the plural text are kept.
     */
    public static String formatDays(int days) {
        int months = days / 30;
        int res,args;
        if (months >= 12){
            res = R.plurals.pt_year;
            args = months/12;
        } else if (months >= 1){
            res = R.plurals.pt_month;
            args = months;
        } else {
            int days2 = days/7;
            if (days2 > 0){
                res = R.plurals.pt_week;
                args = days2;
            } else {
                res = R.plurals.pt_day;
                args = days;
            }
        }
        return ResourceUtils.getPluralString(res,args);
    }

    public static String formatVipDuration(SkuItem skuItem){
        // Appends " VIP" to the reward-day duration from formatDays.
        return String.format("%s VIP",formatDays(skuItem.rewardDays));
    }

    /**
     * The account sign-in kept by the last password login, "name\narea\npassword", or null when
     * there is none (never signed in with a password, or logged out since).
     */
    public static String loadCredentials(Context context) {
        // Reads the raw string written by saveCredentials. Callers should pass it to
        // parseCredentials rather than split it themselves.
        return context.getSharedPreferences("configuration", Context.MODE_PRIVATE).getString("account_credentials", null);
    }

    /** Keeps a password sign-in for the next start; a null name forgets it. */
    public static void saveCredentials(Context context, String name, String area, String password) {
        // apply() writes in the background. Putting a null value removes the key. A newline inside
        // any part adds extra lines, which parseCredentials then rejects. Name "a", empty area and
        // password "p" are stored as "a\n\np".
        context.getSharedPreferences("configuration", Context.MODE_PRIVATE).edit()
                .putString("account_credentials", name == null ? null : name + "\n" + area + "\n" + password).apply();
    }

    /** Name, area and password; null unless all three lines are there with a name and a password. */
    public static Triple<String, String, String> parseCredentials(String credentials) {
        if (TextUtils.isEmpty(credentials)) return null;
        // The -1 limit keeps trailing empty strings, so "a\n\np" gives three parts ("a", "", "p")
        // and "a\nb\n" gives three parts with an empty password, which is then rejected. The area
        // alone may be empty.
        String[] parts = credentials.split("\n", -1);
        if (parts.length != 3 || parts[0].isEmpty() || parts[2].isEmpty()) return null;
        return new Triple<>(parts[0], parts[1], parts[2]);
    }

    /**
     * Copies plain text and shows a confirmation toast only when the clipboard service is
     * available. Unlike copyTextQuietly, failures are not caught.
     */
    public static void copyToClipboard(Context context, String label, String content){
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(label,content);
        if (clipboardManager != null){
            clipboardManager.setPrimaryClip(clipData);
            ToastUtil.showShortResToast(context,R.string.incubator_copied);
        }
    }


    /**
     * Builds a web-channel Order from Bundle extras. The price is stored as the "price_micros"
     * text without conversion, unlike buildGooglePayOrder. Expects a logged-in user for region and
     * uid, and stamps the current time.
     */
    public static Order buildPaymentOrder(Bundle product){
        Order order = new Order();
        order.orderId = product.getString("order_id");
        order.channelName = product.getString("channel_name");
        order.currency = product.getString("currency");
        order.price = product.getString("price_micros");
        order.productId = product.getString("sku");
        order.productType = product.getString("sku_type");
        order.type = "web";
        order.createTimestamp = System.currentTimeMillis();
        order.region = UserCenter.getCurrentLoginUser().getCountry();
        order.uid = UserCenter.getCurrentLoginUser().getUserId();
        return order;
    }

    /**
     * Props with obtain method 1 also require VIP status. For all props the gem balance must be at
     * least the gem price, e.g. a balance of 100 affords a price of 100.
     */
    public static boolean canAffordProp(VPBProp prop, Context context){
        if (prop.getObtainMethod() != 1) return AccountManager.getInstance().getGemsBalance() >= prop.getGemsPrice();

        return AccountManager.getInstance().isVip() && AccountManager.getInstance().getGemsBalance() >= prop.getGemsPrice();
    }




    /**
     * Has three outcomes. The input path is returned unchanged when the path is empty, the suffix
     * is null, or the path is not an existing directory. The path of the first file whose path
     * ends with the suffix is returned when one exists, in listFiles order. Otherwise, or on an
     * exception, null is returned.
     */
    public static String findFileWithSuffix(String folderPath, String suffix) {
        if (TextUtils.isEmpty(folderPath) || suffix == null) return folderPath;
        try {
            File folder = new File(folderPath);
            if (!folder.exists() || !folder.isDirectory()) return folderPath;
            File[] files = folder.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    return file.getPath().endsWith(suffix);
                }
            });
            if (files != null && files.length > 0) return files[0].getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Opens assetsFileName from the app's assets, decodes it as SVGA, and starts playback on
     * completion. A missing asset throws from open, which is caught and leaves the view visible
     * with nothing playing. With hide2gone the view is set to GONE when playback finishes.
     */
    public static void playSvgaAnimation(final SVGAImageView view, final String assetsFileName, final boolean hide2gone){
        try {
            view.setVisibility(View.VISIBLE);
            SVGAParser parser = new SVGAParser(AppContext.getContext());
            // The asset name doubles as the parser's cache key. A decode error is only logged.
            parser.decodeFromInputStream(AppContext.getContext().getAssets().open(assetsFileName),assetsFileName, new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                    Logger2.debug("TTTTT","OnError");
                }

                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    view.setVisibility(View.VISIBLE);
                    view.setVideoItem(videoItem);
                    view.startAnimation();
                }
            },true,null,null);
            view.setVisibility(View.VISIBLE);
            // Setting a callback replaces any callback set earlier on this view, for example by a
            // previous call.
            view.setCallback(new SVGACallback() {
                @Override
                public void onFinished() {
                    if (hide2gone) {
                        view.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onStep(int frame, double percentage) {
                }

                @Override
                public void onRepeat() {
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds a Google Play Order from the purchase and SKU. The price is converted from micros to
     * units, e.g. 4990000 gives "4.99". The channel name and type are fixed, and a logged-in user
     * is expected for region and uid.
     */
    public static Order buildGooglePayOrder(Purchase purchase,SkuItem skuItem){
        Order order = new Order();
        order.orderId = purchase.getOrderId();
        order.channelName = "GooglePlay";
        order.currency = skuItem.getCurrency();
        order.price = String.valueOf(AppUtils.microsToUnits(skuItem.getPriceMicros()));
        order.productId = skuItem.getProductId();
        order.productType = skuItem.getType().getKey();
        order.type = "google";
        order.createTimestamp = System.currentTimeMillis();
        order.region = UserCenter.getCurrentLoginUser().getCountry();
        order.uid = UserCenter.getCurrentLoginUser().getUserId();
        return order;
    }
    
    /**
     * Reads a field by name with reflection. getDeclaredField searches only the object's exact
     * runtime class, not its superclasses, and throws NoSuchFieldException when the field is
     * absent. setAccessible allows reading private fields.
     */
    public static Object getPrivateField(Object object, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        Class<?> cla = object.getClass();
        Field field = cla.getDeclaredField(fieldName);
        if (field == null) {
            return null;
        }
        field.setAccessible(true);
        return field.get(object);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context. An empty url does
     * nothing, and failures such as no app to handle the URL are ignored.
     */
    public static void openUrl(Context context,String url){
        try {
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e){}
    }

    /**
     * With empty data or signature, the callback gets null at once and the method returns null, so
     * callers must accept a null Disposable. Otherwise the server check is delegated to
     * UserRequests.
     */
    public static Disposable verifyPurchase(String data, String signature, String skuType, String orderId, ResponseCallback<IABVerifyResponse> callback){
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(signature)){
            if (callback != null) callback.onResponse(null);
            return null;
        }
        return UserRequests.verifyIabPurchase(orderId, data, signature, skuType, callback);
    }


    /**
     * Checks the base activity of up to four recent tasks with the same substring match as
     * isTopActivityClass, so clazz names containing the short name count.
     */
    public static boolean isActivityInRecentTasks(String activityName, Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(4);
        for (int i = 0 ; i < tasks.size(); i++) {
            ActivityManager.RunningTaskInfo taskInfo = tasks.get(i);
            if (activityName.contains(taskInfo.baseActivity.getShortClassName())) {
                //该Activity启动过
                return true;
            }
        }
        return false;
    }

    public static Uri getFileUri(File file){
        // The authority is the package name plus ".provider" and must match the FileProvider
        // declared in the manifest; otherwise getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(AppContext.getContext(), AppContext.getContext().getPackageName() + ".provider", file);
    }

    public static double microsToUnits(long micros){
        // Floating-point division, e.g. 1990000 micros gives 1.99.
        return micros / 1000000.0;
    }

    /**
     * Formats with US conventions and the given currency, with at least two fraction digits, e.g.
     * ("USD", "3.5") gives "$3.50". An unknown currency code or a value that does not parse as a
     * number returns the value text unchanged.
     */
    public static String formatCurrency(String currencyCode,String value){
        try {
            NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
            format.setMinimumFractionDigits(2);
            Currency currency = Currency.getInstance(currencyCode);
            format.setCurrency(currency);
            return format.format(Double.parseDouble(value));
        }catch (Exception e){
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Same copy as copyToClipboard but with no toast, and every failure is swallowed.
     */
    public static void copyTextQuietly(Context context, String label, String text){
        try {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(label, text);
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clipData);
            }
        } catch (Exception e){
        }
    }


    /**
     * Builds a player user-agent in the form type/appVersion (Linux;Android release) plus the
     * fixed ExoPlayer token. The app version falls back to "?" when the package info cannot be
     * read.
     */
    public static String buildUserAgent(Context context,String type){
        String appName = type;
        String appVersionName = "?";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
            appVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e){

        }

        return "" + appName + "/" + appVersionName + " (Linux;Android " + Build.VERSION.RELEASE +
                ") ExoPlayerLib/2.10.8";
    }

    /**
     * Splits the list into consecutive chunks of at most {@code size} elements.
     */
    public static <T> ArrayList<List<T>> partition(List<T> list, int size) {
        // partitionCount is listSize / size rounded up. For example, 7 items with size 3 gives 3
        // chunks: [0..2], [3..5], [6]. size must be positive, since 0 divides by zero.
        int listSize = list.size();
        int partitionCount = (size - 1 + listSize) / size;
        ArrayList<List<T>> partitions = new ArrayList<>();

        int curCount = 1;
        int curIndex = 0;
        // Fills every chunk except the last with exactly size elements, each copied into a new
        // list.
        while (curCount < partitionCount) {
            int partitionIndex = curCount * size;
            ArrayList<T> newPartition = new ArrayList<>();
            for (int i = curIndex; i < partitionIndex; ++i) {
                newPartition.add(list.get(i));
            }
            partitions.add(newPartition);

            ++curCount;
            curIndex = partitionIndex;
        }

        // The last chunk takes the remainder. An empty list gives partitionCount 0, skips the
        // loop, and returns a single empty chunk.
        ArrayList<T> lastPartition = new ArrayList<>();
        for (int i = curIndex; i < listSize; ++i) {
            lastPartition.add(list.get(i));
        }

        partitions.add(lastPartition);

        return partitions;
    }

    /**
     * Shows the price before discount: price divided by the discount fraction, e.g. 4.99 at 0.5
     * gives 9.98. A price of zero or below gives "".
     */
    public static String getPerUnitPriceText(SkuItem skuItem){
        double price = microsToUnits(skuItem.getPriceMicros());
        if (price <= 0) return "";
        float discount = skuItem.getDiscount();
        // A discount of 0 or outside 0..1 is replaced by 1 (no discount) before the division below.
        if (discount > 1 || discount <= 0) discount = 1f;
        // US symbols keep '.' as the decimal separator so formatCurrency can parse the text back.
        // The ".00" pattern has no integer digit, so 0.5 prints as ".50".
        DecimalFormat formatter = new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.US));
        if (TextUtils.isEmpty(skuItem.getCurrency())) return formatter.format(price/discount);
        return AppUtils.formatCurrency(skuItem.getCurrency(),formatter.format(price/discount));
    }

    public static String getPriceText(SkuItem skuItem){
        double price = microsToUnits(skuItem.getPriceMicros());
        // String.valueOf prints 5.0 as "5.0" when there is no currency. With a currency code,
        // formatCurrency gives two decimals, e.g. "$5.00".
        if (TextUtils.isEmpty(skuItem.getCurrency())) return String.valueOf(price);
        return AppUtils.formatCurrency(skuItem.getCurrency(),String.valueOf(price));
    }

    /**
     * Sends text/plain with the text as EXTRA_TEXT through a chooser without a title. The title is
     * added as EXTRA_TITLE only when it is not empty.
     */
    public static void shareText(Context context, @Nullable String title, @Nullable String text, @Nullable Uri uri){
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT,text);
        if(!TextUtils.isEmpty(title)) shareIntent.putExtra(Intent.EXTRA_TITLE,title);
        Intent chooser = Intent.createChooser(shareIntent, null);
        context.startActivity(chooser);
    }

    /**
     * Same blurred request as loadBlurImageWithWidth but with no listener, so the view keeps its
     * own size. An empty url returns early without touching the view.
     */
    public static void loadBlurImage(SimpleDraweeView view, String url, int blurRadius, int iteration) {
        if (TextUtils.isEmpty(url)) return;
        int maxWidth = view.getMaxWidth();
        int maxHeight = view.getMaxHeight();
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setPostprocessor(new IterativeBoxBlurPostProcessor(iteration, blurRadius));
        if (maxWidth > 0 && maxHeight > 0) {
            imageRequestBuilder.setResizeOptions(new ResizeOptions(maxWidth, maxHeight));
        }
        ImageRequest request = imageRequestBuilder.build();
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController());

        view.setController(controller.build());
    }

    /**
     * The source is subscribed on the IO scheduler and both items and errors are delivered on the
     * main thread. The caller owns the returned Disposable, which can be released together with
     * others through disposeAll.
     */
    public static <T> Disposable subscribeWithError(Observable<T> source, Consumer<T> onSuccess, Consumer<Throwable> onError) {
        return source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess,onError);
    }

    /**
     * Returns false when the live activity is on top, the live status is not 0, the app is in the
     * background, or the account's disturbed flag is set. Returns true only when all four checks
     * pass.
     */
    public static boolean canShowGlobalPopup(){
        if (isTopActivityClass(EkkoLiveActivity.class.getName(), AppContext.getContext())) return false;
        if (LiveManager.getInstance().getLiveStatusLiveData().getValue() != 0) return false;
        if (AppContext.isInBackground()) return false;
        if (AccountManager.getInstance().getAccount().disturbed) return false;
        return true;
    }

}
