// Stand-in for the Mobile Ads SDK's adapter creation failure.
package ads;

public class AdapterCreationException extends Exception {
}
