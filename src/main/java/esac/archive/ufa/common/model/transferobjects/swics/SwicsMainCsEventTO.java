/*
 * Fills one result row for the SWICS_MAIN_CS_EVENT entity. Each typed setter hands its value to
 * the private put helper, keyed by the matching static Attribute of UfaModel, and put stores it in
 * the attribute collection inherited from ResultBeanItem. The setters share no state but that
 * collection, so they may be called in any order.
 */
package esac.archive.ufa.common.model.transferobjects.swics;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.ufa.common.entitymodel.UfaModel;

import java.util.Date;

/**
 * A SWICS main charge-state event as a query result row: each setter puts its value under its
 * SWICS_MAIN_CS_EVENT attribute.
 */
public class SwicsMainCsEventTO extends ResultBeanItem {

    /**
     * The oid goes under the attribute that UfaModel registers as the primary attribute of
     * SWICS_MAIN_CS_EVENT, so it is the value that identifies this row.
     */
    public void setSwicsMainCsEventOid(Integer swicsMainCsEventOid) {
        this.put(UfaModel.SWICS_MAIN_CS_EVENT_OID, swicsMainCsEventOid);
    }

    public void setInstrument(String instrument) {
        this.put(UfaModel.INSTRUMENT, instrument);
    }

    public void setObservingMode(String observingMode) {
        this.put(UfaModel.OBSERVING_MODE, observingMode);
    }

    /**
     * UfaModel registers START_TIME as the order-by attribute of SWICS_MAIN_CS_EVENT, so this is
     * the value the rows are ordered by.
     */
    public void setStartTime(Date startTime) {
        this.put(UfaModel.START_TIME, startTime);
    }

    public void setDensAlpha(Double densAlpha) {
        this.put(UfaModel.DENS_ALPHA, densAlpha);
    }

    public void setVelAlpha(Double velAlpha) {
        this.put(UfaModel.VEL_ALPHA, velAlpha);
    }

    public void setTempAlpha(Double tempAlpha) {
        this.put(UfaModel.TEMP_ALPHA, tempAlpha);
    }

    public void setDensC6(Double densC6) {
        this.put(UfaModel.DENS_C6, densC6);
    }

    public void setVelC6(Double velC6) {
        this.put(UfaModel.VEL_C6, velC6);
    }

    public void setTempC6(Double tempC6) {
        this.put(UfaModel.TEMP_C6, tempC6);
    }

    public void setDensO6(Double densO6) {
        this.put(UfaModel.DENS_O6, densO6);
    }

    /**
     * getAttributes comes from ResultBeanItem. The suppressed warning comes from putting into what
     * it returns without a checked element type.
     */
    @SuppressWarnings("unchecked")
    private void put(Attribute attribute, Object value) {
        this.getAttributes().put(attribute, value);
    }

}
