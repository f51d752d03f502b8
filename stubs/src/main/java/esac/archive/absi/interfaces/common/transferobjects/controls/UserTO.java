// Stand-in for the archive framework's UserTO (esac.archive.absi is served by no registry).
package esac.archive.absi.interfaces.common.transferobjects.controls;

/**
 * The credentials of an archive user.
 */
public class UserTO {

    /** The user's name. */
    private final String userName;

    /** The user's password. */
    private final String password;

    /**
     * @param userName
     *            The user's name.
     * @param password
     *            The user's password.
     */
    public UserTO(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    /**
     * @return The user's name.
     */
    public String getUserName() {
        return this.userName;
    }

}
