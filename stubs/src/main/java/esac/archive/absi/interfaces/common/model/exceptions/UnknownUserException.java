// Stand-in for the archive framework's UnknownUserException (esac.archive.absi is served by no registry).
package esac.archive.absi.interfaces.common.model.exceptions;

/**
 * Thrown when the user is not known to the archive.
 */
public class UnknownUserException extends Exception {
}
