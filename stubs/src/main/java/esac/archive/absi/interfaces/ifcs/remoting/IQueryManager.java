// Stand-in for the archive framework's query-manager interface (esac.archive.absi is served by no registry).
package esac.archive.absi.interfaces.ifcs.remoting;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.InvalidPasswordException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.QueryBean;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The archive server's query manager: what the host servlets call on it.
 */
public interface IQueryManager extends Remote {

    /**
     * Runs a metadata query for a user.
     */
    IResultBean doExecuteQuery(QueryBean queryBean, UserTO userTO)
            throws RemoteException, RemoteServiceException, AuthorizationException;

    /**
     * Checks a user's credentials and returns the user as the archive knows it.
     */
    UserTO doLogin(UserTO userTO)
            throws InvalidPasswordException, UnknownUserException, RemoteException;

}
