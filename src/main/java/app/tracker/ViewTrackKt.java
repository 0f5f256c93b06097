/*
 * Gathers tracking params by walking from a view or track node up through its parents and the
 * page's referrer chain, then sends the event to the registered providers. trackEvent collects
 * params for plain nodes itself and leaves views and ITrackModel objects to doTrackEvent, so each
 * receiver is collected once. doTrackEvent merges the common params from TrackManager and delivers
 * the event to enabled providers. When tracking is enabled, it also writes one verbose log entry
 * for the whole event. A view carries its track model in a keyed view tag.
 */
package app.tracker;

import android.app.Activity;
import android.view.View;

import com.quatalio.tracker.R;
import com.quatalio.tracker.core.IPageTrackNode;
import com.quatalio.tracker.core.ITrackModel;
import com.quatalio.tracker.core.ITrackNode;
import com.quatalio.tracker.core.TrackParams;

import java.util.Iterator;
import java.util.Map;

import tracker.ext.EasyTrackerLogger;
import tracker.ext.ViewUtils;

import kotlin.jvm.functions.Function0;

public final class ViewTrackKt {

    /**
     * With no providers registered it returns params untouched and skips collection and merging;
     * otherwise it returns the collected, merged params that were sent.
     */
    public static TrackParams doTrackEvent(Object $this$doTrackEvent, String event, TrackParams params) {
        TrackParams source;
        String logBuilder;


        if (TrackManager.Companion.getProviders().isEmpty()) {
            logBuilder = "Try track event " + event + ", but the providers is Empty.";
            EasyTrackerLogger.verbose$default(EasyTrackerLogger.INSTANCE, logBuilder, null, 2, null);
            return params;
        } else {
            // Other receivers are expected to arrive already collected through trackEvent, so
            // their params pass straight through.
            if (($this$doTrackEvent instanceof View) || ($this$doTrackEvent instanceof ITrackModel)) {
                source = collectTrackParams($this$doTrackEvent, params);
            } else {
                source = params;
            }
            Object target = null;
            // collectTrackParams never returns null, so source is null only when null params came
            // with a receiver that is neither a View nor an ITrackModel.
            if (source == null) {
                return params;
            }
            params = source;
            Function0<TrackParams> paramsProvider = TrackManager.Companion.getParamsProvider();
            if (paramsProvider != null) {
                // Common params go into the same object that every provider then receives.
                params.merge(paramsProvider.invoke());
            }
            TrackParams trackParams = params;

            StringBuilder logBuilder2;
            // The log buffer exists only while tracking is enabled; the later appends and the
            // final log call test it for null instead of rereading the flag.
            if (TrackManager.Companion.isEnabled()) {
                logBuilder2 = new StringBuilder();
                StringBuilder builder = logBuilder2;
                logBuilder = "\nonEvent\uff1a" + event;
                builder.append(logBuilder);
                Iterator entries = ((Iterable) trackParams).iterator();
                while (true) {
                    if (!entries.hasNext()) {
                        break;
                    }
                    Object element = entries.next();
                    Map.Entry it = (Map.Entry) element;
                    StringBuilder elementBuilder = logBuilder2;
                    String elementLog = "\n" + it.getKey() + " = " + it.getValue();
                    elementBuilder.append(elementLog);
                }
            } else {
                logBuilder2 = (StringBuilder) target;
            }

            Iterator providerIterator = TrackManager.Companion.getProviders().iterator();

            while (providerIterator.hasNext()) {
                TrackProvider it = (TrackProvider) providerIterator.next();
                // Disabled providers are skipped but still noted in the log.
                if (!it.isEnabled()) {
                    if (logBuilder2 != null) {
                        StringBuilder builder = logBuilder2;
                        String disabledLog = "\nTry track event " + event + ", but the provider is disabled.";
                        builder.append(disabledLog);
                    }
                } else {
                    if (logBuilder2 != null) {
                        StringBuilder builder = logBuilder2;
                        logBuilder = "\nTry track event " + event + " with provider " + it.getName() + '.';
                        builder.append(logBuilder);
                    }

                    // Every enabled provider gets the same params instance, so a change one
                    // provider makes is seen by the ones after it.
                    it.trackEvent(event, trackParams);
                }
            }

            // The separator closes the entry, and the whole event is written as a single verbose
            // message.
            if (logBuilder2 != null) {
                StringBuilder builder = logBuilder2;
                logBuilder = "\n------------------------------------------------------";
                builder.append(logBuilder);
                if (logBuilder2 != null) {
                    EasyTrackerLogger.verbose$default(EasyTrackerLogger.INSTANCE, logBuilder2.toString(), null, 2, null);
                }
            }
            return trackParams;
        }
    }

