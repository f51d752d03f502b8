package esac.archive.ufa.common.model.transferobjects;

/**
 * An expanded UFA data file, as ingested with its events.
 */
public class ExpandedDataFileTO {
}
