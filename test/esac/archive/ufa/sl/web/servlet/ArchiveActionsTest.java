/*
 * Hosts the three archive servlets in one embedded Jetty ServletTester, each on its own path, with
 * the environment loaded before the tester starts, and sends real GET requests through a local
 * socket connector. The metadata tests query two resource classes and read the answer as raw JSON
 * text, as CSV lines or as a parsed VOTable DOM, while the data and login tests compare the whole
 * body. The tester and baseUrl are static fields shared by every test, so startServer must run
 * before the first test and stopServer after the last.
 */
package esac.archive.ufa.sl.web.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import esac.archive.absi.modules.cl.aio.servlet.DataActionServlet;
import esac.archive.absi.modules.cl.aio.servlet.LoginActionServlet;
import esac.archive.absi.modules.cl.aio.servlet.MetadataActionServlet;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.testing.ServletTester;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Metadata queries, data retrieval and login through the host servlets, the environment that
 * AbstractServletTest loads and the mock back end it names.
 */
public class ArchiveActionsTest extends AbstractServletTest {

    /**
     * Servlets and the connector are registered before tester.start(), and the environment is
     * loaded before it too, so it is in place before any servlet handles its first request.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        tester = new ServletTester();
        tester.setContextPath("/");
        tester.addServlet(MetadataActionServlet.class, "/metadata-action");
        tester.addServlet(DataActionServlet.class, "/data-action");
        tester.addServlet(LoginActionServlet.class, "/login-action");
        // Binds the connector to the local host and keeps the base URL that every request path is
        // appended to.
        baseUrl = tester.createSocketConnector(true);
        loadServerPropertiesFile();
        tester.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        tester.stop();
    }

    /**
     * The parameters are concatenated without URL encoding, so callers pass plain tokens such as
     * the class names and format names used below.
     */
    private String query(String resourceClass, String returnType) throws Exception {
        return this.sendHttpGet(baseUrl + "/metadata-action",
                "RESOURCE_CLASS=" + resourceClass + "&RETURN_TYPE=" + returnType);
    }

    /**
     * The builder reads bytes, so the answer is encoded as UTF-8 first; a body that is not
     * well-formed XML throws and fails the test.
     */
    private static Document parse(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * The back end answers two rows, so total is 2; each object starts with the identifier, then
     * the OID key, on lines indented by five spaces, and the last object closes with a newline and
     * the closing array and brace.
     */
    @Test
    public void jsonQueryAnswersTheMockRows() throws Exception {
        // JSON keys join entity and attribute with a double underscore, unlike the dotted CSV
        // header.
        String json = this.query("SWICS_MAIN_CS_EVENT", "JSON");

        assertTrue(json.startsWith("{\"total\":2,\"resourceClass\":\"SWICS_MAIN_CS_EVENT\",\"data\":[{"));
        assertTrue(json.contains("\"identifier\":44850,\n     \"SWICS_MAIN_CS_EVENT__SWICS_MAIN_CS_EVENT_OID\":44850,"));
        assertTrue(json.contains("\"identifier\":44851,"));
        assertTrue(json.contains("\"SWICS_MAIN_CS_EVENT__INSTRUMENT\":\"SWICS\","));
        assertTrue(json.contains("\"SWICS_MAIN_CS_EVENT__DENS_O6\":1.0}\n]}"));
    }

    /**
     * The class and format are sent in lower case, so the servlet must match both without regard
     * to case.
     */
    @Test
    public void csvQueryIgnoringCaseAnswersAHeaderAndTwoLines() throws Exception {
        String[] lines = this.query("swics_main_cs_event", "csv").split("\n");

        // A header plus two rows gives three lines; every value is quoted, numbers included.
        assertEquals(3, lines.length);
        assertTrue(lines[0].startsWith("\"SWICS_MAIN_CS_EVENT.SWICS_MAIN_CS_EVENT_OID\",\"SWICS_MAIN_CS_EVENT.INSTRUMENT\","));
        assertTrue(lines[1].startsWith("\"44850\",\"SWICS\",\"Heavy ion main charge states\","));
        assertTrue(lines[2].startsWith("\"44851\","));
    }

    /**
     * With one TD per FIELD in each row, the first cell of the first row is the OID 44850.
     */
    @Test
    public void voTableQueryAnswersTwoRows() throws Exception {
        Document votable = parse(this.query("SWICS_MAIN_CS_EVENT", "VOTABLE"));

        NodeList rows = votable.getElementsByTagName("TR");
        assertEquals(2, rows.getLength());
        assertEquals("44850", ((Element) rows.item(0)).getElementsByTagName("TD").item(0).getTextContent());
        // START_TIME is declared with its .longIndex field, and each row fills both.
        assertEquals(votable.getElementsByTagName("FIELD").getLength(),
                ((Element) rows.item(0)).getElementsByTagName("TD").getLength());
        // FIELD IDs carry the attribute name without the entity prefix.
        assertEquals("SWICS_MAIN_CS_EVENT_OID",
                ((Element) votable.getElementsByTagName("FIELD").item(0)).getAttribute("ID"));
    }

    /**
     * For a file class the first FIELD is the data link; the rows carry no file name, so that cell
     * stays empty while the second holds the OID, 44850 for i = 0 and 44851 for i = 1.
     */
    @Test
    public void fileResourceClassDeclaresDataLinkLeftEmptyForRowsWithoutFileName() throws Exception {
        Document votable = parse(this.query("UFA_FILE", "VOTABLE"));

        assertEquals("DATA_LINK", ((Element) votable.getElementsByTagName("FIELD").item(0)).getAttribute("ID"));
        NodeList rows = votable.getElementsByTagName("TR");
        assertEquals(2, rows.getLength());
        for (int i = 0; i < rows.getLength(); i++) {
            NodeList cells = ((Element) rows.item(i)).getElementsByTagName("TD");
            assertEquals("", cells.item(0).getTextContent());
            assertEquals(String.valueOf(44850 + i), cells.item(1).getTextContent());
        }
    }

    /**
     * An unsupported format or an unknown class gives an empty body, not an error document.
     */
    @Test
    public void unknownReturnTypeOrResourceClassLeavesTheBodyEmpty() throws Exception {
        assertEquals("", this.query("SWICS_MAIN_CS_EVENT", "FITS"));
        assertEquals("", this.query("NO_SUCH_CLASS", "JSON"));
    }

    @Test
    public void dataActionAnswersTheDataLocation() throws Exception {
        // The location is built from FILE_PATH and then FILE_NAME, and the body is that single
        // location followed by a newline.
        String answer = this.sendHttpGet(baseUrl + "/data-action",
                "PROTOCOL=HTTP&PRODUCT_TYPE=ALL&FILE_NAME=22000002.fts&FILE_PATH=1995");

        assertEquals("http://data.archive.example/ftp_public/junit95177/1995/22000002.fts\n", answer);
    }

    @Test
    public void loginActionAnswersTheUserName() throws Exception {
        // The whole body is the logged-in user's name, with no newline.
        assertEquals("alice", this.sendHttpGet(baseUrl + "/login-action", "USERNAME=alice&PASSWORD=secret"));
    }

}
