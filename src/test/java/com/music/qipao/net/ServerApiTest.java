/*
 * Checks how ServerApi turns server replies into listener callbacks. Each test starts a fresh
 * StubServer, makes ServerApi calls with a Result recorder, waits with Result.await for the
 * callback, then asserts on what was recorded. setUp points the qipao.server system property at
 * that server and clears the process-wide TrackZApi token, so calls start without an earlier
 * test's user. Tests that need a user call visitor first; the others rely on injected replies or a
 * stopped server.
 */
package com.music.qipao.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.music.qipao.MyApplication;
import com.music.qipao.TestSupport;
import com.music.qipao.bean.MusicListBean;
import com.music.qipao.bean.UserInfo;
import com.music.qipao.net.interceptors.OnResponseListener;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.trackz.api.TrackZApi;
import app.util.PrefsStore;
import stubserver.StubServer;

/**
 * ServerApi's reply handling against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {

    /**
     * A new server per test, on a free port, so injected replies and created ring lists never
     * reach another test.
     */
    private StubServer server;

    /** Records the one callback a call gets. */
    static class Result implements OnResponseListener {
        /**
         * done marks that a callback came; ok is set only by onSuccess, so after await a false ok
         * means onError ran. onMain records whether the success callback ran on the main looper.
         */
        boolean done, ok, onMain;
        Object data;
        String code, message, detail;

        @Override
        public void onSuccess(Object o) {
            done = ok = true;
            onMain = Looper.myLooper() == Looper.getMainLooper();
            data = o;
        }

        @Override
        public void onError(String code, String message, String detail) {
            done = true;
            this.code = code;
            this.message = message;
            this.detail = detail;
        }

        /**
         * Waits through TestSupport.waitFor until either callback has set done, then returns this
         * so a call can read data or ok at once.
         */
        Result await() {
            TestSupport.waitFor("reply", () -> done);
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty("qipao.server", server.url());
        // The token sits on the TrackZApi singleton that outlives a test, so without this a later
        // test's visitor call could reuse the previous test's user.
        TrackZApi.Holder.INSTANCE.token = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A visitor, as the splash screen loads one. */
    private UserInfo visitor() {
        Result r = new Result();
        // The visitor is saved as the app's user so that the calls that follow in the same test
        // carry it.
        ServerApi.getUserInfo(MyApplication.getToken(), r);
        UserInfo user = (UserInfo) r.await().data;
        MyApplication.saveUserInfo(user);
        return user;
    }

    @Test
    public void code100ObjectContentIsParsedIntoTheClassOnTheMainThread() throws Exception {
        Result r = new Result();
        // Page 1 of the stub server's music, which holds two entries, as the size check below
        // expects.
        ServerApi.getMusic(1, 1, r);
        MusicListBean list = (MusicListBean) r.await().data;
        assertEquals(2, list.getList().size());
        assertTrue("replies are handled on the main thread", r.onMain);
    }

    @Test
    public void otherCodeGivesItsCode() throws Exception {
        visitor();
        Result r = new Result();
        // An empty list name is answered with code 101; the listener gets that code as text, with
        // no detail.
        ServerApi.createRingList("", r);
        r.await();
        assertFalse(r.ok);
        assertEquals("101", r.code);
        assertNull(r.detail);
    }

    @Test
    public void non200StatusGivesResultError() throws Exception {
        visitor();
        Result r = new Result();
        // Id 99 makes the stub server answer with a non-200 status, which reaches the listener as
        // API_RESULT_ERROR rather than as the HTTP code.
        ServerApi.getRingListDetails("99", 1, r);
        r.await();
        assertEquals(ServerApi.API_RESULT_ERROR + "", r.code);
    }

    @Test
    public void arrayContentReachesTheListenerAsJsonArray() throws Exception {
        visitor();
        Result created = new Result();
        // Creates one list first so the array reply holds exactly one entry; a failed create stops
        // the test here rather than at the length check.
        ServerApi.createRingList("晨间", created);
        assertTrue(created.await().ok);
        Result r = new Result();
        ServerApi.getRingList(r);
        JSONArray lists = (JSONArray) r.await().data;
        assertEquals(1, lists.length());
        assertEquals("晨间", lists.getJSONObject(0).getString("ringtoneName"));
    }

    @Test
    public void objectContentForAnArrayCallIsResultError() throws Exception {
        // getBulletScreens expects an array as content, so an object is turned into
        // API_RESULT_ERROR even though the code is 100.
        server.injectReply("api/barrage", 200, "{\"code\":100,\"message\":\"ok\",\"content\":{\"message\":\"x\"}}");
        Result r = new Result();
        ServerApi.getBulletScreens(r);
        r.await();
        assertFalse(r.ok);
        assertEquals(ServerApi.API_RESULT_ERROR + "", r.code);
    }

    @Test
    public void textThatDoesNotParseGivesNull() throws Exception {
        // Content [1] cannot be read as a MusicListBean, yet the call still succeeds, with null
        // data rather than an error.
        server.injectReply("api/music", 200, "{\"code\":100,\"message\":\"ok\",\"content\":[1]}");
        Result r = new Result();
        ServerApi.getMusic(1, 1, r);
        assertTrue(r.await().ok);
        assertNull(r.data);
        // PrefsStore is just as lenient: stored audio history of [1] that does not parse reads
        // back as an empty list.
        MyApplication.getContext().getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", 0).edit().putString("audioHistoryData", "[1]").commit();
        assertTrue(PrefsStore.getAudioHistory(MyApplication.getContext()).isEmpty());
    }

    @Test
    public void unreachableServerIsNetError() throws Exception {
        // Stopping first leaves nothing listening at the server url, so the call cannot connect
        // and gets API_NET_ERROR with the text 网络错误.
        server.stop();
        Result r = new Result();
        ServerApi.getSignMember(r);
        r.await();
        assertEquals(ServerApi.API_NET_ERROR + "", r.code);
        assertEquals("网络错误", r.message);
    }
}
