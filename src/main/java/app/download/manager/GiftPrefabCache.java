/*
 * Resolves local files for chat gift props. A static map holds the built-in prefab props keyed by
 * id. For those props, files are looked up in the download directory under paths from
 * cachePathFor. When a file is absent, preloadAssets copies it in the background from the app's
 * bundled prefabs_gift assets, so the first lookup returns null and a later one finds the file.
 * Props not in the map go to a shared PropSource chain, an SvgaPropSource followed by a
 * WebpPropSource, which answers whether they are cached and where. A preloading flag stops
 * preloadAssets from starting a new job while one is marked as running.
 */
package app.download.manager;

import android.os.Environment;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;

import com.quatalio.mars.data.model.chat.VPBProp;
import com.quatalio.mars.module.chat.helper.SourceType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import app.context.AppContext;

import io.files.AssetUtils;
import io.files.ImageFileUtils;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import prop.PropSource;
import prop.AbstractPropSource;
import prop.SvgaPropSource;
import prop.WebpPropSource;

public class GiftPrefabCache {

    /**
     * Prefab props keyed by id; only id, iconUrl and animateUrl are filled in, and the url fields
     * are bare asset file names.
     */
    public static final Map<String, VPBProp> PROP_MAP = new ArrayMap<>();

    static {
        // 预制礼物资源
        VPBProp prop = new VPBProp();
        prop.id = "g_1001000001-";
        prop.iconUrl = "Rose.png";
        prop.animateUrl = "Rose.webp";
        PROP_MAP.put(prop.id, prop);
    }

    /**
     * Builds the local path for a file name by joining a base directory with the name that
     * FileDownloadUtils generates for it. The base is the app's external download directory when
     * that storage is usable, else a download folder under the internal cache directory.
     */
    public static String cachePathFor(String fileName) {
        File cacheFile = AppContext.getContext().getExternalFilesDir("download");
        try {
            String absolutePath = null;
            // External storage counts as usable when it is mounted or not removable, and only if
            // getExternalFilesDir returned a directory.
            if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                    !Environment.isExternalStorageRemovable()) && cacheFile != null)
                absolutePath = cacheFile.getPath();
            if (TextUtils.isEmpty(absolutePath)) {
                absolutePath = String.format("%s/download", AppContext.getContext().getCacheDir().getPath());
            }
            absolutePath = TextUtils.isEmpty(absolutePath) ? null : absolutePath;
            // The copy step in preloadAssets and every lookup pass the same asset name through
            // here, so they resolve to the same file.
            fileName = FileDownloadUtils.generateFileName(fileName);
            return FileDownloadUtils.generateFilePath(absolutePath, fileName);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Answers only for prefab ids, and takes the animation name from the map entry rather than
     * from the passed prop. It returns null for other props, and also while the file is missing,
     * after it has started a copy.
     */
    public static Pair<String, SourceType> getWebpSource(VPBProp prop) {
        if (prop != null && !TextUtils.isEmpty(prop.id)) {
            if (PROP_MAP.containsKey(prop.id)) {
                VPBProp cacheItem = PROP_MAP.get(prop.id);
                String path = cachePathFor(cacheItem.animateUrl);
                if (!TextUtils.isEmpty(path) && ImageFileUtils.fileExists(path))
                    return new Pair<>(path, SourceType.WEBP);
                else {
                    // The copy runs asynchronously, so this call still returns null; a call made
                    // after the copy finishes finds the file.
                    preloadAssets();
                    return null;
                }
            }
        }
        return null;
    }

    public static volatile PropSource cacheInstance = null;

    /**
     * Lazily builds one shared source chain: an SvgaPropSource with a WebpPropSource set as its
     * next source. Later calls return the same object.
     */
    public static synchronized PropSource getInstance() {
        if (null == cacheInstance) {
            synchronized (PropSource.class) {
                if (null == cacheInstance) {
                    cacheInstance = new SvgaPropSource();
                    ((AbstractPropSource) cacheInstance).setNextSource(new WebpPropSource());
                }
            }
        }
        return cacheInstance;
    }

    /**
     * Prefab status depends only on the id being a key in PROP_MAP, not on the other fields.
     */
    public static boolean isPrefab(VPBProp propItem) {
        if (null == propItem || TextUtils.isEmpty(propItem.id))
            return false;
        return PROP_MAP.containsKey(propItem.id);
    }

    /**
     * Non-prefab props get their own iconUrl back unchanged. Prefab props get the copied local
     * icon path, or null while it is missing, in which case a copy is started. A null prop or
     * empty id gives null.
     */
    public static String getIconPath(VPBProp prop) {
        String path = null;
        if (null != prop && !TextUtils.isEmpty(prop.id)) {
            if (!PROP_MAP.containsKey(prop.id)) {
                return prop.iconUrl;
            }
            VPBProp cacheItem = PROP_MAP.get(prop.id);
            String cachePath = cachePathFor(cacheItem.iconUrl);
            if (!TextUtils.isEmpty(cachePath) && ImageFileUtils.fileExists(cachePath))
                path = cachePath;
            else {
                preloadAssets();
            }
        }
        return path;
    }

