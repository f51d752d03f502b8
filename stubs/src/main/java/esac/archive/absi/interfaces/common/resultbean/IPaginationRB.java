// Stand-in for the archive framework's IPaginationRB (esac.archive.absi is served by no registry).
package esac.archive.absi.interfaces.common.resultbean;

/**
 * The place of a result's page within the whole result.
 */
public interface IPaginationRB {
}
