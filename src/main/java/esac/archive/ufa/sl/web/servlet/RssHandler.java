package esac.archive.ufa.sl.web.servlet;

import com.sun.syndication.feed.synd.SyndEntry;
import com.sun.syndication.feed.synd.SyndFeed;
import com.sun.syndication.io.SyndFeedInput;
import com.sun.syndication.io.XmlReader;

import esac.archive.ufa.sl.web.view.impl.JsonView;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * Servlet that fetches a fixed set of RSS feeds on every request, keeps at most
 * MAXIMUM_NUMBER_OF_FEEDS_PER_ARRAY entries per feed and writes them as JSON.
 */
public class RssHandler extends HttpServlet {

    /** Required per Java API best practice. */
    private static final long   serialVersionUID                = 6204124291433759128L;

    /** Logger instance. */
    private static final Logger LOG                             = Logger.getLogger(RssHandler.class);

    /** URLs to retrieve RSS news, each once. */
    private static final List<String> RSS_FEEDS_URL_LIST        = new ArrayList<String>(new LinkedHashSet<String>(Arrays.asList(
                                                                        "http://www.news.example/rss/SEMSBZWX3RF.xml",
                                                                        "http://www.news.example/rss/ESC.xml",
                                                                        "http://www.news.example/rss/NAV.xml",
                                                                        "http://www.news.example/rss/TopNews.xml",
                                                                        "http://www.news.example/rss/SEMSBZWX3RF.xml",
                                                                        "http://solar.news.example/rss/SOHOrss.xml")));

    /** Milliseconds per minute. */
    private static final long   MILLISECS_PER_MINUTE            = 60 * 1000;

    /** Milliseconds per hour. */
    private static final long   MILLISECS_PER_HOUR              = MILLISECS_PER_MINUTE * 60;

    /** Milliseconds per day. */
    private static final long   MILLISECS_PER_DAY               = MILLISECS_PER_HOUR * 24;

    /** Milliseconds per week. */
    private static final long   MILLISECS_PER_WEEK              = MILLISECS_PER_DAY * 7;

    /** Maximum number of feeds per array list. */
    private static final int    MAXIMUM_NUMBER_OF_FEEDS_PER_ARRAY   = 4;

    /**
     * Required method to override for handling GET requests.
     * 
     * @param request
     *            HTTP request coming from client.
     * @param response
     *            HTTP response back to client.
     */
    public final void doGet(HttpServletRequest request,
            HttpServletResponse response) throws ServletException,
            IOException {

        // log
        LOG.debug("Into RssHandler.doGet()");

        // process request
        this.processRequest(request, response);

    }

    /**
     * Method to override for handling POST requests.
     * 
     * @param request
     *            HTTP request coming from client.
     * @param response
     *            HTTP response back to client.
     */
    public final void doPost(HttpServletRequest request,
            HttpServletResponse response) throws ServletException,
            IOException {

        // log
        LOG.debug("Into RssHandler.doPost()");

        // process request
        this.doGet(request, response);

    }

    /**
     * Generic method for processing client requests, GET or POST.
     * 
     * @param request
     *            HTTP request coming from client.
     * @param response
     *            HTTP response back to client.
     */
    protected final void processRequest(HttpServletRequest request,
            HttpServletResponse response) throws IOException, ServletException {

        // log
        LOG.debug("Into RssHandler.processRequest()");

        // retrieve news from RSS feed URLs
        List<SyndEntry> rssFeeds = this.collectRssFeedsFromUrlList();

        // write back response
        this.writeJsonRssResponse(response, rssFeeds);

    }

