// Stand-in for the archive framework's ResultBean (esac.archive.absi is served by no registry).
package esac.archive.absi.modules.common.resultbean;

import esac.archive.absi.interfaces.common.resultbean.IPaginationRB;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a query result: its rows in the order they were added, and its pagination.
 */
public class ResultBean implements IResultBean {

    /** The rows of this page. */
    private final List<IResultBeanItem> items = new ArrayList<IResultBeanItem>();

    /** Index of the next row that nextItem() gives. */
    private int nextIndex = 0;

    /** The place of this page within the whole result. */
    private IPaginationRB paginationRB;

    /**
     * Adds a row at the end of this page.
     */
    public void addItem(IResultBeanItem item) {
        this.items.add(item);
    }

    public void setPaginationRB(IPaginationRB paginationRB) {
        this.paginationRB = paginationRB;
    }

    @Override
    public int size() {
        return this.items.size();
    }

    @Override
    public IPaginationRB getPaginationRB() {
        return this.paginationRB;
    }

    @Override
    public List<IResultBeanItem> getResultBeanItems() {
        return this.items;
    }

    @Override
    public boolean hasNextItem() {
        return this.nextIndex < this.items.size();
    }

    @Override
    public IResultBeanItem nextItem() {
        return this.items.get(this.nextIndex++);
    }

}
