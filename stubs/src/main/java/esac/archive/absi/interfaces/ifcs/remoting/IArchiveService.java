// Stand-in for the archive framework's IArchiveService (esac.archive.absi is served by no registry).
package esac.archive.absi.interfaces.ifcs.remoting;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The archive server, as the web layer reaches it: its query manager and its data distribution.
 */
public interface IArchiveService extends Remote {

    /**
     * @return The query manager, which runs queries and logs users in.
     */
    IQueryManager getQueryManager() throws RemoteException;

    /**
     * @return The data distribution, which hands out the archive's files.
     */
    IDataDistribution getDataDistribution() throws RemoteException;

}
