package esac.archive.ufa.common.model.transferobjects.grb;

/**
 * A GRB real-time event, as ingested.
 */
public class GrbRealTimeEventTO {
}
