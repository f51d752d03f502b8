// Stand-in for the archive framework's IEntity (esac.archive.absi is served by no registry).
package esac.archive.absi.interfaces.common.entitymodel;

/**
 * An entity of an archive's model, the target of a resource class.
 */
public interface IEntity {

    /**
     * @return The attribute that identifies a row.
     */
    Attribute getPrimaryAttribute();

    /**
     * @return The attribute that rows are ordered by.
     */
    Attribute getOrderByAttribute();

}
