package esac.archive.ufa.sl.web.servlet;

import java.lang.reflect.Field;

import junit.framework.AssertionFailedError;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.log4j.Logger;
import org.mortbay.jetty.servlet.Context;
import org.mortbay.jetty.testing.ServletTester;

/**
 * Base class with helpers for performing servlet tests
 * against a jetty container.
 */
public class AbstractServletTest {

    /** Logger instance. */
    private static Logger logger = Logger.getLogger(AbstractServletTest.class);

    /** Container instance. */
    protected static ServletTester tester;

    /** Base context URL. */
    protected static String baseUrl;

    /** Context-param name. */
    private static final String ATTRIBUTE_FILE_NAME = "jsp.properties";

    /** Context-param value. */
    private static final String ATTRIBUTE_FILE_LOCATION = System.getProperty("user.dir") + "/test/" +
                                                           "esac/archive/ufa/sl/web/service/mock/environmentDefsMock.xml";

    /**
     * Auxiliary method for loading the properties file
     * corresponding to the container.
     */
    protected static void loadServerPropertiesFile()
                                                    throws NoSuchFieldException,
                                                    IllegalArgumentException,
                                                    IllegalAccessException {

        // log info
        logger.info("Into AbstractServletTest.loadServerPropertiesFile()");

        // ServletTester exposes no accessor for its context here, so the private "_context" field
        // is read by reflection; renaming that field in jetty makes this throw
        // NoSuchFieldException.
        Field f = ServletTester.class.getDeclaredField("_context");
        f.setAccessible(true);
        // Reads the field from the shared static tester, so tester must already be created before
        // this is called or f.get fails.
        Context con = (Context) f.get(tester);
        // The init param is put straight into the context's map, so it only reaches servlets that
        // read init params after this call; run it before the tester starts.
        con.getInitParams().put(ATTRIBUTE_FILE_NAME, ATTRIBUTE_FILE_LOCATION);

        // log info
        logger.info("Loading <context-param>...");
        logger.info("<param-name>" + ATTRIBUTE_FILE_NAME + "</param-name>");
        logger.info("<param-value>" + ATTRIBUTE_FILE_LOCATION
                + "</param-value>");
        logger.info("End of AbstractServletTest.loadServerPropertiesFile()");

    }

    /**
     * Sends an http post request using method 'post' and returns the results.
     * 
     * @param url
     *            The url address to send the request to.
     * @param queryString
     *            The query string with the parameters.
     * @return The results object as String.
     * @throws Exception
     *             If any error occurs.
     */
    public final String sendHttpPost(String url, String queryString)
                                                                    throws Exception {
        // log info
        logger.info("Into AbstractServletTest.sendHttpPost(" + url + "?"
                + queryString + ")");

        // init output
        String result = null;

        // do request
        try {

            // create HttpClient instance
            logger.debug("Creating HttpClient...");
            // A new client per call keeps no cookies or session between requests, so each request
            // is independent.
            HttpClient client = new HttpClient();

            // create PostMethod with the given url
            logger.debug("Creating PostMethod...");
            PostMethod post = new PostMethod(url);

            // add query string
            logger.debug("Initializing query string...");
            // The parameters go in the URL query string, not the POST body, so servlets reading
            // the body will see nothing.
            post.setQueryString(queryString);

            // execute request
            logger.debug("Executing post method...");
            client.executeMethod(post);

            // grab the response as string
            logger.debug("Retrieving post response...");
            // The body is read before the connection is released; reversing these two steps would
            // lose the response.
            result = post.getResponseBodyAsString();

            // release the connection
            logger.debug("Releasing post connection...");
            // Release is skipped when an exception is thrown above, so a failed request leaves its
            // connection unreleased.
            post.releaseConnection();

        } catch (Exception e) {
            // Any failure, including a bad URL, is rewrapped with the url and query string so the
            // failing test shows what was sent.
            throw new Exception("Post request: url [" + url
                    + "], queryString [" + queryString + "] failed", e);
        }

        // The POST result is not checked for "HTTP ERROR", unlike sendHttpGet, so error pages come
        // back as normal results.
        return result;

    }

    /**
     * Sends an http get request using method 'get' and returns the results.
     * 
     * @param url
     *            The url address to send the request to.
     * @param queryString
     *            The query string with the parameters.
     * @return The results object as String.
     * @throws Exception
     *             If any error occurs.
     */
    public final String sendHttpGet(String url, String queryString)
                                                                   throws Exception {
        // log info
        logger.info("Into AbstractServletTest.sendHttpGet(" + url + "?"
                + queryString + ")");

        // init output
        String result = null;

        // do request
        try {

            // create HttpClient instance
            logger.debug("Creating HttpClient...");
            HttpClient client = new HttpClient();

            // create GetMethod with the given url
            logger.debug("Creating GetMethod...");
            GetMethod get = new GetMethod(url);

            // add query string
            logger.debug("Initializing query string...");
            get.setQueryString(queryString);

            // execute request
            logger.debug("Executing get method...");
            client.executeMethod(get);

            // grab the response as string
            logger.debug("Retrieving get response...");
            result = get.getResponseBodyAsString();

            // release the connection
            logger.debug("Releasing get connection...");
            get.releaseConnection();

        } catch (Exception e) {
            throw new Exception("Get request: url [" + url + "], queryString ["
                    + queryString + "] failed", e);
        }

        // if result contains errors ...
        if (this.htmlContainsErrors(result)) {
            logger.error("Result HTML contains errors!");
            // Fails the calling test directly when the container served its error page instead of
            // a result.
            throw new AssertionFailedError();
        }

        // log info
        logger.info("End of AbstractServletTest.sendHttpGet()");

        return result;

    }

    /**
     * Checks if HTML contains errors.
     * 
     * @param inputHtml
     *            The input HTML.
     * @return True if HTML contains errors, false otherwise.
     */
    protected final boolean htmlContainsErrors(String inputHtml) {

        // Matches jetty's default error page text anywhere in the body; a null input throws
        // NullPointerException.
        if (inputHtml.indexOf("HTTP ERROR") >= 0) {
            return true;
        } else {
            return false;
        }

    }

}
