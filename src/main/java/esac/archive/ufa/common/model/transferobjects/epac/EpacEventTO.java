package esac.archive.ufa.common.model.transferobjects.epac;

/**
 * An EPAC event, as ingested.
 */
public class EpacEventTO {
}
