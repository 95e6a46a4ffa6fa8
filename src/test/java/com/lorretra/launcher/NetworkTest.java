/*
 * Exercises the network layer against the shared local market server: the start's country lookup,
 * MarketApi list and search calls decoded into beans, click reports with their on/off switch, and
 * an image load into a view. Results arrive asynchronously, so settle and await alternate draining
 * the main looper with short sleeps, which lets callbacks posted from other threads run. call
 * turns a Retrofit callback API into a blocking return of the response body, and awaits the
 * response through await.
 */
package com.lorretra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.lorretra.launcher.bean.AppBean;
import com.lorretra.launcher.bean.XYGuessBean;
import com.lorretra.launcher.point.PointEventUtils;
import com.lorretra.launcher.server.MarketServer;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.glide.ImageLoader;
import app.network.MarketApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NetworkTest {

    /**
     * The same instance LocalServer hands every test class in this sandbox, so report counts may
     * already include other tests' posts.
     */
    private static MarketServer server;

    @BeforeClass
    public static void servers() {
        server = LocalServer.market();
    }

    /** Runs the main looper for about a second, so that work other threads hand it meanwhile has run. */
    static void settle() throws InterruptedException {
        // Sixty rounds of a 20 ms sleep each add up to about 1.2 s of waiting.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /**
     * Polls at most 250 times with 20 ms sleeps, about 5 s, and stops early once done holds. It
     * checks done again at the end, so a late success still passes and a miss fails with "timed
     * out".
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static <T> T call(java.util.function.Consumer<Callback<T>> request) throws InterruptedException {
        // The callback may run on another thread, and the AtomicReference makes its write visible
        // to the polling lambda.
        AtomicReference<Response<T>> result = new AtomicReference<>();
        request.accept(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                result.set(response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // A transport failure becomes an AssertionError rather than leaving the result
                // unset.
                throw new AssertionError(t);
            }
        });
        await(() -> result.get() != null);
        // Only the body is returned; for a non-success response Retrofit's body() is null.
        return result.get().body();
    }

    @Test
    public void countryCodeComesFromTheMarketServerAtStart() throws Exception {
        // "DE" is the country code LocalServer created the market server with.
        await(() -> "DE".equals(LauncherApplication.getCountryCode()));
    }

    @Test
    public void countryCodeStaysEmptyWhenTheServerIsDown() throws Exception {
        String url = System.getProperty("lorretra.market_url");
        // Binding port 0 and then closing the socket leaves a port with nothing listening, so the
        // lookup below fails to connect.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty("lorretra.market_url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        try {
            Thread.sleep(300); // lets the start's own lookup finish first
            // Clearing the code first makes the assertion see only what this initialize wrote.
            LauncherApplication.countryCode = null;
            ((LauncherApplication) RuntimeEnvironment.getApplication()).initialize();
            Thread.sleep(300);
            // After a failed lookup the code is the empty string, not null.
            assertEquals("", LauncherApplication.getCountryCode());
        } finally {
            // Restores the address so that later tests in this sandbox reach the server again.
            System.setProperty("lorretra.market_url", url);
        }
    }

    @Test
    public void marketListsArriveAsBeansAndSearchKeepsOnlyMatches() throws Exception {
        AppBean hot = NetworkTest.<AppBean>call(MarketApi::loadHotList);
        // The server's hot list has eight entries, and their download URLs point back at the
        // server itself.
        assertEquals(8, hot.getApps().size());
        AppBean.AppInfo first = hot.getApps().get(0);
        assertNotNull(first.getPackageName());
        assertTrue(first.getDownloadUrl().startsWith(server.baseUrl()));

        AppBean found = NetworkTest.<AppBean>call(cb -> MarketApi.loadSearchResult("chess", cb));
        // "chess" matches exactly one app; for "zzz" the fuzzy search accepts either no list or an
        // empty one.
        assertEquals(1, found.getApps().size());
        assertEquals("com.example.chessmaster", found.getApps().get(0).getPackageName());
        XYGuessBean fuzzy = NetworkTest.<XYGuessBean>call(cb -> MarketApi.loadFuzzySearch("zzz", cb));
        assertTrue(fuzzy.getApps() == null || fuzzy.getApps().isEmpty());
    }

    @Test
    public void reportsArePostedOnlyWhenReportingIsOn() throws Exception {
        // Counting first keeps the check relative, since the shared server may hold reports from
        // earlier tests.
        int before = server.reports().size();
        MarketApi.reportHeader(PointEventUtils.getClickHeader("launcher-search", "6"));
        await(() -> server.reports().size() == before + 1);
        String body = server.reports().get(before);
        assertTrue(body, body.contains("\"module\":\"launcher-search\"") && body.contains("postpcmanagementop"));

        // With the property at "0", 300 ms pass without a new report. Clearing the property
        // restores the default, which does report.
        System.setProperty("lorretra.report", "0");
        try {
            MarketApi.reportHeader(PointEventUtils.getClickHeader("launcher-search", "6"));
            Thread.sleep(300);
            assertEquals(before + 1, server.reports().size());
        } finally {
            System.clearProperty("lorretra.report");
        }
    }

    @Test
    public void imageLoaderPutsTheServersIconIntoTheView() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // Gives the view a 64-pixel size before loading; the assertion then expects a live bitmap
        // exactly 64 pixels wide.
        view.layout(0, 0, 64, 64);
        ImageLoader.loadImage(RuntimeEnvironment.getApplication(), view, server.baseUrl() + "icons/com.example.notesplus.png");
        await(() -> view.getDrawable() instanceof BitmapDrawable);
        assertEquals(64, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
        assertFalse(((BitmapDrawable) view.getDrawable()).getBitmap().isRecycled());
    }
}
