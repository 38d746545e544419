// Stand-in for the Mobile Ads SDK's repackaged protobuf ByteString.
package ads;

public final class ByteBlock {
    final byte[] bytes;

    ByteBlock(byte[] bytes) {
        this.bytes = bytes;
    }
}
