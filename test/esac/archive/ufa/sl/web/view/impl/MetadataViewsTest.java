/*
 * Drives the four metadata views directly as a library, each writing into a StringWriter whose
 * text is then checked, with no servlet involved. Rows come from the UFA_FILE entity: the primary
 * attribute holds the given file name and the order-by attribute holds 1995, which the JSON test
 * shows as FILE_NAME and FILE_PATH. Each view must be built on a fresh writer() just before
 * write() sets the streamed flag and the three link templates and calls view.write(). The
 * environment is loaded once for the class and supplies the server URL that the VOTable and HTML
 * views put in front of each link.
 */
package esac.archive.ufa.sl.web.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.modules.cl.aio.util.EnvironmentDefs;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ufa.common.entitymodel.UfaModel;
import esac.archive.ufa.sl.web.view.MetadataView;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The views as a library, on UFA_FILE rows that carry FILE_NAME and FILE_PATH.
 */
public class MetadataViewsTest {

    /** The retrieve link that UFAMetadataDisplay sets for file resource classes. */
    private static final String RETRIEVE_URL =
            "data-action?PROTOCOL=HTTP&PRODUCT_TYPE=ALL&FILE_NAME=@FILE_NAME@&FILE_PATH=@FILE_PATH@";

    private static final String POSTCARD_URL = "postcard-action?FILE=@UFA_FILE.FILE_NAME@";

    private static final String DETAILS_URL = "details-action?PATH=@UFA_FILE.FILE_PATH@";

    /**
     * Passed to every view as its oid and id keys; the JSON test expects the identifier to be the
     * file name.
     */
    private static final String OID_KEY = "UFA_FILE.FILE_NAME";

    private static final String ID_KEY = "UFA_FILE.FILE_PATH";

    /**
     * Replaced by each writer() call, so write() returns only what the view built on the latest
     * writer wrote.
     */
    private StringWriter out;

    @BeforeClass
    public static void loadEnvironment() throws Exception {
        // The path is relative to the working folder, so the tests must run from the project root.
        EnvironmentDefs.load("test/esac/archive/ufa/sl/web/service/mock/environmentDefsMock.xml");
    }

    /**
     * @return page `page` of a result of countItems rows, holding one row a file name.
     */
    @SuppressWarnings("unchecked")
    private static ResultBean rows(int countItems, int page, String... fileNames) {
        IEntity file = UfaModel.getInstance().getEntity("UFA_FILE");
        ResultBean resultBean = new ResultBean();
        for (String fileName : fileNames) {
            ResultBeanItem item = new ResultBeanItem();
            // The item's map is raw, so these puts are unchecked, hence the suppression on the
            // method.
            item.getAttributes().put(file.getPrimaryAttribute(), fileName);
            item.getAttributes().put(file.getOrderByAttribute(), "1995");
            resultBean.addItem(item);
        }
        // With two rows to a page, rows(4, 1) is a first page and rows(4, 2) is the last, since
        // min(2 * 2, 4) = 4 equals the count; rows(0, 1) is an empty first page.
        resultBean.setPaginationRB(new PaginationRB(countItems, page, 2));
        return resultBean;
    }

    private PrintWriter writer() {
        this.out = new StringWriter();
        return new PrintWriter(this.out);
    }

    /**
     * Setters run before write(), and the whole buffer is returned, so one writer must serve only
     * one view.
     */
    private String write(MetadataView view, boolean streamed) throws Exception {
        view.setStreamedFormat(streamed);
        view.setRetrieveURL(RETRIEVE_URL);
        view.setPostcardURL(POSTCARD_URL);
        view.setDetailsURL(DETAILS_URL);
        view.write();
        return this.out.toString();
    }

    private static Element parse(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
    }

    /**
     * Checks the cells of a VOTable's first row: the three links behind PRODSERVERURL, then the
     * values, a field declared for each.
     */
    private static void assertLinkedCells(String votable) throws Exception {
        // The HTML view's output is also parsed as XML with FIELD, TR and TD elements, so the same
        // checks hold for both views.
        Element document = parse(votable);
        assertEquals("DATA_LINK", ((Element) document.getElementsByTagName("FIELD").item(0)).getAttribute("ID"));
        NodeList cells = ((Element) document.getElementsByTagName("TR").item(0)).getElementsByTagName("TD");
        // One cell for each declared field, the three link fields included.
        assertEquals(document.getElementsByTagName("FIELD").getLength(), cells.getLength());
        // Links are the templates filled from the row and prefixed with the environment's server
        // URL.
        assertEquals("http://localhost:8080/data-action?PROTOCOL=HTTP&PRODUCT_TYPE=ALL&FILE_NAME=a.fts&FILE_PATH=1995",
                cells.item(0).getTextContent());
        assertEquals("http://localhost:8080/postcard-action?FILE=a.fts", cells.item(1).getTextContent());
        assertEquals("http://localhost:8080/details-action?PATH=1995", cells.item(2).getTextContent());
        // The fourth cell is the first value after the three links.
        assertEquals("a.fts", cells.item(3).getTextContent());
    }

