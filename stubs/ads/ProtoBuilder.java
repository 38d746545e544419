// Stand-in for the Mobile Ads SDK's repackaged protobuf-lite message builder.
package ads;

public class ProtoBuilder {
    public boolean isBuilt;
    public Object instance;

    /**
     * Empty here, while protobuf-lite copies the message once build has returned it, so edits made
     * after build here change the built message.
     */
    public void copyOnWrite() {
    }

    public Object build() {
        isBuilt = true;
        return instance;
    }
}
