/*
 * Declares an empty public class in the ads package with no members.
 */
package app.ads;

public class AdPlaceholder {
}
