// Stand-in for the archive framework's AuthorizationException (esac.archive.absi is served by no registry).
package esac.archive.absi.interfaces.common.model.exceptions;

/**
 * Thrown when the user may not do what was asked.
 */
public class AuthorizationException extends Exception {
}
