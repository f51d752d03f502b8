// Stand-in for the archive framework's Attribute (esac.archive.absi is served by no registry).
package esac.archive.absi.interfaces.common.entitymodel;

/**
 * An attribute of an entity: its name, the entity it belongs to and the type of its values.
 */
public class Attribute {

    /** Name of the entity the attribute belongs to. */
    private final String entityName;

    /** Name of the attribute within its entity. */
    private final String attributeName;

    /** Type of the attribute's values. */
    private final LiteralType literalType;

    /**
     * @param entityName
     *            Name of the entity the attribute belongs to.
     * @param attributeName
     *            Name of the attribute within its entity.
     * @param literalType
     *            Type of the attribute's values.
     */
    public Attribute(String entityName, String attributeName, LiteralType literalType) {
        this.entityName = entityName;
        this.attributeName = attributeName;
        this.literalType = literalType;
    }

    /**
     * @return The name qualified by the entity, as ENTITY.ATTRIBUTE.
     */
    public String getCompleteName() {
        return this.entityName + "." + this.attributeName;
    }

    /**
     * @return The name of the attribute within its entity.
     */
    public String getAttributeName() {
        return this.attributeName;
    }

    /**
     * @return The type of the attribute's values.
     */
    public LiteralType getLiteralType() {
        return this.literalType;
    }

}
