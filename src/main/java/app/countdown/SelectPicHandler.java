/*
 * Gets an image from the camera or the gallery, can send it through a square UCrop crop, and
 * reports the result Uri or an error string to a Callback2. A caller builds it from an activity or
 * a fragment, sets a callback and a max size, calls takePhoto() or pickFromGallery(), and must
 * forward its onActivityResult calls here. Request codes link the steps: 100 for the camera, 101
 * for the gallery and 69 for crops, which is the request code UCrop uses. onActivityResult sends
 * camera and gallery results either on to startCrop or straight to the callback. Captured photos
 * and crop outputs go into a temp_upload_avatar folder in the external cache, which is shared with
 * the nested PhotographHelper.
 */
package app.countdown;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import app.log.Logger2;

import kotlin.jvm.internal.Intrinsics;

public final class SelectPicHandler {
    /**
     * Folder for camera photos and crop outputs; the constructors create it when it does not
     * exist.
     */
    public File tempDir;
    /**
     * Built on the first startCrop call and reused for every later crop.
     */
    public UCrop.Options cropOptions;
    public Callback2 callback;
    public AppCompatActivity activity;
    /**
     * Created on demand by takePhoto or setPhotoFile; it remembers the file the camera writes to,
     * which onActivityResult reads back for code 100.
     */
    public PhotographHelper photographHelper;
    /**
     * Set only by the fragment constructor; when present, activities are started from the fragment
     * so their results reach the fragment's onActivityResult.
     */
    public Fragment fragment;
    /**
     * When true, camera and gallery results go to startCrop, and the callback fires only after the
     * crop returns.
     */
    public boolean needCrop;
    /**
     * Passed to UCrop.withMaxResultSize; both stay 0 until setMaxSize is called.
     */
    public int maxWidth;
    public int maxHeight;

    public SelectPicHandler(AppCompatActivity activity, boolean needCrop) {
        // The default of true is overwritten by the argument two lines below.
        this.needCrop = true;
        this.activity = activity;
        this.needCrop = needCrop;
        // A null activity throws before any folder is touched.
        if (this.activity == null) {
            throw new IllegalArgumentException("activity is null".toString());
        }
        this.tempDir = new File(activity.getExternalCacheDir(), "temp_upload_avatar");
        if (this.tempDir != null) {
            File file = this.tempDir;
            boolean dirExists = true;
            if (file != null) {
                dirExists = file.exists();
            }
            // mkdirs runs only when the folder is missing, and its result is not checked here.
            if (!dirExists) {
                File file2 = this.tempDir;
                if (file2 != null) {
                    file2.mkdirs();
                }
            }
        }
    }

    public SelectPicHandler(Fragment fragment) {
        // With this constructor needCrop keeps its default of true, so every result is cropped.
        this.needCrop = true;
        this.fragment = fragment;
        if (this.fragment != null) {
            Fragment fragment3 = this.fragment;
            // The activity comes from the fragment and is cast to AppCompatActivity, so a host of
            // another type throws ClassCastException.
            this.activity = (AppCompatActivity) (fragment3 != null ? fragment3.getActivity() : null);
        }
        // A null or detached fragment leaves activity null and throws IllegalArgumentException.
        if (this.activity == null) {
            throw new IllegalArgumentException("fragment has detached".toString());
        }
        Activity activity2 = this.activity;
        this.tempDir = new File(activity2 != null ? activity2.getExternalCacheDir() : null, "temp_upload_avatar");
        if (this.tempDir != null) {
            File file = this.tempDir;
            boolean dirExists = true;
            if (file != null) {
                dirExists = file.exists();
            }
            if (!dirExists) {
                File file2 = this.tempDir;
                if (file2 != null) {
                    file2.mkdirs();
                }
            }
        }
    }