    /**
     * Retrieves RSS feeds from external URLs.
     * 
     * @param rssFeedUrl
     *            The RSS feed URL to retrieve.
     * @return A list representing the paragraphs of the RSS feed, or null on error.
     */
    private List<SyndEntry> retrieveFeedsFromRssUrl(final String rssFeedUrl) {

        // log
        LOG.debug("Into RssHandler.retrieveFeedsFromRssUrl(" + rssFeedUrl + ")");

        // init
        @SuppressWarnings("unchecked")
        List<SyndEntry> returnList = null;

        // retrieve
        try {

            // retrieve feeds from external URL
            URLConnection feedUrl = new URL(rssFeedUrl).openConnection();
            SyndFeedInput input = new SyndFeedInput();
            // XmlReader picks the character encoding from the connection and the XML prolog; any
            // fetch or parse error falls to the catch below, the reader closed.
            SyndFeed feed;
            try (XmlReader reader = new XmlReader(feedUrl)) {
                feed = input.build(reader);
            }

            // retrieve entries
            returnList = feed.getEntries();

            // set also feed URI just to pass website of information to JSON format
            for (SyndEntry syndEntry : returnList) {

                // The feed title is stored in each entry's URI so writeJsonRssResponse can output
                // it as "website" without keeping the feed object.
                syndEntry.setUri(feed.getTitle());

            }

            // truncate array to pre-set maximum feeds if exceeded
            if (returnList != null && returnList.size() > MAXIMUM_NUMBER_OF_FEEDS_PER_ARRAY) {

                // subList is a view over the feed's entry list; the first 4 entries are kept, e.g.
                // 10 entries become 4.
                returnList = returnList.subList(0, MAXIMUM_NUMBER_OF_FEEDS_PER_ARRAY);

            }

        }

        // manage exceptions
        catch (Exception e) {

            LOG.error("Exception in RssHandler.retrieveFeedsFromRssUrl()", e);
            // A failing feed yields null so the caller skips it and the other feeds still get
            // through.
            returnList = null;

        }

        // done
        return returnList;

    }

    /**
     * Collects RSS feeds from list of external RSS URLs.
     * 
     * @return A list representing the RSS feeds from RSS
     */
    private List<SyndEntry> collectRssFeedsFromUrlList() {

        // init
        List<SyndEntry> rssFeeds = new ArrayList<SyndEntry>();

        // collect feeds from RSS loop
        for (String url : RSS_FEEDS_URL_LIST) {

            // Feeds are fetched one after another.
            List<SyndEntry> list = this.retrieveFeedsFromRssUrl(url);

            // add to collection
            if (list != null) {

                // The result keeps the list order, and within each feed the feed's own entry
                // order.
                rssFeeds.addAll(list);

            }

        }

        // done
        return rssFeeds;

    }

    /**
     * Writes the generic {@link SyndEntry} list of RSS feeds to response in JSON format.
     * 
     * @param response
     *            The HTTP response to write back to client.
     * @param rssFeeds
     *            The list of RSS feeds.
     */
    private void writeJsonRssResponse(HttpServletResponse response,
            List<SyndEntry> rssFeeds) throws IOException {

        // init
        response.setContentType("application/json");
        // Set before getWriter so the writer uses UTF-8; setting it later has no effect.
        response.setCharacterEncoding("UTF-8");

        // get print writer
        PrintWriter out = response.getWriter();

        // if list of data has been retrieved
        if (rssFeeds != null && rssFeeds.size() != 0) {

            // keep record of first record
            boolean firstRecord = true;

            // feeds loop
            out.println("{\"data\":[");
            // JSON is built by hand, so every text field must pass filterRssText first to keep the
            // quoting valid.
            for (SyndEntry syndEntry : rssFeeds) {

                // get data entry fields
                String title = this.filterRssText(syndEntry.getTitle());
                // A null link or title gives an empty text.
                String link = this.filterRssText(syndEntry.getLink());
                // A null published date gives null, which is printed inside quotes as the text
                // "null".
                String publishedDate = this.getDateDifference(syndEntry.getPublishedDate());

                // not all entries contain description
                String description = syndEntry.getDescription() != null
                        ? this.filterRssText(syndEntry.getDescription().getValue()) : "";

                // website is set by URI set in retrieveFeedsFromRssUrl()
                String website = this.filterRssText(syndEntry.getUri());

                // if not first record, append data separator
                if (!firstRecord) {
                    // The comma goes before every record except the first, so there is no trailing
                    // comma before "]".
                    out.print(",");
                }

                // append current data entry
                out.println("{");
                out.println("\"title\":\"" + title + "\"" + ",");
                out.println("\"link\":\"" + link + "\"" + ",");
                out.println("\"published\":\"" + publishedDate + "\"" + ",");
                out.println("\"description\":\"" + description + "\"" + ",");
                out.println("\"website\":\"" + website + "\"");
                out.print("}");

                // reset first record flag
                firstRecord = false;

            }

            // close json
            out.println("]}");

        }

        // no news retrieved from server
        else {

            // With no entries from any feed, an empty JSON document is sent instead of an empty
            // "data" array.
            out.print(JsonView.generateEmptyJson());

        }

        // flush response out
        out.flush();

    }

