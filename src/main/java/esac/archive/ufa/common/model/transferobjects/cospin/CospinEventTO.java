package esac.archive.ufa.common.model.transferobjects.cospin;

/**
 * A COSPIN event, as ingested.
 */
public class CospinEventTO {
}
