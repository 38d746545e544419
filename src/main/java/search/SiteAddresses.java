/*
 * Keeps the three sites' base addresses in mutable static fields that the search requests read.
 */
package search;

/**
 * Base addresses of the three sites the searches ask. The defaults are the sites' own. The system
 * property vintalerts.sites (one address for all three, such as http://127.0.0.1:8765) or
 * pointAt sends every search to another server instead.
 */
public class SiteAddresses {
    /**
     * Read once when the class loads; setting the property puts the same address in place of all
     * three defaults.
     */
    public static String wallapop = System.getProperty("vintalerts.sites", "https://api.wallapop.com");
    public static String milanuncios = System.getProperty("vintalerts.sites", "https://www.milanuncios.com");
    // %s is the Vinted country's domain, such as "es"
    public static String vinted = System.getProperty("vintalerts.sites", "https://www.vinted.%s");

    /**
     * Overwrites all three fields together, replacing both the property value and the defaults.
     */
    public static void pointAt(String address) {
        wallapop = address;
        milanuncios = address;
        vinted = address;
    }
}
