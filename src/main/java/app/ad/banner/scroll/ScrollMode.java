/*
 * Enumerates the two scroll modes, def and accordion, with no extra data.
 */
package app.ad.banner.scroll;

public enum ScrollMode {
    def,
    accordion,
}
