// Stand-in for the archive framework's PaginationRB (esac.archive.absi is served by no registry).
package esac.archive.absi.modules.common.resultbean;

import esac.archive.absi.interfaces.common.resultbean.IPaginationRB;

/**
 * The place of a result's page within the whole result.
 */
public class PaginationRB implements IPaginationRB {

    /** Number of rows in the whole result. */
    private final int countItems;

    /** Number of this page, from 1. */
    private final int page;

    /** Number of rows a page. */
    private final int pageSize;

    /**
     * @param countItems
     *            Number of rows in the whole result.
     * @param page
     *            Number of this page, from 1.
     * @param pageSize
     *            Number of rows a page.
     */
    public PaginationRB(int countItems, int page, int pageSize) {
        this.countItems = countItems;
        this.page = page;
        this.pageSize = pageSize;
    }

    public int getCountItems() {
        return this.countItems;
    }

    public int getPage() {
        return this.page;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    /**
     * @return The number of the last row on this page, from 1.
     */
    public int lastElement() {
        return Math.min(this.page * this.pageSize, this.countItems);
    }

}