    /**
     * Filters input text from RSS entries adequate to ensure correct JSON format.
     * 
     * @param inputText
     *            The input text.
     * @return The filtered input text.
     */
    private String filterRssText(final String inputText) {

        // No text gives an empty one.
        if (inputText == null) {
            return "";
        }

        // Newlines and other control characters become spaces, double quotes single quotes, and
        // backslashes are escaped.
        return inputText.replaceAll("[\\x00-\\x1F]", " ").replace("\\", "\\\\").replace("\"", "'");

    }

    /**
     * Calculates difference from given input date compared to current date in <b>weeks</b>, <b>days</b> or <b>hours</b>.
     * 
     * @param inputDate
     *            The input date to diff by.
     * @return The date difference in <b>weeks</b>, <b>days</b> or <b>hours</b> compared to current date.
     */
    private String getDateDifference(final Date inputDate) {

        // init
        if (inputDate == null) {

            // No date gives no age; the caller prints it as "null".
            return null;

        }

        // init
        long diffMillis = this.getDateMillisDifference(inputDate);

        // get difference in weeks
        long weekDiff = diffMillis / MILLISECS_PER_WEEK;

        // if less than one week passed ...
        if (weekDiff < 1) {

            // get difference in days
            long dayDiff = diffMillis / MILLISECS_PER_DAY;

            // if less than one day passed ...
            if (dayDiff < 1) {

                // get difference in hours
                long hoursDiff = diffMillis / MILLISECS_PER_HOUR;

                // return date expressed in hours
                return (int) hoursDiff + " hours ago";

            }

            // return date expressed in days
            else {

                // Integer division rounds down: 13 days gives "1 weeks ago", 47 hours gives "1
                // days ago".
                return (int) dayDiff + " days ago";

            }

        }

        // return date expressed in weeks
        else {

            // Future dates give a negative difference, which always ends here as "0 hours ago" or
            // a negative hour count.
            return (int) weekDiff + " weeks ago";

        }

    }

    /**
     * Calculates difference in milliseconds between current date and inputDate.
     * 
     * @param inputDate
     *            The input date.
     * @return The difference in milliseconds between server date and inputDate.
     */
    private long getDateMillisDifference(final Date inputDate) {

        // get today's date
        Calendar today = Calendar.getInstance();
        // Both instants are shifted by the zone offset at their own time, so the difference
        // corrects for daylight-saving changes between the two dates.
        long todayMillis = today.getTimeInMillis() + today.getTimeZone().getOffset(today.getTimeInMillis());

        // get old date set by input date
        Calendar oldDate = Calendar.getInstance();
        oldDate.setTime(inputDate);
        // Example: an entry from the winter with now in summer one hour ahead adds one hour less
        // to the old date, so the age grows by that hour.
        long oldDateMillis = oldDate.getTimeInMillis() + oldDate.getTimeZone().getOffset(oldDate.getTimeInMillis());

        // return difference between today and oldDateMillis in milliseconds
        return todayMillis - oldDateMillis;

    }

}
