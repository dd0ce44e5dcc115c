/*
 * Holds one name string, which stays null until set.
 */
package app.model;

public class NameModel extends BaseModel {

    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