    /**
     * Returns this so calls can be chained, for example new
     * SelectPicHandler(fragment).setCallback(cb).setMaxSize(w, h).
     */
    public final SelectPicHandler setCallback(Callback2 callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The limits are used only by startCrop, so they have no effect when needCrop is false.
     */
    public final SelectPicHandler setMaxSize(int width, int height) {
        this.maxWidth = width;
        this.maxHeight = height;
        return this;
    }

    public final void takePhoto() {
        // One helper is kept for the handler's whole life; each launchCamera call replaces its
        // photoFile with a new file.
        if (this.photographHelper == null) {
            this.photographHelper = createHelper();
        }
        PhotographHelper photographHelper2 = this.photographHelper;
        if (photographHelper2 != null) {
            photographHelper2.launchCamera();
        }
    }

    public final void pickFromGallery() {
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        final Activity localActivity = this.activity;
        PackageManager packageManager;
        ComponentName component;
        // Resolving the PICK intent first avoids starting an intent that no app handles; a null
        // activity or PackageManager counts as unresolved.
        if (localActivity != null && (packageManager = localActivity.getPackageManager()) != null) {
            component = intent.resolveActivity(packageManager);
        } else {
            component = null;
        }
        if (component != null) {
            // Starting from the fragment when there is one makes the code 101 result arrive in the
            // fragment rather than in the activity.
            if (this.fragment != null) {
                Fragment fragment2 = this.fragment;
                if (fragment2 != null) {
                    Activity activity2 = this.activity;
                    // The chooser title is a string resource; the result comes back under code
                    // 101.
                    fragment2.startActivityForResult(Intent.createChooser(intent, activity2 != null ? activity2.getString(2131886667) : null), 101);
                }
            } else if (this.activity != null) {
                Activity activity3 = this.activity;
                if (activity3 != null) {
                    activity3.startActivityForResult(Intent.createChooser(intent, activity3 != null ? activity3.getString(2131886667) : null), 101);
                }
            }
        } else {
            // When no gallery app exists, only a warning is logged and the callback is not told.
            Logger2.getInstance().warn("SelectPicHandler", "system can not support gallery");
        }
    }

    /**
     * Any result other than Activity.RESULT_OK for 69, 100 or 101 reports an
     * error, and unknown request codes are ignored.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri;
        File file;
        switch (requestCode) {
            // cropping result
            case 69:
                // A cancelled or failed crop reports an error even when no callback is set,
                // because notifyError always logs.
                if (resultCode != Activity.RESULT_OK) {
                    notifyError();
                    return;
                }
                // Without a callback, a successful crop result is dropped.
                Callback2 it = this.callback;
                if (it == null) {
                    return;
                }
                if (data != null) {
                    // UCrop.getOutput reads the destination Uri that startCrop set from the result
                    // intent; a missing Uri ends quietly.
                    uri = UCrop.getOutput(data);
                } else {
                    uri = null;
                }
                if (uri != null) {
                    Callback2 it2 = this.callback;
                    if (it2 != null) {
                        it2.onSelectSuccess(uri);
                        return;
                    }
                    return;
                }
                return;
            // camera result
            case 100:
                // A camera result counts as a success only with RESULT_OK and an existing helper;
                // otherwise control falls through to notifyError.
                if (resultCode == Activity.RESULT_OK) {
                    PhotographHelper photographHelper2 = this.photographHelper;
                    if (photographHelper2 != null) {
                        if (photographHelper2 != null) {
                            file = photographHelper2.getPhotoFile();
                        } else {
                            file = null;
                        }
                        // With cropping on, the captured file goes to UCrop, and the callback
                        // fires later under code 69.
                        if (this. needCrop) {
                            Uri fromFile = Uri.fromFile(file);
                            Intrinsics.checkNotNullExpressionValue(fromFile, "Uri.fromFile(file)");
                            startCrop(fromFile);
                            return;
                        }
                        Callback2 it3 = this.callback;
                        if (it3 != null) {
                            Uri fromFile2 = Uri.fromFile(file);
                            Intrinsics.checkNotNullExpressionValue(fromFile2, "Uri.fromFile(file)");
                            it3.onSelectSuccess(fromFile2);
                            return;
                        }
                        return;
                    }
                }
                notifyError();
                return;
            // gallery result
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    // Only a non-OK result reports an error here; with RESULT_OK, a missing Uri or
                    // a missing callback simply ends the call.
                    Uri uri2 = null;
                    if (data != null) {
                        uri2 = data.getData();
                    }
                    if (this. needCrop) {
                        // With cropping on, the gallery's Uri becomes the crop source, and its
                        // output arrives later under code 69.
                        if (uri2 != null) {
                            startCrop(uri2);
                            return;
                        }
                        return;
                    } else if (this.callback != null && uri2 != null) {
                        Callback2 it4 = this.callback;
                        if (it4 != null) {
                            it4.onSelectSuccess(uri2);
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                } else {
                    notifyError();
                    return;
                }
            default:
                return;
        }
    }

    public final void startCrop(Uri source) {
        // Each crop writes to a new JPEG with a random UUID name in tempDir, so earlier outputs
        // are never overwritten.
        File file = new File(this.tempDir, UUID.randomUUID().toString() + ".jpg");
        // The options are built once with toolbar and status bar colours from resources and JPEG
        // compression, then reused for every later crop.
        if (this.cropOptions == null) {
            this.cropOptions = new UCrop.Options();
            UCrop.Options options = this.cropOptions;
            if (options != null) {
                AppCompatActivity appCompatActivity = this.activity;
                if (appCompatActivity == null) {
                    // Intrinsics.throwNpe throws a NullPointerException if the activity has been
                    // lost.
                    Intrinsics.throwNpe();
                }
                options.setStatusBarColor(ContextCompat.getColor(appCompatActivity, 2131099769));
            }
            UCrop.Options options2 = this.cropOptions;
            if (options2 != null) {
                AppCompatActivity appCompatActivity2 = this.activity;
                if (appCompatActivity2 == null) {
                    Intrinsics.throwNpe();
                }
                options2.setToolbarColor(ContextCompat.getColor(appCompatActivity2, 2131099768));
            }
            UCrop.Options options3 = this.cropOptions;
            if (options3 != null) {
                AppCompatActivity appCompatActivity3 = this.activity;
                if (appCompatActivity3 == null) {
                    Intrinsics.throwNpe();
                }
                options3.setToolbarWidgetColor(ContextCompat.getColor(appCompatActivity3, 2131099763));
            }
            UCrop.Options options4 = this.cropOptions;
            if (options4 != null) {
                options4.setCompressionFormat(Bitmap.CompressFormat.JPEG);
            }
        }
        if (this.fragment != null) {
            // A 9:9 ratio gives a square crop; this start variant sends the code 69 result to the
            // fragment.
            UCrop withMaxResultSize = UCrop.of(source, Uri.fromFile(file)).withOptions(this.cropOptions).withAspectRatio(9.0f, 9.0f).withMaxResultSize(this.maxWidth, this.maxHeight);
            if (this.activity == null) {
                Intrinsics.throwNpe();
            }
            withMaxResultSize.start(this.activity, this.fragment);
            return;
        }
        UCrop withMaxResultSize2 = UCrop.of(source, Uri.fromFile(file)).withOptions(this.cropOptions).withAspectRatio(9.0f, 9.0f).withMaxResultSize(this.maxWidth, this.maxHeight);
        if (this.activity == null) {
            Intrinsics.throwNpe();
        }
        // With no fragment, the activity receives the crop result.
        withMaxResultSize2.start(this.activity);
    }

    /**
     * Returns null until a helper exists; together with setPhotoFile it lets the camera's target
     * file be read and set again, so a new handler can still handle a code 100 result.
     */
    public final File getPhotoFile() {
        PhotographHelper photographHelper2 = this.photographHelper;
        if (photographHelper2 == null || photographHelper2 == null) {
            return null;
        }
        return photographHelper2.getPhotoFile();
    }

    /**
     * Creates the helper if needed so the file can be stored before any takePhoto call.
     */
    public final void setPhotoFile(File file) {
        if (this.photographHelper == null) {
            this.photographHelper = createHelper();
        }
        PhotographHelper photographHelper2 = this.photographHelper;
        if (photographHelper2 != null) {
            photographHelper2.setPhotoFile(file);
        }
    }

    /**
     * The localized error text reaches the callback only when both the callback and the activity
     * exist; the warning is logged in every case.
     */
    public final void notifyError() {
        if (this.callback != null) {
            Activity activity2 = this.activity;
            if (activity2 != null) {
                String string = activity2.getString(2131886734);
                if (string != null) {
                    Callback2 it = this.callback;
                    if (it != null) {
                        Intrinsics.checkNotNullExpressionValue(string, "it");
                        it.onSelectFailed(string);
                    }
                }
            }
        }
        Logger2.getInstance().warn("SelectPicHandler", "select image error");
    }

    /**
     * The fragment takes precedence so the camera result reaches it; both variants use request
     * code 100, which onActivityResult treats as the camera.
     */
    public final PhotographHelper createHelper() {
        if (this.fragment != null) {
            Fragment fragment2 = this.fragment;
            Intrinsics.checkNotNull(fragment2);
            return new PhotographHelper(fragment2, this.tempDir, 100);
        }
        return new PhotographHelper(this.activity, this.tempDir, 100);
    }

    /**
     * Starts the system camera so it writes a full-size photo into a new timestamped file under
     * photoDir, and remembers that file for the caller to read back when requestCode returns.
     */
    public static final class PhotographHelper {
        /**
         * Set by createPhotoFile before each launch or by setPhotoFile; it keeps the value even
         * when file creation fails.
         */
        public File photoFile;
        public Activity activity;
        public File photoDir;
        public int requestCode;
        public Fragment fragment;

        public PhotographHelper(Fragment fragment, File photoDir, int requestCode) {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            FragmentActivity activity = fragment.getActivity();
            // The PackageManager and FileProvider calls need a context, so a fragment with no
            // activity is rejected here.
            if (activity == null) {
                throw new IllegalArgumentException("Activity is null");
            }
            Intrinsics.checkNotNullExpressionValue(activity, "fragment.activity ?: thr\u2026ption(\"Activity is null\")");
            this.activity = activity;
            this.fragment = fragment;
            this.photoDir = photoDir;
            this.requestCode = requestCode;
        }

        /**
         * True when some installed app handles IMAGE_CAPTURE; a null activity also gives false.
         */
        public final boolean supportsCamera() {
            Activity activity2 = this.activity;
            PackageManager packageManager = activity2 != null ? activity2.getPackageManager() : null;
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            return (packageManager != null ? intent.resolveActivity(packageManager) : null) != null;
        }

        public final void launchCamera() {
            Uri uri;
            // Checks run in order, no camera app and then no file, and each failure only logs a
            // warning without telling the caller.
            if (!supportsCamera()) {
                Logger2.getInstance().warn("PhotographHelper", "platform unsupport take photos");
            } else if (!createPhotoFile()) {
                Logger2.getInstance().warn("PhotographHelper", "can not create temp file");
            } else {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    uri = Uri.fromFile(this.photoFile);
                    Intrinsics.checkNotNullExpressionValue(uri, "Uri.fromFile(photo)");
                } else {
                    Activity context = this.activity;
                    Intrinsics.checkNotNull(context);
                    // FileProvider authority is the package name plus ".provider".
                    Activity activity2 = this.activity;
                    String authority = (activity2 != null ? activity2.getPackageName() : null) + ".provider";
                    File photo = this.photoFile;
                    Intrinsics.checkNotNull(photo);
                    uri = FileProvider.getUriForFile(context, authority, photo);
                    Intrinsics.checkNotNullExpressionValue(uri, "FileProvider.getUriForFi\u2026e + \".provider\", photo!!)");
                }
                // "output" is MediaStore.EXTRA_OUTPUT; it tells the camera app to write the full
                // image to this Uri.
                intent.putExtra("output", uri);
                // The fragment takes precedence so the result comes back to it under requestCode.
                if (this.fragment != null) {
                    Fragment fragment2 = this.fragment;
                    if (fragment2 != null) {
                        fragment2.startActivityForResult(intent, this.requestCode);
                    }
                } else if (this.activity != null) {
                    Activity activity3 = this.activity;
                    if (activity3 != null) {
                        activity3.startActivityForResult(intent, this.requestCode);
                    }
                } else {
                    Logger2.getInstance().warn("PhotographHelper", "fragment or activity can not null");
                }
            }
        }

        public final void setPhotoFile(File file) {
            this.photoFile = file;
        }

        public final boolean createPhotoFile() {
            File dir = this.photoDir;
            boolean result = false;
            if (dir == null) {
                Logger2.getInstance().warn("PhotographHelper", "photo dir is null");
                return false;
            }
            // A missing folder is created before the file inside it.
            if (dir != null && !dir.exists()) {
                File dir2 = this.photoDir;
                if (dir2 != null) {
                    dir2.mkdirs();
                }
            }
            // Names follow yyyy_MM_dd_HH_mm_ss.jpg with one-second resolution; Locale.ENGLISH
            // keeps the digits ASCII on any device locale. Two calls in the same second give the
            // same name, and createNewFile then returns false because the file exists.
            String fileName = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date());
            File file = new File(this.photoDir, fileName + ".jpg");
            this.photoFile = file;
            if (file != null) {
                try {
                    // Returns true only when this call created the file; an IOException is printed
                    // and gives false.
                    result = file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        public final File getPhotoFile() {
            return this.photoFile;
        }

        /**
         * This constructor does no null check; with a null activity, supportsCamera returns false
         * and launchCamera only logs.
         */
        public PhotographHelper(Activity activity, File photoDir, int requestCode) {
            this.activity = activity;
            this.photoDir = photoDir;
            this.requestCode = requestCode;
        }
    }

    public interface Callback2 {
        void onSelectFailed(String errorMsg);

        void onSelectSuccess(Uri uri);
    }
}