    /**
     * Views are collected in doTrackEvent; any other node, such as a page, is collected here, so
     * its own params go with the event.
     */
    public static TrackParams trackEvent(Object $this$trackEvent, String event, TrackParams params) {
        if (!($this$trackEvent instanceof View) && !($this$trackEvent instanceof ITrackModel)) {
            params = collectTrackParams($this$trackEvent, params);
        }
        return doTrackEvent($this$trackEvent, event, params);
    }

    // Default-argument bridge: bit 2 of the mask leaves params as null.
    public static TrackParams collectTrackParams$default(Object receiver, TrackParams params, int mask, Object marker) {
        return collectTrackParams(receiver, (mask & 2) != 0 ? null : params);
    }

    // Walks up views and track nodes, letting each one fill in the params.
    public static TrackParams collectTrackParams(Object $this$collectTrackParams, TrackParams params) {
        // A null params gets a fresh instance, so the result is never null.
        if (params == null) {
            params = new TrackParams();
        }
        Object parent = $this$collectTrackParams;

        while (true) {
            if (parent == null) {
                break;
            }

            if (parent instanceof View) {
                // Reaching the activity's content root ends the view walk. If the activity is a
                // page node, it fills page params and the walk continues from its referrer;
                // otherwise collection stops.
                if (android.R.id.content == ((View) parent).getId()) {
                    Activity activity = ViewUtils.getActivity((View) parent);
                    if (activity instanceof IPageTrackNode) {
                        ((IPageTrackNode) activity).fillTrackParams(params);
                        parent = ((IPageTrackNode) activity).referrerTrackNode();
                        continue;
                    }
                    parent = null;
                } else {
                    // A view without a track model adds nothing, but the walk still climbs past
                    // it. For example, a button with no model inside a list item with one yields
                    // the item's params plus any found further up.
                    ITrackModel model = getTrackModel((View) parent);
                    if (model != null) {
                        model.fillTrackParams(params);
                    }
                    // getParent returns a ViewParent; a parent that is not a View, ITrackNode or
                    // IPageTrackNode ends the loop.
                    parent = ((View) parent).getParent();
                }
            } else if (parent instanceof ITrackNode) {
                ((ITrackNode) parent).fillTrackParams(params);
                parent = ((ITrackNode) parent).parentTrackNode();
            } else if (parent instanceof IPageTrackNode) {
                ((IPageTrackNode) parent).fillTrackParams(params);
                parent = ((IPageTrackNode) parent).referrerTrackNode();
            } else {
                parent = null;
            }
        }

        return params;
    }

    public static void setTrackModel(View $this$trackModel, ITrackModel trackModel) {

        // A keyed tag keeps the model apart from the view's plain tag.
        $this$trackModel.setTag(R.id.tag_id_track_model, trackModel);
    }

    public static ITrackModel getTrackModel(View $this$trackModel) {
        Object tag = $this$trackModel.getTag(R.id.tag_id_track_model);
        // A tag of any other type reads as no model.
        return (ITrackModel)((tag instanceof ITrackModel) ? tag : null);
    }
}
