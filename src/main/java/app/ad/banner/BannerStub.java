/*
 * Declares an empty public class with no fields or methods.
 */
package app.ad.banner;

public class BannerStub {
}
