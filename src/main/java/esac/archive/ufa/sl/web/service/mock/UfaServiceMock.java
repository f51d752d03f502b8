package esac.archive.ufa.sl.web.service.mock;

import esac.archive.absi.interfaces.ifcs.remoting.IArchiveService;
import esac.archive.ufa.ifsd.model.actions.IDataDistributionUfa;
import esac.archive.ufa.ifsd.model.actions.IQueryManagerUfa;

/**
 * Mock UFA archive server for tests: its query manager and data distribution are the mocks.
 */
public final class UfaServiceMock implements IArchiveService {

    /** The one mock server. */
    private static final UfaServiceMock INSTANCE = new UfaServiceMock();

    /**
     * Both are created once, with the single INSTANCE, so every caller of getInstance shares the
     * same two mocks.
     */
    private final IQueryManagerUfa queryManager = new QueryManagerUfaMockImpl();

    private final IDataDistributionUfa dataDistribution = new DataDistributionUfaMockImpl();

    private UfaServiceMock() {
    }

    /**
     * @return the one mock archive service.
     */
    public static IArchiveService getInstance() {
	return INSTANCE;
    }

    /**
     * This narrows the return type to IQueryManagerUfa and drops the RemoteException of the
     * interface.
     */
    @Override
    public IQueryManagerUfa getQueryManager() {
	return this.queryManager;
    }

    @Override
    public IDataDistributionUfa getDataDistribution() {
	return this.dataDistribution;
    }

}
