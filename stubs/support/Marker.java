// Stand-in for an R8 overload marker (no members).
package support;

public class Marker {
}
