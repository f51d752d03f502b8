// Stand-in for the archive framework's IResultBean (esac.archive.absi is served by no registry).
package esac.archive.absi.interfaces.common.resultbean;

import java.util.List;

/**
 * A page of a query result: its rows, read as a list or one after another, and its pagination.
 */
public interface IResultBean {

    /**
     * @return The number of rows on this page.
     */
    int size();

    /**
     * @return The place of this page within the whole result.
     */
    IPaginationRB getPaginationRB();

    /**
     * @return The rows of this page.
     */
    List<IResultBeanItem> getResultBeanItems();

    /**
     * @return True while a row has not been read by {@link #nextItem()}.
     */
    boolean hasNextItem();

    /**
     * @return The next row not read yet.
     */
    IResultBeanItem nextItem();

}
