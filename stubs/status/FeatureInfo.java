// Stand-in for Play services' Feature.
package status;

public class FeatureInfo {
}