    /**
     * Asks the source chain for every prop with an id, including prefabs.
     */
    public static boolean isCached(VPBProp item) {
        if (null == item || TextUtils.isEmpty(item.id))
            return false;
        PropSource source = getInstance();
        if (null != source && source.isCached(item))
            return true;
        return false;
    }

    /**
     * Like isCached, this defers to the chain; a null prop or empty id gives null.
     */
    public static String getLocalPath(VPBProp propItem) {
        if (null == propItem || TextUtils.isEmpty(propItem.id))
            return null;
        PropSource source = getInstance();
        if (null != source)
            return source.getSourcePath(propItem);
        return null;
    }

    /**
     * Set before a preload starts and cleared on the main thread when it finishes or fails.
     */
    public static boolean preloading = false;

    public static void preloadAssets() {
        // Repeated lookups while a copy is marked as running return here without starting another.
        if (preloading)
            return;
        preloading = true;
        //Rx声明，检测本地Prefab是否存在
        Observable.create(new ObservableOnSubscribe<List<VPBProp>>() {
            @Override
            public void subscribe(ObservableEmitter<List<VPBProp>> emitter) throws Throwable {
                List<VPBProp> assets = new ArrayList<>();
                // A prop needs copying when its icon or animation file is absent, or when either
                // path could not be built.
                for (String k : PROP_MAP.keySet()) {
                    VPBProp prop = PROP_MAP.get(k);
                    String iconPath = cachePathFor(prop.iconUrl);
                    String bombPath = cachePathFor(prop.animateUrl);
                    if (TextUtils.isEmpty(iconPath) || !ImageFileUtils.fileExists(iconPath) ||
                            TextUtils.isEmpty(bombPath) || !ImageFileUtils.fileExists(bombPath))
                        assets.add(prop);
                }
                emitter.onNext(assets);
                emitter.onComplete();
            }
        }).flatMap(new Function<List<VPBProp>, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(List<VPBProp> props) throws Throwable {
                // With nothing missing, a value is emitted at once so the subscriber still clears
                // the flag.
                if (props.isEmpty())
                    return Observable.just(true);
                return Observable.create(new ObservableOnSubscribe<String[]>() {
                    @Override
                    public void subscribe(ObservableEmitter<String[]> emitter) throws Throwable {
                        // Lists the file names bundled under the prefabs_gift assets folder.
                        emitter.onNext(AppContext.getContext().getAssets().list("prefabs_gift"));
                        emitter.onComplete();
                    }
                }).map(new Function<String[], Boolean>() {
                    @Override
                    public Boolean apply(String[] strings) throws Throwable {
                        // 将缺失的预制资源从assets复制到下载目录
                        Map<String, PrefabAsset> prefabMap = new ArrayMap<>();
                        String keyPreFix = "file:///android_asset/prefabs_gift" + File.separator;
                        // Indexes the bundled files by bare name, such as Rose.png, so they can be
                        // matched against iconUrl and animateUrl.
                        for (String k : strings) {
                            PrefabAsset asset = new PrefabAsset(k);
                            String key = keyPreFix + k;
                            prefabMap.put(k, asset);
                        }
                        for (VPBProp propItem : props) {
                            // Only bundled files are copied. Existence is checked again so that a
                            // file already present is not copied over.
                            if (prefabMap.containsKey(propItem.iconUrl)) {
                                String path = cachePathFor(propItem.iconUrl);
                                if (!TextUtils.isEmpty(path) && !ImageFileUtils.fileExists(path))
                                    AssetUtils.copyAssetToFile("prefabs_gift" + File.separator +
                                            propItem.iconUrl, path);
                            }
                            if (prefabMap.containsKey(propItem.animateUrl)) {
                                String path = cachePathFor(propItem.animateUrl);
                                if (!TextUtils.isEmpty(path) && !ImageFileUtils.fileExists(path))
                                    AssetUtils.copyAssetToFile("prefabs_gift" + File.separator +
                                            propItem.animateUrl, path);
                            }
                        }
                        return true;
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Throwable {
                        // Both the success and the error path reset the flag, so a later lookup
                        // can retry the copy.
                        preloading = false;
                    }
                }, e -> preloading = false);
    }

    /**
     * Prefabs resolve to a WebP file in the download directory. Other props go to the source
     * chain, whose answer is dropped unless it has both a non-empty path and a type.
     */
    public static Pair<String, SourceType> getSource(VPBProp propItem) {
        PropSource source;
        if (null != propItem && !TextUtils.isEmpty(propItem.id)) {
            if (isPrefab(propItem))
                return getWebpSource(propItem);
            else if (null != (source = getInstance())) {
                Pair<String, SourceType> pair = source.getSourceAndType(propItem);
                return null == pair || TextUtils.isEmpty(pair.first) || null == pair.second ? null : pair;
            }
        }
        return null;
    }
}
