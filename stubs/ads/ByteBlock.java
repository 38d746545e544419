// Stand-in for the Mobile Ads SDK's repackaged protobuf ByteString.
package ads;

public final class ByteBlock {
    public static final ByteBlock EMPTY = new ByteBlock(new byte[0]);
    final byte[] bytes;

    ByteBlock(byte[] bytes) {
        this.bytes = bytes;
    }
}
