// Stand-in for the archive framework's QueryBean (esac.archive.absi is served by no registry).
package esac.archive.absi.modules.common.querybean;

/**
 * A metadata query sent to the query manager.
 */
public class QueryBean {
}
