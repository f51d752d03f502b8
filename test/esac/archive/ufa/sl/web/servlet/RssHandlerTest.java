/*
 * Starts the news-site feed server on a free port, sends the JVM's HTTP proxy setting to it so the
 * feeds that RssHandler fetches are served from local files, and hosts RssHandler in a
 * ServletTester. The answers are read with one regular expression per key instead of a JSON
 * parser. The proxy properties are global to the JVM, so stopServers clears them and the test that
 * redirects them restores them in a finally block.
 */
package esac.archive.ufa.sl.web.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.testing.ServletTester;

import stubs.news.NewsSitesStandIn;

/**
 * The news servlet against the news sites' stand-in, reached through the JVM's proxy setting.
 */
public class RssHandlerTest extends AbstractServletTest {

    /**
     * Kept so its port can be read again after a test points the proxy elsewhere.
     */
    private static HttpServer newsSites;

    @BeforeClass
    public static void startServers() throws Exception {
        // Port 0 picks any free port; the feed folder is resolved against the working folder.
        newsSites = NewsSitesStandIn.start(0, new File("stubs/news"));
        proxyTo(newsSites.getAddress().getPort());
        tester = new ServletTester();
        tester.setContextPath("/");
        tester.addServlet(RssHandler.class, "/rss");
        baseUrl = tester.createSocketConnector(true);
        tester.start();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        tester.stop();
        newsSites.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Only http.* properties are set, so just plain HTTP feed URLs go through the proxy.
     */
    private static void proxyTo(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /**
     * Collects every string value of the key in document order; values are taken as raw JSON text,
     * escapes undecoded, so a backslash appears doubled, and an escaped quote would cut the match
     * short while number or null values are not matched at all.
     */
    private static List<String> values(String json, String key) {
        List<String> values = new ArrayList<String>();
        Matcher matcher = Pattern.compile("\"" + key + "\":\"([^\"]*)\"").matcher(json);
        while (matcher.find()) {
            values.add(matcher.group(1));
        }
        return values;
    }

    @Test
    public void getAndPostAnswerAtMostFourEntriesAFeedInFeedOrder() throws Exception {
        // A null query string sends the request without parameters.
        String json = this.sendHttpGet(baseUrl + "/rss", null);

        assertTrue(json.startsWith("{\"data\":["));
        // The NAV feed is lacking and skipped; the fifth ESC entry is past the limit; the first
        // feed, listed twice, is read once; the second Top News entry has no title or link.
        List<String> titles = Arrays.asList("Comet dust mapped", "A 'quiet' Sun", "Antenna tests",
                "Thermal vacuum run", "Launch window set", "Archive opens", "", "Coronal mass ejection");
        // Eight entries in all; the seventh title is empty, and so is the seventh link checked
        // next.
        assertEquals(titles, values(json, "title"));
        assertEquals("", values(json, "link").get(6));
        assertEquals(Arrays.asList("Space Science", "Space Engineering", "Space Engineering",
                "Space Engineering", "Space Engineering", "Top News", "Top News", "Solar News"),
                values(json, "website"));
        assertEquals(Arrays.asList("The dust tail in three colours.", "Twenty years of solar wind data.",
                "Ground station upgrade.", "", "Spring next year.", "All mission data online.",
                "Files under C:\\\\ufa\\\\data and more.", "Seen by the coronagraph."), values(json, "description"));
        // Publication dates come back relative to now, so only their form is checked.
        assertTrue(values(json, "published").get(0).matches("\\d+ weeks ago"));

        // POST must give the same entries as GET.
        assertEquals(titles, values(this.sendHttpPost(baseUrl + "/rss", null), "title"));
    }

    /**
     * Opening a socket on port 0 and closing it leaves a port with nothing listening, so every
     * feed request through the proxy fails and the servlet answers an empty JSON list with total
     * 0.
     */
    @Test
    public void noFeedAnsweringGivesTheEmptyJson() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        proxyTo(closedPort);
        try {
            assertEquals("{\"total\":0,\"data\":[]}", this.sendHttpGet(baseUrl + "/rss", null));
        } finally {
            // Restored in finally so later tests still reach the feed server even if the assertion
            // fails.
            proxyTo(newsSites.getAddress().getPort());
        }
    }

}
