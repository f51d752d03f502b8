// Stand-in for the archive framework's InvalidPasswordException (esac.archive.absi is served by no registry).
package esac.archive.absi.interfaces.common.model.exceptions;

/**
 * Thrown when the password does not match the user.
 */
public class InvalidPasswordException extends Exception {
}
