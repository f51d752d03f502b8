package esac.archive.ufa.common.model.transferobjects;

/**
 * A UFA data file, as ingested with its events.
 */
public class DataFileTO {
}
