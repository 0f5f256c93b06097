/*
 * Tests FaceViewModel on its own, with no fragment, against the driver's server. The signed-in
 * account's count reads 2 from the server; each reduceLimitTime lowers the local count at once (2,
 * 1, 0), and it holds after waiting for any server reply. Between these, requestOnCamList aimed at
 * a closed port leaves the card list null, and the same model succeeds once the base URL property
 * is restored. Finally a planted 5 is overwritten by a fresh server read of 0. await polls the
 * main looper; settle waits a fixed time and idles once.
 */
package com.quatalio.mars.module.faceu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quatalio.mars.AppDriver;
import com.quatalio.mars.data.model.ListItemData;
import com.quatalio.mars.data.model.match.MatchAnchorItem;

import app.http.RetrofitFactory;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;


/** FaceU's free on-cam counter: each watched video spends a view at once, and the server's count, when positive, replaces the local one. */
@RunWith(RobolectricTestRunner.class)
public class FaceViewModelTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * Up to 250 rounds of idling the main looper and sleeping 20 ms, about 5 s, before the final
     * assert fails.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * A fixed half-second sleep, then one idle: used to show a value does not change once
     * in-flight work lands, where there is no change to poll for.
     */
    private static void settle() throws InterruptedException {
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cardsComeFromTheServerAndEachWatchedVideoSpendsAFreeViewUntilNoneAreLeft() throws Exception {
        app.signIn("google-faceu-counter");
        FaceViewModel model = new FaceViewModel();

        model.requestLimitApi();
        await(() -> model.getLimitTimes() == 2);

        // out of the server's reach the request fails, and the next one is still made
        String served = System.getProperty(RetrofitFactory.BASE_URL_PROPERTY);
        int closed;
        // Binds a free loopback port and closes the socket at once, so the port number is known
        // but nothing listens on it any more.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = free.getLocalPort();
        }
        System.setProperty(RetrofitFactory.BASE_URL_PROPERTY, "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + closed + "/");
        model.requestOnCamList();
        settle();
        // The failed request leaves the LiveData unset rather than setting an empty list.
        assertNull(model.getMatchAnchorListLiveData().getValue());
        // Restores the saved value; setProperty throws NullPointerException if the property had no
        // value to save.
        System.setProperty(RetrofitFactory.BASE_URL_PROPERTY, served);
        model.requestOnCamList();
        await(() -> model.getMatchAnchorListLiveData().getValue() != null);
        ListItemData<MatchAnchorItem> cards = model.getMatchAnchorListLiveData().getValue();
        assertFalse(cards.getItems().isEmpty());
        MatchAnchorItem card = cards.getItems().get(0);
        assertNotNull(card.getUid());
        assertEquals(card.getUid(), card.getAnchorInfo().getUserId());

        // Each view counts down at once; the server's count, when positive, replaces it.
        model.reduceLimitTime(card.getUid());
        // The count drops before any server reply, and settle shows the reply does not undo it.
        assertEquals(1, model.getLimitTimes());
        settle();
        assertEquals(1, model.getLimitTimes());

        model.reduceLimitTime(card.getUid());
        assertEquals(0, model.getLimitTimes());
        settle();
        assertEquals(0, model.getLimitTimes());

        // The server has counted both views: a fresh read finds none left.
        model.getLimitTimesLiveData().setValue(5);
        model.requestLimitApi();
        await(() -> model.getLimitTimes() == 0);
    }
}
