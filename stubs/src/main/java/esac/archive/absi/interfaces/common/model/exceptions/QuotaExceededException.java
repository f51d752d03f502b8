// Stand-in for the archive framework's QuotaExceededException (esac.archive.absi is served by no registry).
package esac.archive.absi.interfaces.common.model.exceptions;

/**
 * Thrown when the request is past the user's quota.
 */
public class QuotaExceededException extends Exception {
}
