/*
 * Tests the Retrofit API layer directly against ApiServer, which is started once for the class
 * from the data.json seed and stopped afterwards. The Config line uses the plain Application
 * class, so the app's own application class is not used. Every test begins signed out. deviceLogin
 * signs in by device id, and balance reads gems synchronously with whatever token is set. The
 * tests cover account creation by device id, an error carried inside the response body, and a
 * refused charge that leaves the balance as it was.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.quatalio.mars.data.ApiResponse;
import com.quatalio.mars.data.model.account.UserAccount;
import com.quatalio.mars.data.model.user.LoginUser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;

import app.http.RetrofitFactory;
import server.ApiServer;

/** The API layer against the server replacement, started in-process on a free port. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiLayerTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is static and shared, so accounts created in one test remain for later tests
        // in the class.
        server = ApiServer.startLocal(Paths.get("stubs/server/data.json"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signedOut() {
        // Clearing the token means requests carry none unless a test sets one; the envelope-error
        // test depends on this.
        RetrofitFactory.setToken(null);
    }

    private static LoginUser deviceLogin(String deviceId) {
        // Only the device id and "udid" are passed, and the other fields are null. blockingFirst
        // waits for the single response.
        ApiResponse<LoginUser> r = RetrofitFactory.getRetrofit().create(IAccountApi.class)
                .login(null, null, null, null, null, null, deviceId, null, "udid").blockingFirst();
        // Fails the test if the login response carries an error.
        assertFalse(ResponseChecker.isError(r));
        return r.getData();
    }

    private static long balance() throws Exception {
        return RetrofitFactory.getRetrofit().create(IAccountApi.class).getAccountSync().execute().body().getData().gemsBalance;
    }

    @Test
    public void signInCreatesTheAccountOnceAndFindsItAfter() {
        LoginUser first = deviceLogin("device-a");
        LoginUser again = deviceLogin("device-a");
        LoginUser other = deviceLogin("device-b");
        assertEquals(first.getUserId(), again.getUserId());
        assertNotEquals(first.getUserId(), other.getUserId());
        // The same device gets the same user but a fresh token on every login.
        assertNotEquals(first.getToken(), again.getToken());
    }

    @Test
    public void anEnvelopeErrorReachesTheCallerAsAnError() {
        // No token: the server refuses with an error code inside a normal HTTP answer.
        ApiResponse<UserAccount> r = RetrofitFactory.getRetrofit().create(AccountApi.class).getUserAccount().blockingFirst();
        // The error shows both through ResponseChecker and through the response's own flag, with
        // the server's NOT_SIGNED_IN code.
        assertTrue(ResponseChecker.isError(r));
        assertTrue(r.isError());
        assertEquals(ApiServer.NOT_SIGNED_IN, r.getCode());
    }

    @Test
    public void aChargePastTheBalanceIsRefusedAndTheBalanceKept() throws Exception {
        RetrofitFactory.setToken(deviceLogin("device-gifts").getToken());
        AccountApi api = RetrofitFactory.getRetrofit().create(AccountApi.class);
        // Read with the token set above, so it is this device account's balance.
        long before = balance();

        ApiResponse<String> refused = api.sendGift(3, "200001").blockingFirst(); // costs 500
        assertTrue(ResponseChecker.isError(refused));
        assertEquals(ApiServer.BALANCE_TOO_LOW, refused.getCode());
        // The balance cannot cover 500, so the server refuses the charge and nothing is deducted.
        assertEquals(before, balance());

        ApiResponse<String> sent = api.sendGift(1, "200001").blockingFirst(); // costs 10
        assertFalse(ResponseChecker.isError(sent));
        // A 10-gem gift succeeds and lowers the balance by exactly 10.
        assertEquals(before - 10, balance());
    }
}
