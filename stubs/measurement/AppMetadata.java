// Stand-in for Play services measurement's app metadata.
package measurement;

public class AppMetadata {
}
