// Stand-in for the archive framework's RemoteServiceException (esac.archive.absi is served by no registry).
package esac.archive.absi.interfaces.common.model.exceptions;

/**
 * Thrown when the archive server failed to serve the request.
 */
public class RemoteServiceException extends Exception {
}
