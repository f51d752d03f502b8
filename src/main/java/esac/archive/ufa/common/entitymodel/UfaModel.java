package esac.archive.ufa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

import java.util.HashMap;
import java.util.Map;

/**
 * The UFA entity model: the entity of each resource class, and the attributes of its rows.
 */
public final class UfaModel {

    /** Entity of the SWICS main charge-state events. */
    private static final String SWICS_MAIN_CS_EVENT = "SWICS_MAIN_CS_EVENT";

    /**
     * Attributes of the SWICS_MAIN_CS_EVENT entity. The OID identifies a row, and START_TIME
     * orders the rows.
     */
    public static final Attribute SWICS_MAIN_CS_EVENT_OID = new Attribute(SWICS_MAIN_CS_EVENT, "SWICS_MAIN_CS_EVENT_OID", LiteralType.INTEGER);
    public static final Attribute INSTRUMENT = new Attribute(SWICS_MAIN_CS_EVENT, "INSTRUMENT", LiteralType.STRING);
    public static final Attribute OBSERVING_MODE = new Attribute(SWICS_MAIN_CS_EVENT, "OBSERVING_MODE", LiteralType.STRING);
    public static final Attribute START_TIME = new Attribute(SWICS_MAIN_CS_EVENT, "START_TIME", LiteralType.DATE);
    public static final Attribute DENS_ALPHA = new Attribute(SWICS_MAIN_CS_EVENT, "DENS_ALPHA", LiteralType.DOUBLE);
    public static final Attribute VEL_ALPHA = new Attribute(SWICS_MAIN_CS_EVENT, "VEL_ALPHA", LiteralType.DOUBLE);
    public static final Attribute TEMP_ALPHA = new Attribute(SWICS_MAIN_CS_EVENT, "TEMP_ALPHA", LiteralType.DOUBLE);
    public static final Attribute DENS_C6 = new Attribute(SWICS_MAIN_CS_EVENT, "DENS_C6", LiteralType.DOUBLE);
    public static final Attribute VEL_C6 = new Attribute(SWICS_MAIN_CS_EVENT, "VEL_C6", LiteralType.DOUBLE);
    public static final Attribute TEMP_C6 = new Attribute(SWICS_MAIN_CS_EVENT, "TEMP_C6", LiteralType.DOUBLE);
    public static final Attribute DENS_O6 = new Attribute(SWICS_MAIN_CS_EVENT, "DENS_O6", LiteralType.DOUBLE);

    /** The one model. */
    private static final UfaModel INSTANCE = new UfaModel();

    /** Entities by their name, the upper-case resource class. */
    private final Map<String, IEntity> entities = new HashMap<String, IEntity>();

    /**
     * This runs during class initialisation, when INSTANCE is created. The Attribute constants are
     * declared above INSTANCE, so they are already set here. If they were declared below it, they
     * would still be null and the entity would keep nulls.
     */
    private UfaModel() {
        // SWICS main events are identified by their OID and ordered by START_TIME.
        this.addEntity(SWICS_MAIN_CS_EVENT, SWICS_MAIN_CS_EVENT_OID, START_TIME);
        // File entities are identified by the file's name and ordered by its path.
        for (String file : new String[] {"UFA_FILE", "PLOT_FILE", "DATA_FILE", "EXPANDED_DATA_FILE"}) {
            // Each file entity gets its own FILE_NAME and FILE_PATH attributes, bound to that
            // entity's name rather than shared.
            this.addEntity(file, new Attribute(file, "FILE_NAME", LiteralType.STRING),
                    new Attribute(file, "FILE_PATH", LiteralType.STRING));
        }
    }

    /**
     * @return the UFA model.
     */
    public static UfaModel getInstance() {
        return INSTANCE;
    }

    /**
     * @return the entity of the given upper-case resource class, or null when the model has none.
     */
    public IEntity getEntity(String name) {
        // Keys are case-sensitive, so a lower-case name gives null. The map is filled only in the
        // constructor and never changed afterwards.
        return this.entities.get(name);
    }

    /**
     * A second call with the same name would replace the earlier entity.
     */
    private void addEntity(String name, final Attribute primaryAttribute, final Attribute orderByAttribute) {
        this.entities.put(name, new IEntity() {

            @Override
            public Attribute getPrimaryAttribute() {
                return primaryAttribute;
            }

            @Override
            public Attribute getOrderByAttribute() {
                return orderByAttribute;
            }
        });
    }

}
