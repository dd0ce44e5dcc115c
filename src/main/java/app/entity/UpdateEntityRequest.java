/*
 * Carries an update for one entity, its name, description and a map of extra column values, on top
 * of the tag and service id passed to TrackSession. The three argument-taking constructors fill
 * progressively more of these fields, and the no-argument one leaves them for the setters. Every
 * field is public and is also reachable through final getters and setters, and toString prints all
 * of them, including the inherited tag and serviceId.
 */
package app.entity;

import coord.TrackSession;
import java.util.Map;

/**
 * Request to update an entity's name, description and custom columns.
 */
public final class UpdateEntityRequest extends TrackSession {

    public String entityName;
    public String entityDesc;
    // custom entity columns, column name to value
    public Map<String, String> columns;

    /**
     * Leaves entityName, entityDesc and columns null until a setter or direct field write fills
     * them.
     */
    public UpdateEntityRequest() {
    }

    public UpdateEntityRequest(int tag, long serviceId) {
        super(tag, serviceId);
    }

    public UpdateEntityRequest(int tag, long serviceId, String entityName) {
        super(tag, serviceId);
        this.entityName = entityName;
    }

    public UpdateEntityRequest(int tag, long serviceId, String entityName, String entityDesc,
            Map<String, String> columns) {
        super(tag, serviceId);
        this.entityName = entityName;
        this.entityDesc = entityDesc;
        // The map is stored by reference, so later changes the caller makes to it show through
        // getColumns.
        this.columns = columns;
    }

    public final Map<String, String> getColumns() {
        return columns;
    }

    public final String getEntityDesc() {
        return entityDesc;
    }

    public final String getEntityName() {
        return entityName;
    }

    public final void setColumns(Map<String, String> columns) {
        this.columns = columns;
    }

    public final void setEntityDesc(String entityDesc) {
        this.entityDesc = entityDesc;
    }

    public final void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    @Override
    public final String toString() {
        // Null fields print as "null", and the map prints through its own toString.
        return "UpdateEntityRequest [tag=" + tag + ", serviceId=" + serviceId + ", entityName=" + entityName
                + ", entityDesc=" + entityDesc + ", columns=" + columns + "]";
    }

}
