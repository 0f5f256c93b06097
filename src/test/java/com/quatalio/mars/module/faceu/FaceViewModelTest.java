package com.quatalio.mars.module.faceu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quatalio.mars.data.ApiResponse;
import com.quatalio.mars.data.model.ListItemData;
import com.quatalio.mars.data.model.match.MatchAnchorItem;
import com.quatalio.mars.data.model.user.LoginUser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import app.http.RetrofitFactory;
import app.network.IAccountApi;
import app.network.ResponseChecker;
import server.ApiServer;

/** FaceU's anchor cards and free on-cam counter, through FaceViewModel against the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FaceViewModelTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.startLocal(Paths.get("stubs/server/data.json"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void settle() throws InterruptedException {
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cardsComeFromTheServerAndEachWatchedVideoSpendsAFreeViewUntilNoneAreLeft() throws Exception {
        ApiResponse<LoginUser> login = RetrofitFactory.getRetrofit().create(IAccountApi.class)
                .login(null, null, null, null, null, null, "device-faceu", null, "udid").blockingFirst();
        assertFalse(ResponseChecker.isError(login));
        RetrofitFactory.setToken(login.getData().getToken());
        FaceViewModel model = new FaceViewModel();

        model.requestLimitApi();
        await(() -> model.getLimitTimes() == 2);

        model.requestOnCamList();
        await(() -> model.getMatchAnchorListLiveData().getValue() != null);
        ListItemData<MatchAnchorItem> cards = model.getMatchAnchorListLiveData().getValue();
        assertFalse(cards.getItems().isEmpty());
        MatchAnchorItem card = cards.getItems().get(0);
        assertNotNull(card.getUid());
        assertEquals(card.getUid(), card.getAnchorInfo().getUserId());

        // Each view counts down at once; the server's count, when positive, replaces it.
        model.reduceLimitTime(card.getUid());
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
