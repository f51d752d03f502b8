// Stand-in for the archive framework's ResultBeanItem (esac.archive.absi is served by no registry).
package esac.archive.absi.modules.common.resultbean;

import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One row of a query result: its values keyed by their Attribute, in the order they were put.
 */
public class ResultBeanItem implements IResultBeanItem {

    /** The row's values by attribute. */
    private final Map<Object, Object> attributes = new LinkedHashMap<Object, Object>();

    /**
     * @return The row's values keyed by their Attribute, in insertion order (a raw map, as the
     *         views read it).
     */
    @SuppressWarnings("rawtypes")
    public Map getAttributes() {
        return this.attributes;
    }

}
