// Stand-in for the Mobile Ads SDK's screenshot image message.
package ads;

public class ImageProto {
    ByteBlock data;

    public static ProtoBuilder newBuilder() {
        ProtoBuilder builder = new ProtoBuilder();
        builder.instance = new ImageProto();
        return builder;
    }

    public static void setData(ImageProto image, ByteBlock data) {
        image.data = data;
    }

    public static void setEncodingFlag(ImageProto image) {
    }

    public static void setSourceFlag(ImageProto image) {
    }
}
