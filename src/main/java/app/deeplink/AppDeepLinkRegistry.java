/*
 * Supplies the deep link dispatch library with a fixed table of URI templates, each bound to a
 * named method of DeepLinkManager. The table is built once in the constructor. It is passed to
 * BaseRegistry with a host list from DeepLinkHelper.prepareHosts and an empty string array.
 * AppDeepLinkDelegate wraps an instance of this class, so the library's lookup runs against these
 * entries. Nothing in this class changes after construction.
 */
package app.deeplink;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.quatalio.mars.deeplink.DeepLinkManager;

import java.util.Arrays;
import java.util.Collections;

import app.links.DeepLinkHelper;

/**
 * Every entry uses DeepLinkEntry.Type.METHOD, so a match resolves to a method name on
 * DeepLinkManager rather than to an activity class. Adding a link means adding an entry here and a
 * method of exactly that name there. The name is passed as a plain string, so the Java compiler
 * does not check it.
 */
public final class AppDeepLinkRegistry extends BaseRegistry {
    /**
     * The single host value fed to DeepLinkHelper.prepareHosts in the constructor; changing what
     * this returns changes the host list the base registry receives.
     */
    public static String defaultHost() {
        return "";
    }

    /**
     * Builds 23 entries. Every template uses the same scheme with a host and no path. For example,
     * the reward host maps to openReward, and the conversationlist host maps to viewMessages.
     * DeepLinkRouter.dispatch has no case for conversationlist or view_discover, so the two tables
     * are not kept in step automatically.
     */
    public AppDeepLinkRegistry() {
        // The entry list is wrapped in Collections.unmodifiableList, so the table handed to the
        // base registry cannot be changed through it; a bare Arrays.asList would still allow set
        // calls. The prepared hosts and the empty array are the other two constructor arguments
        // and are passed as built here.
        super(
            Collections.unmodifiableList(
                Arrays.asList(
                    new DeepLinkEntry(
                        "ekko://auto_call",
                        DeepLinkEntry.Type.METHOD,
                        DeepLinkManager.class,
                        "autoCall"
                    ),
                    new DeepLinkEntry(
                        "ekko://browser",
                        DeepLinkEntry.Type.METHOD,
                        DeepLinkManager.class,
                        "openBrowser"
                    ),
                    new DeepLinkEntry(
                        "ekko://check_update",
                        DeepLinkEntry.Type.METHOD,
                        DeepLinkManager.class,
                        "checkUpdate"
                    ),
                    new DeepLinkEntry(
                        "ekko://conversationlist",
                        DeepLinkEntry.Type.METHOD,
                        DeepLinkManager.class,
                        "viewMessages"
                    ),
                    new DeepLinkEntry(
                        "ekko://conversation",
                        DeepLinkEntry.Type.METHOD,
                        DeepLinkManager.class,
                        "messageChat"
                    ),
                    new DeepLinkEntry(
                        "ekko://customer_service",
                        DeepLinkEntry.Type.METHOD,
                        DeepLinkManager.class,
                        "openCustomerService"
                    ),
                    new DeepLinkEntry(
                        "ekko://direct_recharge",
                        DeepLinkEntry.Type.METHOD,
                        DeepLinkManager.class,
                        "directRecharge"
                    ),
                    new DeepLinkEntry(
                        "ekko://exit",
                        DeepLinkEntry.Type.METHOD,
                        DeepLinkManager.class,
                        "closeApp"
                    ),
                    new DeepLinkEntry(
                        "ekko://first_recharge",
                        DeepLinkEntry.Type.METHOD,
                        DeepLinkManager.class,
                        "openFirstRecharge"
                    ),
                    new DeepLinkEntry(
                        "ekko://login",
                        DeepLinkEntry.Type.METHOD,
                        DeepLinkManager.class,
                        "login"
                    ),
                    new DeepLinkEntry(
                        "ekko://logout",
                        DeepLinkEntry.Type.METHOD,
                        DeepLinkManager.class,
                        "logout"
                    ),
                    new DeepLinkEntry(
                        "ekko://make_call",
                        DeepLinkEntry.Type.METHOD,
                        DeepLinkManager.class,
                        "makeCall"
                    ),
                    new DeepLinkEntry(
                        "ekko://open_third_part",
                        DeepLinkEntry.Type.METHOD,
                        DeepLinkManager.class,
                        "openThirdPart"
                    ),
                    new DeepLinkEntry(
                        "ekko://open",
                        DeepLinkEntry.Type.METHOD,
                        DeepLinkManager.class,
                        "openApp"
                    ),
                    new DeepLinkEntry(
                        "ekko://receive_call",
                        DeepLinkEntry.Type.METHOD,
                        DeepLinkManager.class,
                        "receiveCall"
                    ),
                    new DeepLinkEntry(
                        "ekko://receive_mock",
                        DeepLinkEntry.Type.METHOD,
                        DeepLinkManager.class,
                        "receiveMock"
                    ),
                    new DeepLinkEntry(
                        "ekko://recharge",
                        DeepLinkEntry.Type.METHOD,
                        DeepLinkManager.class,
                        "openRecharge"
                    ),
                    new DeepLinkEntry(
                        "ekko://reward",
                        DeepLinkEntry.Type.METHOD,
                        DeepLinkManager.class,
                        "openReward"
                    ),
                    new DeepLinkEntry(
                        "ekko://search",
                        DeepLinkEntry.Type.METHOD,
                        DeepLinkManager.class,
                        "search"
                    ),
                    new DeepLinkEntry(
                        "ekko://share",
                        DeepLinkEntry.Type.METHOD,
                        DeepLinkManager.class,
                        "share"
                    ),
                    new DeepLinkEntry(
                        "ekko://subscription",
                        DeepLinkEntry.Type.METHOD,
                        DeepLinkManager.class,
                        "openSubscription"
                    ),
                    new DeepLinkEntry(
                        "ekko://view_anchor_detail",
                        DeepLinkEntry.Type.METHOD,
                        DeepLinkManager.class,
                        "viewAnchorInfo"
                    ),
                    new DeepLinkEntry(
                        "ekko://view_discover",
                        DeepLinkEntry.Type.METHOD,
                        DeepLinkManager.class,
                        "viewDiscover"
                    )
                )
            ),
            DeepLinkHelper.prepareHosts(new String[]{defaultHost()}),
            new String[]{}
        );
    }
}
