/*
 * Empty base class that several model classes extend; it adds no members.
 */
package app.model;

public class BaseModel {
}
