// Stand-in for Play services measurement's binder callback.
package ipc;

public class BinderCallback {
}
