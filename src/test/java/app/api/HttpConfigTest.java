/*
 * Runs real requests from RxHttp, as set up by HttpConfig.init, against a loopback HttpServer
 * whose two contexts return fixed JSON answers and record what each request carried. setUp starts
 * the server, points api.baseUrl at its port, stores a token and moves a local lifecycle owner to
 * RESUMED. Each test subscribes through RxLife.toMain(owner) and pumps the main looper with
 * waitOnMain until a result lands. One test checks that a code-0 answer fills XMUserBean and that
 * the query and headers carry the common parameters. The other checks that code 1001 arrives as an
 * ApiException through both OnError and ErrorConsumer.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.util.SpUtils;

import com.fenravel.xmhealth.bean.XMUserBean;
import com.rxjava.rxlife.RxLife;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import rxhttp.RxHttp;

/**
 * Server calls through the app's own set-up (HttpConfig.init with api.baseUrl pointing at a
 * loopback server): the {code,msg,data} answer, the common parameters and the error path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpConfigTest {
    private HttpServer server;
    /**
     * The server's handler thread writes these and the test thread reads them, hence atomic
     * references; each request overwrites the one before.
     */
    private final AtomicReference<HttpExchange> lastRequest = new AtomicReference<>();
    private final AtomicReference<String> lastBody = new AtomicReference<>();
    private final Owner owner = new Owner();
    private Application app;
    private String savedBaseUrl;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which getAddress reads back when api.baseUrl is
        // built; a backlog of 0 takes the default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/fenravel/app/user/info", ex -> answer(ex,
                "{\"code\":0,\"msg\":\"ok\",\"data\":{\"userId\":7,\"nickname\":\"Tester\",\"mobile\":\"13800000000\"}}"));
        server.createContext("/fenravel/app/user/update", ex -> answer(ex,
                "{\"code\":1001,\"msg\":\"昵称已存在\",\"data\":null}"));
        server.start();

        // Kept so tearDown can put the static ApiConfig.baseUrl back, so this test's server
        // address does not carry into later tests.
        savedBaseUrl = ApiConfig.baseUrl;
        System.setProperty("api.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort());
        app = RuntimeEnvironment.getApplication();
        // The property and the token are both in place before HttpConfig.init runs; the first test
        // expects this token in the token header.
        SpUtils.putToken(app, "tok-1");
        HttpConfig.init(app);
        // The subscriptions are bound to this owner through RxLife.toMain, so it is moved to an
        // active state before any test subscribes.
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("api.baseUrl");
        ApiConfig.baseUrl = savedBaseUrl;
    }

    @Test
    public void answerIsParsedIntoTheBeanWithTheCommonParameters() {
        AtomicReference<XMUserBean> user = new AtomicReference<>();
        AtomicReference<ApiException> failure = new AtomicReference<>();

        RxHttp.get("/fenravel/app/user/info")
                .asResponse(XMUserBean.class)
                .to(RxLife.toMain(owner))
                .subscribe(user::set, (OnError) failure::set);
        // Stops on either outcome, so a failure shows up in the assertNull below instead of as a
        // timeout.
        waitOnMain(() -> user.get() != null || failure.get() != null);

        assertNull(failure.get());
        assertEquals(7L, user.get().userId);
        assertEquals("Tester", user.get().nickname);
        assertEquals("13800000000", user.get().mobile);
        HttpExchange request = lastRequest.get();
        assertEquals("GET", request.getRequestMethod());
        // A GET carries the common parameters in its query: versionName, and a time value whose
        // content is not checked.
        assertTrue(request.getRequestURI().getQuery().contains("versionName=1.0.4"));
        assertTrue(request.getRequestURI().getQuery().contains("time="));
        assertEquals("tok-1", request.getRequestHeaders().getFirst("token"));
        assertEquals("android", request.getRequestHeaders().getFirst("User-Agent"));
    }

    @Test
    public void nonZeroCodeReachesOnErrorAndErrorConsumerWithItsMessage() {
        AtomicReference<ApiException> viaOnError = new AtomicReference<>();
        RxHttp.postJson("/fenravel/app/user/update")
                .add("nickname", "Tester")
                .asResponse(String.class)
                .to(RxLife.toMain(owner))
                .subscribe(s -> viaOnError.set(null), (OnError) viaOnError::set);
        // A success would store null and leave the wait to run out and fail on its timeout check,
        // so only an error ends the wait.
        waitOnMain(() -> viaOnError.get() != null);

        assertEquals(1001, viaOnError.get().getCode());
        assertEquals("昵称已存在", viaOnError.get().getErrorMsg());
        // For a JSON POST the common parameters travel inside the body next to the added field,
        // unlike the query of the GET above.
        assertTrue(lastBody.get().contains("\"nickname\":\"Tester\""));
        assertTrue(lastBody.get().contains("\"versionName\":\"1.0.4\""));
        // show puts the error message up as a toast, which ShadowToast reads back.
        viaOnError.get().show(app);
        assertEquals("昵称已存在", ShadowToast.getTextOfLatestToast());

        AtomicReference<ApiException> viaErrorConsumer = new AtomicReference<>();
        // The same request again, now handled by an ErrorConsumer, whose getMessage carries the
        // same server msg that getErrorMsg gave above.
        ErrorConsumer consumer = viaErrorConsumer::set;
        RxHttp.postJson("/fenravel/app/user/update")
                .add("nickname", "Tester")
                .asResponse(String.class)
                .to(RxLife.toMain(owner))
                .subscribe(s -> viaErrorConsumer.set(null), consumer);
        waitOnMain(() -> viaErrorConsumer.get() != null);

        assertEquals(1001, viaErrorConsumer.get().getCode());
        assertEquals("昵称已存在", viaErrorConsumer.get().getMessage());
    }

    private void answer(HttpExchange exchange, String json) throws IOException {
        // The body and the exchange are recorded before the reply is sent, so both are set by the
        // time the client sees the answer.
        lastBody.set(read(exchange.getRequestBody()));
        lastRequest.set(exchange);
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // The length given here must match the bytes written below; closing the stream ends the
        // exchange.
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        // read returns -1 at end of stream, which ends the loop.
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toString("UTF-8");
    }

    /** Results arrive through the main looper, which Robolectric runs only when asked to. */
    private static void waitOnMain(BooleanSupplier done) {
        // Ten seconds from now; each pass runs the queued main-looper tasks and then sleeps 10 ms.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        // Fails with this message only when the condition is still false after the loop.
        assertNotNull("no answer within 10 s", done.getAsBoolean() ? Boolean.TRUE : null);
    }

    /**
     * A LifecycleOwner whose registry setUp drives by hand.
     */
    private static final class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }
}
