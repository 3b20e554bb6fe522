/*
 * Exercises HttpHandler against StubServer, restarted before each test. run sends one request with
 * request code 7, idles the main looper until success or failure, and asserts that every callback
 * came on the main thread. Recorder turns the callbacks into an event list, records each event
 * type once, and keeps the largest progress total and the result. The tests cover an envelope
 * parse, a POST carrying characters that need encoding, a GET, a connection failure and a
 * multipart upload whose stored bytes are compared with the file.
 */
package com.belvebex.library.http;

import static com.belvebex.library.MainLooper.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.belvebex.library.json.JSON;
import com.melreza.basic.ApiResponse;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stub.server.Store;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HttpHandlerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Records the callbacks of one request and whether each came on the main thread. */
    static class Recorder extends OnHttpListener {
        final List<String> events = new ArrayList<>();
        /**
         * Starts true and is only ever and-ed, so one callback off the main thread makes it false
         * for good.
         */
        boolean onMainThread = true;
        /**
         * Keeps the largest total reported, since progress can fire many times.
         */
        long progressTotal;
        Object result;

        private void note(String event) {
            events.add(event);
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void httpStart(int requestCode) {
            note("start");
        }

        @Override
        public void httpProgress(int requestCode, HttpParams.HttpType httpType, long count, long total) {
            // Progress is recorded once, so the event list stays short and exact whatever the
            // chunk count.
            if (!events.contains("progress")) {
                note("progress");
            }
            progressTotal = Math.max(progressTotal, total);
        }

        @Override
        public void httpSuccess(int requestCode, Object result) {
            note("success");
            this.result = result;
        }

        @Override
        public void httpFailure(int requestCode, Throwable throwable) {
            note("failure");
        }

        /**
         * Success and failure are the terminal callbacks; idleUntil polls this.
         */
        boolean ended() {
            return events.contains("success") || events.contains("failure");
        }
    }

    @Before
    public void startServer() throws Exception {
        StubServer.start();
    }

    private Recorder run(HttpParams params, HttpHeader header) {
        Recorder recorder = new Recorder();
        HttpHandler.create().httpTask(params, header, 7, recorder);
        // Callbacks are posted to the main looper, so idling it is what delivers them.
        idleUntil(recorder::ended);
        assertTrue(recorder.onMainThread);
        return recorder;
    }

    @Test
    public void parsesAnApiReplyIntoItsModel() throws Exception {
        HttpParams params = new HttpParams("https://api.tutor.example/other/check_update", HttpParams.HttpType.GET);
        params.put("client_type", "android");
        params.put("user_type", "student");
        // result comes back as the raw reply text, which the test parses into the envelope itself.
        ApiResponse response = JSON.parseObject((String) run(params, null).result, ApiResponse.class);
        assertEquals(200, response.getStatus());
        assertEquals("1.0", new JSONObject(response.getData()).getString("version_name"));
    }

    @Test
    public void deliversGetAndChinesePostResultsProgressAndFailureOnTheMainThread() {
        HttpParams post = new HttpParams("http://api.tutor.example/feedback/submit");
        post.put("type", "feedback");
        // The content contains spaces, '+', '&', '=' and '%', all of which must survive form
        // encoding unchanged.
        post.put("content", "老师讲得很好 a+b=c&d 100%");
        Recorder posted = run(post, null);
        // A successful POST gives exactly start, one recorded progress event, then success.
        assertEquals(List.of("start", "progress", "success"), posted.events);
        // The server's last stored feedback entry must hold the original text, proving the round
        // trip.
        assertEquals("老师讲得很好 a+b=c&d 100%", Store.feedback.get(Store.feedback.size() - 1).optString("content"));
        assertEquals(200, JSON.parseObject((String) posted.result, ApiResponse.class).getStatus());

        HttpParams get = new HttpParams("http://api.tutoring.example/article/index", HttpParams.HttpType.GET);
        get.put("type", "student_app_help");
        // The reply body is expected to contain one known help-article title.
        assertTrue(((String) run(get, null).result).contains("如何支付订单？"));

        Recorder failed = run(new HttpParams("http://localhost:1/other/check_update"), null);
        // A connection that fails gives start then failure, with no progress and no success.
        assertEquals(List.of("start", "failure"), failed.events);
    }

    @Test
    public void uploadsAFileAsMultipart() throws Exception {
        File image = folder.newFile("head.jpg");
        // 30000 bytes filled with i times 31, truncated to a byte, give a varied pattern, so a
        // dropped or reordered chunk would change the content.
        byte[] bytes = new byte[30000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 31);
        }
        Files.write(image.toPath(), bytes);
        HttpParams params = new HttpParams("http://api.tutorapp.example/user/upload_head", HttpParams.HttpType.UPLOAD);
        params.put("user_type", "student");
        // Passing a File as a value in an UPLOAD request sends it as a multipart file part.
        params.put("file", image);
        HttpHeader header = new HttpHeader();
        // The token identifies user 1001, whose record the server updates.
        header.addHeader("APP-TOKEN", "token-1001");
        Recorder uploaded = run(params, header);

        String url = new JSONObject(JSON.parseObject((String) uploaded.result, ApiResponse.class).getData()).getString("head_url");
        // The returned head_url must also be saved on the user record.
        assertEquals(url, Store.users.get("1001").getString("head_url"));
        // Files are stored under the part of the URL after BASE_URL, and the bytes must match the
        // upload exactly.
        assertArrayEquals(bytes, Store.files.get(url.substring(Store.BASE_URL.length())));
        // The total exceeds the file size because the multipart body also carries boundaries, part
        // headers and the user_type field.
        assertTrue(uploaded.progressTotal > bytes.length);
    }
}
