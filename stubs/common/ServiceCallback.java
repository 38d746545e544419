// Stand-in for Play services measurement's dynamite service callback.
package common;

public class ServiceCallback {
}
