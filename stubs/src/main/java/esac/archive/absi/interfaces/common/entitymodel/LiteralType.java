// Stand-in for the archive framework's LiteralType (esac.archive.absi is served by no registry).
package esac.archive.absi.interfaces.common.entitymodel;

/**
 * The type of an attribute's values.
 */
public enum LiteralType {
    STRING, DATE, BOOLEAN, INTEGER, DOUBLE
}
