// Stand-in for the archive framework's VOTABLE writer (esac.archive.absi is served by no registry).
package esac.archive.absi.modules.cl.aio.util;

import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

import java.io.PrintWriter;

/**
 * Writes the elements of a VOTable document, each chosen by its number.
 */
public class VOTABLE {

    /** The element each number writes; null where a number names none. */
    private static final String[] ELEMENTS = {"VOTABLE", "/VOTABLE", "RESOURCE", "/RESOURCE",
        "DATA", "TABLEDATA", null, null, "TABLE", "/TABLE", "TR", "/TR", "TD", "/TD", null, null,
        null, null, null, "/DATA", "/TABLEDATA"};

    /** The writer of the document. */
    private final PrintWriter printWriter;

    /**
     * @param printWriter
     *            The writer of the document.
     */
    public VOTABLE(PrintWriter printWriter) {
        this.printWriter = printWriter;
    }

    /**
     * @return The FIELD attributes that declare values of the given type.
     */
    public static String getDataTypeFromLiteralType(LiteralType literalType) {
        switch (literalType) {
            case INTEGER:
                return "datatype=\"int\"";
            case DOUBLE:
                return "datatype=\"double\"";
            case BOOLEAN:
                return "datatype=\"boolean\"";
            default:
                return "datatype=\"char\" arraysize=\"*\"";
        }
    }

    /**
     * Writes the XML declaration.
     */
    public void DTD() {
        this.printWriter.print("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    }

    /**
     * Writes the element of the given number, with no attributes.
     */
    public void add(int element) {
        this.add(element, null);
    }

    /**
     * Writes the element of the given number with the given attributes.
     */
    public void add(int element, String attributes) {
        this.printWriter.print("<" + ELEMENTS[element] + (attributes == null ? "" : " " + attributes) + ">");
    }

    public void DESCRIPTION(String text) {
        this.printWriter.print("<DESCRIPTION>" + escape(text) + "</DESCRIPTION>");
    }

    public void INFO(String name, String value) {
        this.printWriter.print("<INFO name=\"" + escape(name) + "\" value=\"" + escape(value) + "\"/>");
    }

    /**
     * Writes a link as the text of a cell.
     */
    public void ACREF(String url) {
        this.printWriter.print(escape(url));
    }

    /**
     * @return The text with the XML special characters escaped.
     */
    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

}
