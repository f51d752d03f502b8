package esac.archive.ufa.common.model.transferobjects;

/**
 * A UFA file, as ingested.
 */
public class UfaFileTO {
}
