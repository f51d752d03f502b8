// Stand-in for the archive framework's IResultBeanItem (esac.archive.absi is served by no registry).
package esac.archive.absi.interfaces.common.resultbean;

/**
 * One row of a query result.
 */
public interface IResultBeanItem {
}