    @Test
    public void voTableAndHtmlViewsFillTheLinksBehindTheServerUrl() throws Exception {
        // Both views get the same two rows and must give the same first-row cells.
        assertLinkedCells(this.write(new VoTableView(this.writer(), rows(2, 1, "a.fts", "b.fts"), OID_KEY, ID_KEY), false));
        assertLinkedCells(this.write(new HtmlView(this.writer(), rows(2, 1, "a.fts", "b.fts"), OID_KEY, ID_KEY), false));
    }

    @Test
    public void voTableAndHtmlViewsStayWellFormedWithNoRowsOrMarkupInAValue() throws Exception {
        assertEquals(0, parse(this.write(new VoTableView(this.writer(), rows(0, 1), OID_KEY, ID_KEY), false))
                .getElementsByTagName("TR").getLength());
        assertEquals(0, parse(this.write(new HtmlView(this.writer(), rows(0, 1), OID_KEY, ID_KEY), false))
                .getElementsByTagName("TR").getLength());
        // Markup characters in a value must be escaped so the document parses and the text reads
        // back unchanged.
        assertEquals("<a&b>.fts", parse(this.write(new VoTableView(this.writer(), rows(1, 1, "<a&b>.fts"), OID_KEY, ID_KEY), false))
                .getElementsByTagName("TD").item(3).getTextContent());
        assertEquals("<a&b>.fts", parse(this.write(new HtmlView(this.writer(), rows(1, 1, "<a&b>.fts"), OID_KEY, ID_KEY), false))
                .getElementsByTagName("TD").item(3).getTextContent());
    }

    @Test
    public void jsonViewFillsTheLinksOrAnswersTheEmptyDocument() throws Exception {
        String json = this.write(new JsonView(this.writer(), rows(1, 1, "a.fts"), OID_KEY, ID_KEY, "UFA_FILE"), false);

        // JSON links are the filled templates without the server URL prefix, listed after the
        // row's values.
        assertEquals("{\"total\":1,\"resourceClass\":\"UFA_FILE\",\"data\":[{\n"
                + "     \"identifier\":\"a.fts\",\n"
                + "     \"UFA_FILE__FILE_NAME\":\"a.fts\",\n"
                + "     \"UFA_FILE__FILE_PATH\":\"1995\",\n"
                + "     \"dataAccessReference\":\"data-action?PROTOCOL=HTTP&PRODUCT_TYPE=ALL&FILE_NAME=a.fts&FILE_PATH=1995\",\n"
                + "     \"quickLook\":\"postcard-action?FILE=a.fts\",\n"
                + "     \"navigationLink\":\"details-action?PATH=1995\"}\n"
                + "]}", json);

        // An empty result gives a document with total 0 and no resourceClass.
        assertEquals("{\"total\":0,\"data\":[]}",
                this.write(new JsonView(this.writer(), rows(0, 1), OID_KEY, ID_KEY, "UFA_FILE"), false));
    }

    @Test
    public void streamedPageAfterTheFirstWritesNoHeaderAndOnlyTheLastClosesTheDocument() throws Exception {
        // Page 1 of 4 rows writes the declaration and fields but leaves the document open; page 2,
        // the last, writes only rows and closes it.
        String first = this.write(new VoTableView(this.writer(), rows(4, 1, "a.fts", "b.fts"), OID_KEY, ID_KEY), true);
        String last = this.write(new VoTableView(this.writer(), rows(4, 2, "c.fts", "d.fts"), OID_KEY, ID_KEY), true);
        assertTrue(first.startsWith("<?xml") && first.contains("<FIELD") && !first.contains("</VOTABLE>"));
        assertTrue(last.startsWith("<TR>") && !last.contains("<FIELD") && last.endsWith("</VOTABLE>"));

        first = this.write(new HtmlView(this.writer(), rows(4, 1, "a.fts", "b.fts"), OID_KEY, ID_KEY), true);
        last = this.write(new HtmlView(this.writer(), rows(4, 2, "c.fts", "d.fts"), OID_KEY, ID_KEY), true);
        assertTrue(first.startsWith("<?xml") && !first.contains("</VOTABLE>"));
        assertTrue(last.startsWith("<TR>") && last.endsWith("</VOTABLE>"));

        first = this.write(new JsonView(this.writer(), rows(4, 1, "a.fts", "b.fts"), OID_KEY, ID_KEY, "UFA_FILE"), true);
        last = this.write(new JsonView(this.writer(), rows(4, 2, "c.fts", "d.fts"), OID_KEY, ID_KEY, "UFA_FILE"), true);
        // The first JSON page ends with a comma after its last object so the next page's objects
        // continue the same array.
        assertTrue(first.startsWith("{\"total\":4,") && first.endsWith("},\n"));
        assertTrue(last.startsWith("{\n") && last.endsWith("]}"));

        first = this.write(new CsvView(this.writer(), rows(4, 1, "a.fts", "b.fts"), OID_KEY, ID_KEY), true);
        last = this.write(new CsvView(this.writer(), rows(4, 2, "c.fts", "d.fts"), OID_KEY, ID_KEY), true);
        // The CSV header appears only on the first page; later pages carry rows alone.
        assertEquals("\"UFA_FILE.FILE_NAME\",\"UFA_FILE.FILE_PATH\"\n\"a.fts\",\"1995\"\n\"b.fts\",\"1995\"\n", first);
        assertEquals("\"c.fts\",\"1995\"\n\"d.fts\",\"1995\"\n", last);
        assertFalse(last.contains("UFA_FILE"));
    }

}
