/*
 * Empty class with no fields, methods or explicit constructor.
 */
package app.watch.model;

public class CalorieRecord {
}
